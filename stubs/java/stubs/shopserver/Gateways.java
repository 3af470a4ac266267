/*
 * Billing stand-ins for the payment gateways that the app calls over REST, on the paths that the
 * app's Retrofit interfaces use below the shop's host (HttpRestSettingsImpl: /checkoutcom, /peach,
 * /peach-auth, /tabby, /tamara). They answer in each gateway's own JSON, and every payment they
 * see is declined / rejected: nothing is ever paid. Only a test may set `approving`.
 */
package stubs.shopserver;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;

public final class Gateways {

    /** Set only by a test's own call: the gateways then approve what they would decline. */
    public static volatile boolean approving = false;

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final Set<String> SERVICES = Set.of("checkoutcom", "peach", "peach-auth", "tabby", "tamara");
    private static final AtomicLong NEXT = new AtomicLong(1);
    /** Checkout.com payment contexts (STC Pay) by id: amount, currency, reference. */
    private static final Map<String, Map<String, Object>> CONTEXTS = new ConcurrentHashMap<>();
    /** Peach access tokens handed out. */
    private static final Set<String> PEACH_TOKENS = ConcurrentHashMap.newKeySet();

    private Gateways() {
    }

    /** Answers a request on a gateway path; false when the path is not a gateway's. */
    @SuppressWarnings("unchecked")
    static boolean serve(HttpExchange ex) throws IOException {
        String[] parts = ex.getRequestURI().getPath().split("/", 3);
        if (parts.length < 3 || !SERVICES.contains(parts[1])) return false;
        String method = ex.getRequestMethod(), path = parts[2];
        String host = "http://" + ex.getRequestHeaders().getFirst("Host");
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        Map<String, Object> body = Map.of();
        if (method.equals("POST")) {
            Map<String, Object> parsed = GSON.fromJson(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), Map.class);
            if (parsed != null) body = parsed;
        }
        String tail = path.substring(path.lastIndexOf('/') + 1);
        Object[] reply = switch (parts[1] + " " + method + " " + path) {
            case "checkoutcom POST tokens" -> checkoutComToken(body);
            case "checkoutcom POST payment-contexts" -> checkoutComContext(body);
            // A repeated Cko-Idempotency-Key does not give back the earlier payment here, unlike
            // Checkout.com, which answers a retried key with its first result; here the key only
            // fills in a missing reference.
            case "checkoutcom POST payments" -> checkoutComPayment(body, ex.getRequestHeaders().getFirst("Cko-Idempotency-Key"));
            case "peach-auth POST api/oauth/token" -> peachToken(body);
            case "peach POST v2/checkout" -> peachCheckout(body, auth);
            case "tabby POST api/v2/checkout" -> tabbySession(body);
            default -> !parts[1].equals("tamara") || !method.equals("GET") ? json(404, obj("message", "Request does not match any route."))
                : path.matches("checkout/[^/]+") ? tamaraCheckout(tail, auth, host)
                : path.matches("pay/[^/]+") ? tamaraPay(tail, host)
                : path.matches("result/[^/]+/(success|cancel|failure)") ? new Object[]{200, "text/html",
                    "<html><body><h1>Tamara</h1><p>Payment " + tail + "</p></body></html>"}
                : json(404, obj("message", "Request does not match any route."));
        };
        byte[] bytes = (reply[2] instanceof String s ? s : GSON.toJson(reply[2])).getBytes(StandardCharsets.UTF_8);
        if (reply.length > 3) ex.getResponseHeaders().set("Location", (String) reply[3]);
        ex.getResponseHeaders().set("Content-Type", reply[1] + "; charset=utf-8");
        ex.sendResponseHeaders((Integer) reply[0], bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
        return true;
    }

    private static String id(String prefix) {
        return prefix + Long.toString(0x10000000L + NEXT.getAndIncrement() * 7919, 36);
    }

    private static Object[] json(int status, Object body) {
        return new Object[]{status, "application/json", body};
    }

    private static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> map(Object o) {
        return o instanceof Map ? (Map<String, Object>) o : Map.of();
    }

    private static long minor(Object amount) {
        return amount instanceof Number n ? Math.round(n.doubleValue()) : 0;
    }

    private static boolean luhn(String number) {
        if (!number.matches("\\d{12,19}")) return false;
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int d = number.charAt(number.length() - 1 - i) - '0';
            sum += i % 2 == 1 ? (d * 2 > 9 ? d * 2 - 9 : d * 2) : d;
        }
        return sum % 10 == 0;
    }

    // Checkout.com: a card (or Google Pay) token; card data that can't be a card is refused (422).
    private static Object[] checkoutComToken(Map<String, Object> body) {
        String type = String.valueOf(body.get("type"));
        if (type.equals("googlepay")) {
            // Only the presence of token_data is checked, not its content, which Checkout.com
            // verifies before it issues a token.
            if (body.get("token_data") == null) return json(422, obj("request_id", id("req_"), "error_type", "request_invalid", "error_codes", List.of("token_data_required")));
            return json(201, obj("type", "googlepay", "token", id("tok_"), "expires_on", java.time.Instant.now().plusSeconds(900).toString()));
        }
        String number = String.valueOf(body.get("number"));
        long month = minor(body.get("expiry_month"));
        String cvv = String.valueOf(body.get("cvv"));
        // Neither expiry_year nor whether the card has already expired is checked here, unlike
        // Checkout.com, which refuses an expired card.
        String error = !luhn(number) ? "card_number_invalid" : month < 1 || month > 12 ? "card_expiry_month_invalid"
            : !cvv.matches("\\d{3,4}") ? "cvv_invalid" : null;
        if (error != null) return json(422, obj("request_id", id("req_"), "error_type", "request_invalid", "error_codes", List.of(error)));
        return json(201, obj("type", "card", "token", id("tok_"), "expires_on", java.time.Instant.now().plusSeconds(900).toString(),
            "expiry_month", month, "expiry_year", minor(body.get("expiry_year")), "last4", number.substring(number.length() - 4),
            "bin", number.substring(0, 6)));
    }

    // Checkout.com payment context (STC Pay): kept so that the payment with its OTP knows its amount.
    private static Object[] checkoutComContext(Map<String, Object> body) {
        String id = id("pct_");
        CONTEXTS.put(id, obj("amount", minor(body.get("amount")), "currency", body.get("currency"), "reference", body.get("reference")));
        return json(201, obj("id", id, "partner_metadata", obj("order_id", body.get("reference"))));
    }

    // Checkout.com payment: a card/Google Pay token or an STC Pay context with its OTP; declined.
    private static Object[] checkoutComPayment(Map<String, Object> body, String idempotencyKey) {
        Map<String, Object> context = body.get("payment_context_id") == null ? null : CONTEXTS.get(String.valueOf(body.get("payment_context_id")));
        if (body.get("payment_context_id") != null && context == null) {
            return json(422, obj("request_id", id("req_"), "error_type", "request_invalid", "error_codes", List.of("payment_context_id_invalid")));
        }
        Map<String, Object> paid = context != null ? context : body;
        boolean approved = approving;
        // STC Pay stays pending capture when the OTP is accepted
        String status = !approved ? "Declined" : context != null ? "Pending" : "Authorized";
        return json(201, obj("id", id("pay_"), "action_id", id("act_"), "amount", minor(paid.get("amount")), "currency", paid.get("currency"),
            "approved", approved, "status", status, "response_code", approved ? "10000" : "20005",
            "response_summary", approved ? "Approved" : "Declined - Do Not Honour",
            "reference", paid.get("reference") != null ? paid.get("reference") : idempotencyKey,
            "processed_on", java.time.Instant.now().toString(), "_links", obj("self", obj("href", "payments"))));
    }

    // Peach Payments: an access token for any merchant that names itself.
    private static Object[] peachToken(Map<String, Object> body) {
        if (body.get("clientId") == null || body.get("merchantId") == null) {
            return json(400, obj("result", obj("code", "200.300.404", "description", "invalid or missing parameter")));
        }
        String token = id("peach_");
        PEACH_TOKENS.add(token);
        return json(200, obj("access_token", token, "expires_in", 14400, "token_type", "Bearer"));
    }

    // Peach Payments checkout: refused for a token it never gave; otherwise the payment is declined.
    private static Object[] peachCheckout(Map<String, Object> body, String auth) {
        String token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7) : "";
        // A token stays valid for the life of the process here, although the reply states
        // expires_in; the real service stops accepting it once it expires.
        if (!PEACH_TOKENS.contains(token)) return json(401, obj("result", obj("code", "800.900.300", "description", "invalid authentication information")));
        String amount = String.format(java.util.Locale.ROOT, "%.2f", body.get("amount") instanceof Number n ? n.doubleValue() : 0.0);
        Map<String, Object> echo = obj("merchantTransactionId", body.get("merchantTransactionId"), "amount", amount,
            "currency", body.get("currency"), "paymentBrand", body.get("defaultPaymentMethod"), "timestamp", java.time.Instant.now().toString());
        if (!approving) {
            echo.put("result", obj("code", "800.100.100", "description", "transaction declined for unknown reason"));
            return json(400, echo);
        }
        echo.put("result", obj("code", "000.200.100", "description", "successfully created checkout"));
        echo.put("checkoutId", id("chk_"));
        return json(200, echo);
    }

    // Tabby: the pay-later session of an order; rejected, so no instalment plan is offered.
    private static Object[] tabbySession(Map<String, Object> body) {
        Map<String, Object> payment = map(body.get("payment"));
        String reason = approving ? null : "not_available";
        List<Object> plans = approving ? List.of(obj("web_url", map(body.get("merchant_urls")).get("success"), "qr_code", "")) : List.of();
        return json(200, obj("id", id("sess_"), "status", approving ? "created" : "rejected", "token", null,
            "payment", obj("id", id("tpay_"), "status", "CREATED", "amount", payment.get("amount"), "currency", payment.get("currency"),
                "order", obj("reference_id", map(payment.get("order")).get("reference_id"))),
            "configuration", obj("currency", payment.get("currency"), "available_products", obj("installments", plans),
                "products", obj("installments", obj("type", "installments", "is_available", approving, "rejection_reason", reason)))));
    }

    // Tamara: the checkout pages of an order; the payment page ends on the failure page.
    private static Object[] tamaraCheckout(String order, String auth, String host) {
        // Any non-empty bearer token is accepted here, unlike Tamara, which checks the token
        // against the merchant.
        if (auth == null || !auth.startsWith("Bearer ") || auth.length() == 7) return json(401, obj("message", "Unauthorized"));
        String result = host + "/tamara/result/" + order + "/";
        return json(200, obj("order_id", order, "checkout_id", id("tco_"), "redirect_url", host + "/tamara/pay/" + order,
            "payment_success_redirect_url", result + "success", "payment_cancel_redirect_url", result + "cancel",
            "payment_failure_redirect_url", result + "failure"));
    }

    private static Object[] tamaraPay(String order, String host) {
        String to = host + "/tamara/result/" + order + "/" + (approving ? "success" : "failure");
        return new Object[]{302, "text/html", "<html><body><a href=\"" + to + "\">continue</a></body></html>", to};
    }
}

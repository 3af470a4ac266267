/*
 * Stand-in for the shop backend (which can't be had here): a small HTTP server on loopback that
 * answers the GraphQL requests of the app (Apollo and the query builder of magentographql) on any
 * POST path, and the REST password reset (PUT .../V1/customers/password), over a store seeded from
 * stubs/data/shop.json (see Shop). GET serves placeholder images under /media/ and the web checkout
 * and payment pages, which the billing stand-ins leave unpaid.
 * It also stands for the analytics (recommendation) service's event API that the app calls in Saudi
 * Arabia (RetailRocketEventsApi, on this host's root): POST /2.0/addToBasket, recomAddToBasket,
 * recomTap, setCustomer, categoryView, groupView, recomBlockViewed and /2.1/order, each with the
 * partnerId and apiKey query parameters and a JSON object as body. It keeps each event under its kind
 * (events(kind)) and answers 200 with no body; 400 when the parameters or the body are missing.
 * Port: system property shopserver.port (default 8089); seed file: system property shopserver.data.
 */
package stubs.shopserver;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public final class ShopServer {

    public static final int DEFAULT_PORT = 8089;

    private static HttpServer server;
    private static Shop shop;

    // Whole numbers go out as JSON integers (a quantity of 10, not 10.0): the app reads counts as Int.
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping()
        .registerTypeAdapter(Double.class, (com.google.gson.JsonSerializer<Double>) (d, t, c) ->
            d == Math.rint(d) && Math.abs(d) < 1e15 ? new com.google.gson.JsonPrimitive(d.longValue()) : new com.google.gson.JsonPrimitive(d))
        .create();

    // A 1x1 grey PNG: the placeholder for every product and category image
    private static final byte[] PIXEL = Base64.getDecoder().decode(
        "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGPYsGACAAPkAeFMOCGwAAAAAElFTkSuQmCC");

    private ShopServer() {
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("shopserver.port", DEFAULT_PORT);
        start(port);
        System.out.println("Shop server listening on http://127.0.0.1:" + port() + "/graphql");
    }

    /** Starts the server on loopback with a fresh store; port 0 picks a free port. */
    public static synchronized void start(int port) throws IOException {
        if (server != null) return;
        HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        String base = "http://127.0.0.1:" + s.getAddress().getPort() + "/";
        shop = new Shop(readSeed(), base);
        s.createContext("/", ShopServer::serve);
        s.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "shop-server");
            t.setDaemon(true);
            return t;
        }));
        s.start();
        server = s;
    }

    public static synchronized void start() throws IOException {
        start(Integer.getInteger("shopserver.port", DEFAULT_PORT));
    }

    public static synchronized void stop() {
        if (server == null) return;
        server.stop(0);
        server = null;
        shop = null;
    }

    /**
     * The analytics events of one kind (its path's last part: addToBasket, groupView, order ...) received since the start;
     * also the delivery day's removals from a cart (removeDeliveryDateFromCart), in the order the shop made them.
     */
    public static synchronized List<Map<String, Object>> events(String kind) {
        return shop == null ? List.of() : shop.events(kind);
    }

    /** The port the running server listens on, or -1. */
    public static synchronized int port() {
        return server == null ? -1 : server.getAddress().getPort();
    }

    private static String readSeed() throws IOException {
        String configured = System.getProperty("shopserver.data");
        Path[] candidates = configured != null
            ? new Path[]{Paths.get(configured)}
            : new Path[]{Paths.get("stubs/data/shop.json"), Paths.get("../stubs/data/shop.json"), Paths.get("/work/main/stubs/data/shop.json")};
        for (Path p : candidates) {
            if (Files.isRegularFile(p)) return Files.readString(p, StandardCharsets.UTF_8);
        }
        try (InputStream in = ShopServer.class.getResourceAsStream("/stubs/data/shop.json")) {
            if (in != null) return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        throw new IOException("shop.json not found (set -Dshopserver.data=PATH)");
    }

    @SuppressWarnings("unchecked")
    private static void serve(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod();
            String path = ex.getRequestURI().getPath();
            if (Gateways.serve(ex)) return; // the payment gateways' stand-ins (Gateways): nothing is ever paid
            if (method.equals("POST") && path.matches("/2\\.0/(addToBasket|recomAddToBasket|recomTap|setCustomer|categoryView|groupView|recomBlockViewed)|/2\\.1/order")) {
                String params = "&" + ex.getRequestURI().getRawQuery();
                Map<String, Object> event = GSON.fromJson(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), Map.class);
                if (event == null || !params.contains("&partnerId=") || !params.contains("&apiKey=")) {
                    send(ex, 400, "application/json", "{\"message\":\"partnerId, apiKey and a JSON body are required.\"}");
                } else {
                    shop.track(path.substring(path.lastIndexOf('/') + 1), event);
                    send(ex, 200, "application/json", "");
                }
                return;
            }
            if (path.endsWith("/V1/customers/password") && (method.equals("PUT") || method.equals("POST"))) {
                Map<String, Object> request = GSON.fromJson(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), Map.class);
                Boolean done = shop.requestReset(request == null ? null : String.valueOf(request.get("email")));
                if (done == null) send(ex, 404, "application/json", "{\"message\":\"No such entity with %fieldName = %fieldValue\",\"parameters\":{\"fieldName\":\"email\",\"fieldValue\":"
                    + GSON.toJson(request == null ? null : request.get("email")) + "}}");
                else send(ex, 200, "application/json", "true");
            } else if (method.equals("POST") || method.equals("GET") && ex.getRequestURI().getRawQuery() != null && ex.getRequestURI().getRawQuery().contains("query=")) {
                String query;
                Map<String, Object> variables = null;
                if (method.equals("POST")) {
                    String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                    Map<String, Object> request = GSON.fromJson(body, Map.class);
                    if (request != null && request.get("query") == null && request.get("extensions") instanceof Map) {
                        // an automatic persisted query sent by its hash only: ask for the full document
                        send(ex, 200, "application/json", "{\"errors\":[{\"message\":\"PersistedQueryNotFound\"}]}");
                        return;
                    }
                    if (request == null || !(request.get("query") instanceof String)) {
                        send(ex, 404, "application/json", "{\"message\":\"Request does not match any route.\"}");
                        return;
                    }
                    query = (String) request.get("query");
                    Object vars = request.get("variables");
                    if (vars instanceof String v && !v.isBlank()) vars = GSON.fromJson(v, Map.class);
                    if (vars instanceof Map) variables = (Map<String, Object>) vars;
                } else {
                    Map<String, String> params = new LinkedHashMap<>();
                    for (String kv : ex.getRequestURI().getRawQuery().split("&")) {
                        int eq = kv.indexOf('=');
                        if (eq > 0) params.put(kv.substring(0, eq), URLDecoder.decode(kv.substring(eq + 1), StandardCharsets.UTF_8));
                    }
                    query = params.get("query");
                    if (params.get("variables") != null) variables = GSON.fromJson(params.get("variables"), Map.class);
                }
                String auth = ex.getRequestHeaders().getFirst("Authorization");
                String token = auth != null && auth.regionMatches(true, 0, "Bearer ", 0, 7) ? auth.substring(7).trim() : null;
                Map<String, Object> reply = shop.handle(query, variables, ex.getRequestHeaders().getFirst("Store"), token);
                send(ex, 200, "application/json", GSON.toJson(reply));
            } else if (path.startsWith("/media/")) {
                ex.getResponseHeaders().set("Content-Type", "image/png");
                ex.sendResponseHeaders(200, PIXEL.length);
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(PIXEL);
                }
            } else if (path.startsWith("/checkout/") || path.startsWith("/payment/")) {
                String kind = path.startsWith("/checkout/") ? "checkout" : "payment";
                String id = path.substring(path.indexOf('/', 1) + 1);
                String text = shop.describe(kind, id);
                if (text == null) {
                    send(ex, 404, "text/html", "<html><body><h1>Not found</h1></body></html>");
                } else {
                    send(ex, 200, "text/html", "<html><body><h1>Payment</h1><p>" + text.replace("<", "&lt;")
                        + "</p><p>Payment providers are not reachable here: the order stays unpaid.</p></body></html>");
                }
            } else {
                send(ex, 404, "application/json", "{\"message\":\"Request does not match any route.\"}");
            }
        } catch (RuntimeException e) {
            send(ex, 500, "application/json", GSON.toJson(Map.of("message", String.valueOf(e))));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}

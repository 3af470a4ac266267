/*
 * Stand-in for the shop backend (which can't be had here): the in-memory store of the local shop
 * server and the resolvers of its GraphQL fields. Seeded from stubs/data/shop.json; carts, totals,
 * coupons, accounts, addresses, wishlists, Easy Orders and orders are computed here. Payments go
 * through billing stand-ins, so every placed order stays unpaid (pending payment). It also keeps the
 * events that the app sends to the analytics service's event API (see ShopServer), by kind.
 */
package stubs.shopserver;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import com.google.gson.Gson;

final class Shop implements Gql.Root {

    static final class Item {
        int id;
        String sku;          // the product bought (the variant of a configurable)
        String parentSku;    // the configurable, else null
        double qty;
        List<int[]> bundle = new ArrayList<>(); // {option id, value id}
    }

    static final class Cart {
        String id, country, email, coupon, shop, paymentCode, orderNumber, reserved;
        Integer customerId;
        List<Item> items = new ArrayList<>();
        Map<String, Object> shipping, billing, deliveryDate;
        String carrier, method;
        boolean recycle;
        int loyaltyPoints;
    }

    private final Map<String, Object> seed;
    private final String baseUrl;
    private final Map<String, Cart> carts = new HashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final List<Map<String, Object>> customers = new ArrayList<>();
    private final List<Map<String, Object>> orders = new ArrayList<>();
    private final List<Map<String, Object>> easyOrders = new ArrayList<>();
    private final Map<String, List<Map<String, Object>>> events = new HashMap<>(); // the analytics events, by kind
    private final SecureRandom random = new SecureRandom();
    private int nextId = 1000;
    private int nextOrder = 100000001;

    // The request being served: its store's country and its customer (null for a guest)
    private String country = "sa";
    private String storeCode = "sa_en";
    private Map<String, Object> customer;

    @SuppressWarnings("unchecked")
    Shop(String seedJson, String baseUrl) {
        this.seed = new Gson().fromJson(seedJson, Map.class);
        this.baseUrl = baseUrl;
        for (Object c : list(seed.get("customers"))) customers.add(copy((Map<String, Object>) c));
        for (Object e : list(seed.get("easy_orders"))) {
            Map<String, Object> eo = copy((Map<String, Object>) e);
            List<Object> lines = new ArrayList<>();
            for (Object l : list(eo.get("products"))) lines.add(Map.of("product_id", integer(map(l).get("product_id")), "qty", integer(map(l).get("qty"))));
            eo.put("products", new Gson().toJson(lines));
            easyOrders.add(eo);
        }
    }

    /** Runs one GraphQL request for the given Store header and bearer token. */
    synchronized Map<String, Object> handle(String query, Map<String, Object> variables, String store, String token) {
        String cc = store == null ? "" : store.toLowerCase(Locale.ROOT);
        if (cc.length() > 2) cc = cc.substring(0, 2);
        country = map(seed.get("stores")).containsKey(cc) ? cc : "sa";
        storeCode = store != null && store.toLowerCase(Locale.ROOT).startsWith(country + "_") ? store.toLowerCase(Locale.ROOT) : country + "_en";
        Integer id = token == null ? null : tokens.get(token);
        customer = id == null ? null : customerById(id);
        return Gql.execute(query, variables, this);
    }

    // region Helpers

    static Map<String, Object> obj(String type, Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        if (type != null) m.put("__typename", type);
        for (int k = 0; k + 1 < kv.length; k += 2) m.put((String) kv[k], kv[k + 1]);
        return m;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> map(Object o) { return o instanceof Map ? (Map<String, Object>) o : new LinkedHashMap<>(); }

    @SuppressWarnings("unchecked")
    static List<Object> list(Object o) {
        if (o instanceof List) return (List<Object>) o;
        List<Object> l = new ArrayList<>();
        if (o != null) l.add(o);
        return l;
    }

    static double num(Object o) {
        if (o instanceof Number n) return n.doubleValue();
        if (o instanceof String s && !s.isBlank()) return Double.parseDouble(s.trim());
        return 0;
    }

    static int integer(Object o) { return (int) Math.round(num(o)); }

    static String str(Object o) {
        if (o == null) return null;
        if (o instanceof Double d && d == Math.rint(d)) return String.valueOf(d.longValue());
        return String.valueOf(o);
    }

    static double round(double v) { return Math.round(v * 100) / 100.0; }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> copy(Map<String, Object> m) {
        Map<String, Object> out = new LinkedHashMap<>();
        m.forEach((k, v) -> {
            if (v instanceof Map) v = copy((Map<String, Object>) v);
            else if (v instanceof List) {
                List<Object> l = new ArrayList<>();
                for (Object x : (List<Object>) v) l.add(x instanceof Map ? copy((Map<String, Object>) x) : x);
                v = l;
            }
            out.put(k, v);
        });
        return out;
    }

    private String randomId(int length) {
        String abc = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder b = new StringBuilder();
        for (int k = 0; k < length; k++) b.append(abc.charAt(random.nextInt(abc.length())));
        return b.toString();
    }

    private static String uid(Object id) {
        return Base64.getEncoder().encodeToString(str(id).getBytes(StandardCharsets.UTF_8));
    }

    /** A filter value that may come base64-encoded (category_uid, the encoded SKUs) or plain. */
    private static String decoded(Object v) {
        String s = str(v);
        if (s == null) return null;
        try {
            String d = new String(Base64.getDecoder().decode(s), StandardCharsets.UTF_8);
            if (!d.isEmpty() && d.chars().allMatch(c -> c >= 32 && c < 127)) return d;
        } catch (IllegalArgumentException ignored) {
        }
        return s;
    }

    private Map<String, Object> store() { return store(country); }
    private Map<String, Object> store(String cc) { return map(map(seed.get("stores")).get(cc)); }

    private String currency() { return (String) store().get("currency"); }

    private double taxRate() { return num(store().get("tax_rate")) / 100.0; }

    private Map<String, Object> money(double v) { return obj("Money", "value", round(v), "currency", currency()); }

    private static Gql.Error error(String message, String category) { return new Gql.Error(message, category); }

    private Map<String, Object> requireCustomer() {
        if (customer == null) throw error("The current customer isn't authorized.", "graphql-authorization");
        return customer;
    }

    private Map<String, Object> customerById(int id) {
        for (Map<String, Object> c : customers) if (integer(c.get("id")) == id) return c;
        return null;
    }

    // endregion

    // region Catalogue

    private List<Map<String, Object>> products() {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object p : list(seed.get("products"))) out.add(map(p));
        return out;
    }

    /** A product or a configurable's variant with the given SKU, as {product, parent}. */
    private Map<String, Object>[] findSku(String sku) {
        for (Map<String, Object> p : products()) {
            if (sku.equalsIgnoreCase((String) p.get("sku"))) return pair(p, null);
            for (Object v : list(p.get("variants"))) {
                if (sku.equalsIgnoreCase((String) map(v).get("sku"))) return pair(map(v), p);
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object>[] pair(Map<String, Object> a, Map<String, Object> b) { return new Map[]{a, b}; }

    private Map<String, Object> findId(int id) {
        for (Map<String, Object> p : products()) if (integer(p.get("id")) == id) return p;
        return null;
    }

    private static double finalPrice(Map<String, Object> p) {
        Object special = p.get("special_price");
        return special != null ? num(special) : num(p.get("price"));
    }

    /** The price of a bundle is the sum of its cheapest choices; that of an item, its chosen ones. */
    private static double bundleFrom(Map<String, Object> p) {
        double sum = 0;
        for (Object o : list(p.get("bundle"))) {
            double min = Double.MAX_VALUE;
            for (Object v : list(map(o).get("values"))) min = Math.min(min, num(map(v).get("price")));
            sum += min == Double.MAX_VALUE ? 0 : min;
        }
        return sum;
    }

    private Map<String, Object> category(int id) {
        for (Object c : list(seed.get("categories"))) {
            Map<String, Object> m = map(c);
            if (integer(m.get("id")) == id) {
                return obj("CategoryTree", "id", id, "uid", uid(id), "name", m.get("name"), "url_key", m.get("url_key"),
                    "url_path", m.get("url_key"), "level", 3, "position", id % 10, "parent_id", integer(m.get("parent_id")),
                    "children_count", "0", "children", List.of(), "product_count", (int) products().stream()
                        .filter(p -> integer(p.get("category")) == id).count(),
                    "image", baseUrl + "media/category-" + id + ".png", "description", m.get("name"),
                    "mobile_title", m.get("name"), "mobile_description", m.get("name"), "isProductListingPage", true);
            }
        }
        return null;
    }

    private Map<String, Object> image(String sku, String label) {
        String url = baseUrl + "media/" + sku.toLowerCase(Locale.ROOT) + ".png";
        return obj("ProductImage", "url", url, "label", label, "position", 1, "disabled", false, "file", url, "title", label);
    }

    private boolean inWishlist(String sku) {
        if (customer == null) return false;
        for (Object w : list(customer.get("wishlist"))) if (sku.equals(map(w).get("sku"))) return true;
        return false;
    }

    private Map<String, Object> priceRange(double regular, double fin) {
        Map<String, Object> price = obj("ProductPrice", "regular_price", money(regular), "final_price", money(fin),
            "discount", obj("ProductDiscount", "amount_off", round(regular - fin), "value", round(regular - fin), "currency", currency(),
                "percent_off", regular > 0 ? round((regular - fin) * 100 / regular) : 0.0));
        return obj("PriceRange", "minimum_price", price, "maximum_price", price);
    }

    /** A product as the catalogue, cart, wishlist and order queries select it. */
    private Map<String, Object> product(Map<String, Object> p, Map<String, Object> parent, boolean withUpsell) {
        Map<String, Object> base = parent != null ? parent : p;
        String type = str(base.get("type"));
        if (parent != null) type = "simple";
        String typename = switch (type) {
            case "configurable" -> "ConfigurableProduct";
            case "bundle" -> "BundleProduct";
            case "virtual" -> "VirtualProduct";
            case "downloadable" -> "DownloadableProduct";
            default -> "SimpleProduct";
        };
        String sku = str(p.get("sku"));
        String name = str(p.get("name"));
        double regular = type.equals("bundle") ? bundleFrom(p) : num(base.get("price"));
        double fin = type.equals("bundle") ? regular : parent != null ? finalPrice(parent) : finalPrice(p);
        double stock = num(p.get("qty"));
        int cat = integer(base.get("category"));
        Map<String, Object> html = obj("ComplexTextValue", "html", "<p>" + base.get("description") + "</p>");
        Map<String, Object> m = obj(typename, "id", integer(p.get("id")), "uid", uid(p.get("id")), "sku", sku, "name", name,
            "mobile_name", name, "url_key", sku.toLowerCase(Locale.ROOT), "type_id", type, "apiKey", sku,
            "attribute_set_id", integer(base.get("attribute_set_id")),
            "stock_status", stock > 0 ? "IN_STOCK" : "OUT_OF_STOCK", "in_stock", stock > 0, "only_x_left_in_stock", stock,
            "salable_qty", stock, "add_to_cart", stock > 0,
            "description", html, "short_description", html, "mobile_description", html,
            "image", image(sku, name), "small_image", image(sku, name), "thumbnail", image(sku, name),
            "image_ar", image(sku, name), "media_gallery", List.of(image(sku, name)),
            "categories", category(cat) == null ? List.of() : List.of(category(cat)), "categoryIds", List.of(cat),
            "price", round(fin), "finalPrice", money(fin), "price_range", priceRange(regular, fin),
            "special_price", round(fin), "product_label", "", "add_ten_capsules", integer(base.getOrDefault("qty_increment", 1.0)) > 1 ? 1 : 0,
            "price_tiers", List.of(), "is_in_wishlist", inWishlist(sku), "wishlist_item_id", wishlistItemId(sku),
            "min_quantity", integer(base.getOrDefault("min_quantity", 1.0)), "max_quantity", integer(base.getOrDefault("max_quantity", 100.0)),
            "qty_increment", integer(base.getOrDefault("qty_increment", 1.0)), "rewardPoints", obj("RewardPoints", "points", (int) fin),
            "productOptions", productOptions(base), "gift_item", false, "weight", 0.5, "country_of_manufacture", "CH",
            "created_at", "2026-01-01 00:00:00", "new_from_date", null, "product_label", null, "modifications", null,
            "use_configurable_thumbnail", false, "upstreamProducts", List.of(), "href_lang_code", null, "region", country);
        for (String k : new String[]{"intensity", "cup_size", "aromatic_profile", "color", "machine_range", "is_milk", "subscription_available"}) {
            Object v = p.containsKey(k) ? p.get(k) : base.get(k);
            m.put(k, v == null ? null : integer(v));
        }
        if (m.get("machine_range") == null) m.put("machine_range", 0);
        m.put("aromatic_filter", str(base.get("aromatic_profile")));
        for (String k : new String[]{"acidity", "bitterness", "body", "roasting", "origin", "machine_dimensions",
            "mac_capsule_container_capacity"}) {
            m.put(k, base.get(k) == null ? "" : str(base.get(k)));
        }
        m.put("vertuo_cup_size", base.get("vertuo_cup_size") == null ? null : str(base.get("vertuo_cup_size"))); // unset: null, as the shop answers
        m.put("coffee_origin", str(base.get("origin")));
        m.put("country_origin", str(base.get("origin")));
        m.put("roasting_label", str(base.get("roasting")));
        m.put("roasting", str(base.get("roasting_description"))); m.put("origin_description", str(base.get("origin_description")));
        if (type.equals("configurable")) {
            List<Object> variants = new ArrayList<>();
            List<Object> values = new ArrayList<>();
            for (Object o : list(p.get("variants"))) {
                Map<String, Object> v = map(o);
                variants.add(obj("ConfigurableVariant", "product", product(v, p, false), "attributes", List.of(
                    obj("ConfigurableAttributeOption", "code", "color", "label", v.get("color_label"), "value_index", integer(v.get("color"))))));
                values.add(obj("ConfigurableProductOptionsValues", "value_index", integer(v.get("color")), "label", v.get("color_label"),
                    "store_label", v.get("color_label"), "default_label", v.get("color_label"), "use_default_value", true,
                    "swatch_data", obj("SwatchData", "value", v.get("color_label"))));
            }
            m.put("variants", variants);
            m.put("configurable_options", List.of(obj("ConfigurableProductOptions", "id", 1, "attribute_id", "93",
                "attribute_code", "color", "label", "Colour", "position", 0, "product_id", integer(p.get("id")), "values", values)));
        }
        if (type.equals("bundle")) {
            List<Object> items = new ArrayList<>();
            for (Object o : list(p.get("bundle"))) {
                Map<String, Object> opt = map(o);
                List<Object> options = new ArrayList<>();
                for (Object x : list(opt.get("values"))) {
                    Map<String, Object> v = map(x);
                    Map<String, Object>[] found = findSku(str(v.get("sku")));
                    options.add(obj("BundleItemOption", "id", integer(v.get("id")), "uid", uid(v.get("id")), "label", v.get("label"),
                        "quantity", 1.0, "qty", 1.0, "position", options.size(), "is_default", options.isEmpty(),
                        "price", num(v.get("price")), "price_type", "FIXED", "can_change_quantity", false,
                        "product", found == null ? null : product(found[0], found[1], false)));
                }
                items.add(obj("BundleItem", "option_id", integer(opt.get("option_id")), "uid", uid(opt.get("option_id")),
                    "title", opt.get("title"), "required", opt.get("required"), "type", opt.get("type"),
                    "position", items.size(), "sku", sku, "options", options));
            }
            m.put("items", items);
            m.put("dynamic_price", false);
            m.put("dynamic_sku", false);
            m.put("dynamic_weight", false);
            m.put("price_view", "PRICE_RANGE");
            m.put("ship_bundle_items", "TOGETHER");
        }
        if (withUpsell) {
            List<Object> upsell = new ArrayList<>();
            for (Map<String, Object> q : products()) {
                if (integer(q.get("category")) == cat && !q.get("sku").equals(base.get("sku"))) upsell.add(product(q, null, false));
            }
            m.put("upsellProducts", upsell);
            m.put("upsell_products", upsell);
            m.put("related_products", upsell);
            m.put("crosssell_products", List.of());
        }
        return m;
    }

    /** The quantity steps offered for a product: sleeves of capsules, single pieces of the rest. */
    private static Map<String, Object> productOptions(Map<String, Object> p) {
        int step = integer(p.getOrDefault("qty_increment", 1.0));
        String unit = step > 1 ? " sleeve(s)" : " piece(s)";
        int[] counts = {1, 5, 10};
        Map<String, Object> out = obj("ProductOptions");
        for (int k = 0; k < counts.length; k++) {
            out.put(String.valueOf(k + 1), obj("ProductOption", "value", counts[k] + unit, "quantity", counts[k] * step));
        }
        return out;
    }

    private Object products(Map<String, Object> args) {
        Map<String, Object> filter = map(args.get("filter"));
        String search = str(args.get("search"));
        List<Object> items = new ArrayList<>();
        for (Map<String, Object> p : products()) {
            if (!matchesFilter(p, filter)) continue;
            if (search != null && !search.isBlank() && !(p.get("name") + " " + p.get("sku") + " " + p.get("description"))
                .toLowerCase(Locale.ROOT).contains(search.toLowerCase(Locale.ROOT))) continue;
            items.add(product(p, null, true));
        }
        int size = args.get("pageSize") == null ? 20 : Math.max(1, integer(args.get("pageSize")));
        int page = args.get("currentPage") == null ? 1 : Math.max(1, integer(args.get("currentPage")));
        int from = Math.min(items.size(), (page - 1) * size);
        List<Object> pageItems = items.subList(from, Math.min(items.size(), from + size));
        return obj("Products", "items", pageItems, "total_count", items.size(), "aggregations", List.of(),
            "page_info", obj("SearchResultPageInfo", "current_page", page, "page_size", size,
                "total_pages", (items.size() + size - 1) / size));
    }

    private boolean matchesFilter(Map<String, Object> p, Map<String, Object> filter) {
        for (Map.Entry<String, Object> e : filter.entrySet()) {
            Map<String, Object> cond = map(e.getValue());
            List<String> wanted = new ArrayList<>();
            for (Object v : list(cond.containsKey("in") ? cond.get("in") : cond.get("eq"))) wanted.add(decoded(v));
            if (wanted.isEmpty() && !cond.containsKey("match")) continue; // an empty "in" does not narrow
            List<String> have = new ArrayList<>();
            switch (e.getKey()) {
                case "category_id", "category_uid" -> have.add(str(p.get("category")));
                case "sku" -> {
                    have.add(str(p.get("sku")));
                    for (Object v : list(p.get("variants"))) have.add(str(map(v).get("sku")));
                }
                case "name" -> {
                    String match = str(cond.get("match"));
                    if (match != null && !str(p.get("name")).toLowerCase(Locale.ROOT).contains(match.toLowerCase(Locale.ROOT))) return false;
                    continue;
                }
                default -> have.add(str(p.containsKey(e.getKey()) ? p.get(e.getKey()) : p.get(e.getKey().replace("_uid", "_id"))));
            }
            if (have.stream().noneMatch(h -> h != null && wanted.stream().anyMatch(w -> w.equalsIgnoreCase(h)))) return false;
        }
        return true;
    }

    private Object attributes(Map<String, Object> args) {
        List<Object> items = new ArrayList<>();
        for (Object a : list(args.get("attributes"))) {
            String code = str(map(a).get("attribute_code"));
            for (Object s : list(seed.get("attributes"))) {
                Map<String, Object> attr = map(s);
                if (!attr.get("attribute_code").equals(code)) continue;
                List<Object> options = new ArrayList<>();
                for (Object o : list(attr.get("options"))) {
                    List<Object> pair = list(o);
                    options.add(obj("AttributeOption", "value", str(pair.get(0)), "label", str(pair.get(1))));
                }
                items.add(obj("Attribute", "attribute_code", code, "entity_type", "4", "attribute_type", "Int",
                    "input_type", attr.get("input_type"), "attribute_options", options));
            }
        }
        return obj("CustomAttributeMetadata", "items", items);
    }

    // endregion

    // region Carts

    private Cart cart(Object id) {
        Cart c = carts.get(str(id));
        if (c == null) throw error("Could not find a cart with ID \"" + id + "\"", "graphql-no-such-entity");
        Integer me = customer == null ? null : integer(customer.get("id"));
        if (c.customerId != null && !c.customerId.equals(me)) {
            throw error("The current user cannot perform operations on cart \"" + id + "\"", "graphql-authorization");
        }
        if (c.orderNumber != null) throw error("The cart isn't active.", "graphql-no-such-entity");
        return c;
    }

    private Cart newCart(Integer customerId) {
        Cart c = new Cart();
        c.id = randomId(32);
        c.country = country;
        c.customerId = customerId;
        carts.put(c.id, c);
        return c;
    }

    private Cart customerCart() {
        if (customer == null) throw error("The request is allowed for logged in customer", "graphql-authorization");
        Map<String, Object> me = customer;
        Integer id = integer(me.get("id"));
        for (Cart c : carts.values()) if (id.equals(c.customerId) && c.orderNumber == null && country.equals(c.country)) return c;
        return newCart(id);
    }

    private double itemPrice(Item it) {
        Map<String, Object>[] found = findSku(it.parentSku != null ? it.parentSku : it.sku);
        Map<String, Object> p = found[0];
        if ("bundle".equals(p.get("type"))) {
            double sum = 0;
            for (int[] sel : it.bundle) sum += bundleValue(p, sel[0], sel[1]) == null ? 0 : num(bundleValue(p, sel[0], sel[1]).get("price"));
            return sum;
        }
        return finalPrice(found[1] != null ? found[1] : p);
    }

    private static Map<String, Object> bundleValue(Map<String, Object> p, int optionId, int valueId) {
        for (Object o : list(p.get("bundle"))) {
            if (integer(map(o).get("option_id")) != optionId) continue;
            for (Object v : list(map(o).get("values"))) if (integer(map(v).get("id")) == valueId) return map(v);
        }
        return null;
    }

    private double couponPercent(Cart c) {
        if (c.coupon == null) return 0;
        for (Object o : list(seed.get("coupons"))) if (c.coupon.equalsIgnoreCase(str(map(o).get("code")))) return num(map(o).get("percent"));
        return 0;
    }

    private double subtotal(Cart c) {
        double sum = 0;
        for (Item it : c.items) sum += itemPrice(it) * it.qty;
        return round(sum);
    }

    private Map<String, Object> shippingMethod(String carrier) {
        for (Object o : list(seed.get("shipping_methods"))) if (carrier.equals(map(o).get("carrier_code"))) return map(o);
        return null;
    }

    private double shippingAmount(Cart c, Map<String, Object> method) {
        if (method == null) return 0;
        // A chosen delivery day (Morocco) is the courier's transport cost: the app shows its price as such.
        if (c.deliveryDate != null && method.get("carrier_code").equals(c.carrier)) return dayCharge(LocalDate.parse(str(c.deliveryDate.get("day")).substring(0, 10)));
        Object freeFrom = method.get("free_from");
        if (freeFrom != null && subtotal(c) >= num(freeFrom)) return 0;
        return num(method.get("amount"));
    }

    private Map<String, Object> cartAddress(Cart c, Map<String, Object> a, boolean shipping) {
        if (a == null) return null;
        Map<String, Object> m = obj(shipping ? "ShippingCartAddress" : "BillingCartAddress");
        m.putAll(a);
        m.put("__typename", shipping ? "ShippingCartAddress" : "BillingCartAddress");
        String code = str(a.getOrDefault("country_code", store().get("country_id")));
        m.put("country", obj("CartAddressCountry", "code", code, "label", code));
        Object region = a.get("region");
        String r = region instanceof Map<?, ?> rm ? str(map(rm).get("region")) : str(region);
        m.put("region", obj("CartAddressRegion", "code", r, "label", r, "region_id", a.get("region_id")));
        m.put("street", list(a.get("street")));
        if (shipping) {
            List<Object> methods = new ArrayList<>();
            for (Object o : list(seed.get("shipping_methods"))) {
                Map<String, Object> sm = map(o);
                double amount = shippingAmount(c, sm);
                methods.add(obj("AvailableShippingMethod", "carrier_code", sm.get("carrier_code"), "method_code", sm.get("method_code"),
                    "carrier_title", sm.get("carrier_title"), "method_title", sm.get("method_title"), "available", !c.items.isEmpty(),
                    "error_message", c.items.isEmpty() ? "The cart is empty." : "", "amount", money(amount),
                    "price_incl_tax", money(amount), "price_excl_tax", money(amount / (1 + taxRate()))));
            }
            m.put("available_shipping_methods", methods);
            Map<String, Object> sm = c.carrier == null ? null : shippingMethod(c.carrier);
            m.put("selected_shipping_method", sm == null ? null : obj("SelectedShippingMethod", "carrier_code", c.carrier,
                "method_code", c.method, "carrier_title", sm.get("carrier_title"), "method_title", sm.get("method_title"),
                "amount", money(shippingAmount(c, sm))));
            m.put("cart_items_v2", cartItems(c));
            m.put("customer_notes", c.shop == null ? null : "shop:" + c.shop);
        }
        return m;
    }

    private List<Object> cartItems(Cart c) {
        double pct = couponPercent(c);
        List<Object> out = new ArrayList<>();
        for (Item it : c.items) {
            Map<String, Object>[] found = findSku(it.parentSku != null ? it.parentSku : it.sku);
            Map<String, Object> p = found[0];
            String type = str(p.get("type"));
            String typename = switch (type) {
                case "configurable" -> "ConfigurableCartItem";
                case "bundle" -> "BundleCartItem";
                case "virtual" -> "VirtualCartItem";
                case "downloadable" -> "DownloadableCartItem";
                default -> "SimpleCartItem";
            };
            double price = itemPrice(it);
            double row = round(price * it.qty);
            double discount = round(row * pct / 100);
            List<Object> discounts = discount > 0 ? List.of(obj("Discount", "amount", money(discount), "label", c.coupon)) : List.of();
            Map<String, Object> prices = obj("CartItemPrices", "price", money(price), "price_including_tax", money(price),
                "row_total", money(row), "row_total_including_tax", money(row), "total_item_discount", money(discount),
                "discounts", discounts);
            Map<String, Object> m = obj(typename, "id", String.valueOf(it.id), "uid", uid(it.id), "quantity", it.qty,
                "prices", prices, "product", product(p, found[1], false), "errors", null);
            if (it.parentSku != null) {
                Map<String, Object> variant = findSku(it.sku)[0];
                m.put("configurable_options", List.of(obj("SelectedConfigurableOption", "id", 1, "option_label", "Colour",
                    "value_id", integer(variant.get("color")), "value_label", variant.get("color_label"))));
                m.put("configured_variant", product(variant, p, false));
            }
            if (type.equals("bundle")) {
                List<Object> options = new ArrayList<>();
                for (int[] sel : it.bundle) {
                    Map<String, Object> v = bundleValue(p, sel[0], sel[1]);
                    String label = "";
                    for (Object o : list(p.get("bundle"))) if (integer(map(o).get("option_id")) == sel[0]) label = str(map(o).get("title"));
                    options.add(obj("SelectedBundleOption", "id", sel[0], "label", label, "type", "radio", "values", List.of(
                        obj("SelectedBundleOptionValue", "id", sel[1], "label", v == null ? "" : v.get("label"), "quantity", 1.0,
                            "price", v == null ? 0.0 : num(v.get("price"))))));
                }
                m.put("bundle_options", options);
            }
            out.add(m);
        }
        return out;
    }

    private List<String> warnings(Cart c) {
        List<String> out = new ArrayList<>();
        Map<String, Double> wanted = new LinkedHashMap<>();
        for (Item it : c.items) wanted.merge(it.sku, it.qty, Double::sum);
        wanted.forEach((sku, qty) -> {
            Map<String, Object>[] found = findSku(sku);
            double stock = num(found[0].get("qty"));
            if (qty > stock) out.add("The requested qty of \"" + found[0].get("name") + "\" is not available (" + (int) stock + " left).");
        });
        return out;
    }

    /** The cart with its totals computed. */
    private Map<String, Object> cartView(Cart c) {
        double subtotal = subtotal(c);
        double pct = couponPercent(c);
        double discount = 0;
        for (Item it : c.items) discount += round(round(itemPrice(it) * it.qty) * pct / 100);
        discount = round(discount);
        double loyalty = Math.min(round(c.loyaltyPoints / 10.0), subtotal - discount);
        double shipping = shippingAmount(c, c.carrier == null ? null : shippingMethod(c.carrier));
        double grand = round(subtotal - discount - loyalty + shipping);
        double rate = taxRate();
        double tax = round(grand - grand / (1 + rate));
        double qty = 0;
        for (Item it : c.items) qty += it.qty;
        List<Object> discounts = new ArrayList<>();
        if (discount > 0) discounts.add(obj("Discount", "amount", money(discount), "label", c.coupon));
        if (loyalty > 0) discounts.add(obj("Discount", "amount", money(loyalty), "label", "Loyalty points"));
        Map<String, Object> prices = obj("CartPrices", "grand_total", money(grand), "subtotal_including_tax", money(subtotal),
            "subtotal_excluding_tax", money(subtotal / (1 + rate)), "subtotal_with_discount_excluding_tax",
            money((subtotal - discount) / (1 + rate)), "discounts", discounts, "discount", discount > 0
                ? obj("CartDiscount", "amount", money(discount), "label", List.of(c.coupon)) : null,
            "applied_taxes", rate > 0 ? List.of(obj("CartTaxItem", "label", "VAT", "amount", money(tax))) : List.of(),
            "shipping", money(shipping), "total_tax", money(tax));
        List<Object> payments = new ArrayList<>();
        for (Object o : list(seed.get("payment_methods"))) payments.add(obj("AvailablePaymentMethod", "code", map(o).get("code"), "title", map(o).get("title")));
        Map<String, Object> selectedPayment = null;
        for (Object o : list(seed.get("payment_methods"))) {
            if (map(o).get("code").equals(c.paymentCode)) {
                selectedPayment = obj("SelectedPaymentMethod", "code", c.paymentCode, "title", map(o).get("title"), "purchase_order_number", null);
            }
        }
        String email = c.email;
        if (email == null && c.customerId != null) email = str(customerById(c.customerId).get("email"));
        Map<String, Object> loyaltyInfo = null;
        if (c.customerId != null) {
            Map<String, Object> owner = customerById(c.customerId);
            loyaltyInfo = loyalty(owner);
        }
        return obj("Cart", "id", c.id, "email", email, "is_virtual", c.items.stream().allMatch(it -> "virtual".equals(findSku(it.sku)[0].get("type"))) && !c.items.isEmpty(),
            "items", cartItems(c), "total_quantity", qty, "prices", prices, "warning_messages", warnings(c),
            "applied_coupons", c.coupon == null ? null : List.of(obj("AppliedCoupon", "code", c.coupon)),
            "applied_coupon", c.coupon == null ? null : obj("AppliedCoupon", "code", c.coupon),
            "shipping_addresses", c.shipping == null ? List.of() : List.of(cartAddress(c, c.shipping, true)),
            "billing_address", cartAddress(c, c.billing, false), "available_payment_methods", payments,
            "selected_payment_method", selectedPayment == null ? obj("SelectedPaymentMethod", "code", "", "title", "", "purchase_order_number", null) : selectedPayment,
            "shop", c.shop, "recycle", c.recycle, "recycling_bag", c.recycle,
            "delivery_date", c.deliveryDate, "loyalty", loyaltyInfo, "lg_points_used", c.loyaltyPoints,
            "lg_cashback_used", loyalty, "promoPopup", promoPopup(c), "reserved_order_number", c.reserved);
    }

    private Map<String, Object> promoPopup(Cart c) {
        List<Object> blocks = new ArrayList<>();
        for (Object o : list(seed.get("promo_popups"))) {
            Map<String, Object> p = map(o);
            if (subtotal(c) >= num(p.get("min_subtotal"))) {
                blocks.add(obj("PromoPopupBlock", "position", String.valueOf(blocks.size()), "block", obj("CmsBlock", "identifier",
                    "promo_" + str(p.get("rule_id")), "title", p.get("title"), "content", p.get("content"))));
            }
        }
        return obj("PromoPopups", "blocks", blocks);
    }

    private Map<String, Object> cartResult(Cart c) {
        Map<String, Object> view = cartView(c);
        return obj("CartOutput", "cart", view, "promo_popup", view.get("promoPopup"), "user_errors", List.of());
    }

    private void addItem(Cart c, String sku, String parentSku, double qty, List<int[]> bundle) {
        Map<String, Object>[] found = findSku(sku);
        if (found == null) throw error("Could not find a product with SKU \"" + sku + "\"", "graphql-no-such-entity");
        if (parentSku == null && found[1] != null) parentSku = str(found[1].get("sku"));
        if (qty <= 0) throw error("The product quantity should be greater than 0", "graphql-input");
        if ("configurable".equals(found[0].get("type"))) {
            throw error("You need to choose options for your item.", "graphql-input");
        }
        if ("bundle".equals(found[0].get("type"))) {
            for (Object o : list(found[0].get("bundle"))) {
                int optionId = integer(map(o).get("option_id"));
                if (bundle.stream().noneMatch(b -> b[0] == optionId && bundleValue(found[0], b[0], b[1]) != null)) {
                    throw error("Please select all required options.", "graphql-input");
                }
            }
        }
        double stock = num(found[0].get("qty"));
        double inCart = 0;
        for (Item it : c.items) if (it.sku.equals(found[0].get("sku"))) inCart += it.qty;
        if (stock <= 0) throw error("Product that you are trying to add is not available.", "graphql-input");
        if (inCart + qty > stock) throw error("The requested qty is not available", "graphql-input");
        for (Item it : c.items) {
            if (it.sku.equals(found[0].get("sku")) && Objects.equals(it.parentSku, parentSku) && sameBundle(it.bundle, bundle)) {
                it.qty += qty;
                return;
            }
        }
        Item it = new Item();
        it.id = nextId++;
        it.sku = str(found[0].get("sku"));
        it.parentSku = parentSku;
        it.qty = qty;
        it.bundle = bundle;
        c.items.add(it);
    }

    private static boolean sameBundle(List<int[]> a, List<int[]> b) {
        if (a.size() != b.size()) return false;
        for (int k = 0; k < a.size(); k++) if (a.get(k)[0] != b.get(k)[0] || a.get(k)[1] != b.get(k)[1]) return false;
        return true;
    }

    private Object addToCart(Map<String, Object> args) {
        Map<String, Object> input = map(args.get("input"));
        Cart c = cart(input.containsKey("cart_id") ? input.get("cart_id") : args.get("cartId"));
        List<Object> items = list(input.containsKey("cart_items") ? input.get("cart_items") : args.get("cartItems"));
        for (Object o : items) {
            Map<String, Object> ci = map(o);
            Map<String, Object> data = ci.containsKey("data") ? map(ci.get("data")) : ci;
            String sku = str(ci.containsKey("variant_sku") ? ci.get("variant_sku") : data.get("sku"));
            String parent = str(ci.get("parent_sku"));
            List<int[]> bundle = new ArrayList<>();
            for (Object b : list(ci.get("bundle_options"))) {
                Map<String, Object> bo = map(b);
                for (Object v : list(bo.get("value"))) bundle.add(new int[]{integer(bo.get("id")), integer(v)});
            }
            for (Object uidSel : list(ci.get("selected_options"))) {
                String[] parts = decoded(uidSel).split("/");
                if (parts.length >= 3 && parts[0].equals("bundle")) bundle.add(new int[]{Integer.parseInt(parts[1]), Integer.parseInt(parts[2])});
            }
            addItem(c, sku, parent, data.get("quantity") == null ? 1 : num(data.get("quantity")), bundle);
        }
        return cartResult(c);
    }

    private Object updateItems(Map<String, Object> args) {
        Map<String, Object> input = map(args.get("input"));
        Cart c = cart(input.get("cart_id"));
        for (Object o : list(input.get("cart_items"))) {
            Map<String, Object> ci = map(o);
            int id = integer(decoded(ci.containsKey("cart_item_id") ? ci.get("cart_item_id") : ci.get("cart_item_uid")));
            double qty = num(ci.get("quantity"));
            Item item = c.items.stream().filter(it -> it.id == id).findFirst()
                .orElseThrow(() -> error("Could not find cart item with id: " + id, "graphql-no-such-entity"));
            if (qty <= 0) {
                c.items.remove(item);
                continue;
            }
            Map<String, Object> product = findSku(item.sku)[0];
            double stock = num(product.get("qty"));
            if (qty > stock) throw error("The requested qty is not available", "graphql-input");
            double most = num(product.getOrDefault("max_quantity", qty));
            if (qty > most) throw error("The most you may purchase is " + (int) most + ".", "graphql-input");
            item.qty = qty;
        }
        return cartResult(c);
    }

    private Object removeItem(Map<String, Object> args) {
        Map<String, Object> input = map(args.get("input"));
        Cart c = cart(input.get("cart_id"));
        int id = integer(decoded(input.containsKey("cart_item_id") ? input.get("cart_item_id") : input.get("cart_item_uid")));
        if (!c.items.removeIf(it -> it.id == id)) throw error("The cart doesn't contain the item", "graphql-no-such-entity");
        return cartResult(c);
    }

    private Map<String, Object> addressFromInput(Map<String, Object> a) {
        if (a == null) return null;
        if (a.get("customer_address_id") != null) {
            int id = integer(a.get("customer_address_id"));
            for (Object o : list(requireCustomer().get("addresses"))) if (integer(map(o).get("id")) == id) return copy(map(o));
            throw error("Could not find a address with ID \"" + id + "\"", "graphql-no-such-entity");
        }
        Map<String, Object> address = a.containsKey("address") ? map(a.get("address")) : a;
        for (String k : new String[]{"firstname", "lastname", "city", "telephone"}) {
            if (address.get(k) == null || str(address.get(k)).isBlank()) throw error("Field \"" + k + "\" is required.", "graphql-input");
        }
        return copy(address);
    }

    private Object placeOrder(Cart c, boolean redirect) {
        if (c.items.isEmpty()) throw error("Unable to place order: A server error stopped your order from being placed. Please try to place your order again", "graphql-input");
        if (!warnings(c).isEmpty()) throw error("Unable to place order: " + warnings(c).get(0), "graphql-input");
        if (c.shipping == null && c.shop == null && !(Boolean) cartView(c).get("is_virtual")) {
            throw error("Unable to place order: Some addresses can't be used due to the configurations for specific countries.", "graphql-input");
        }
        if (c.email == null && c.customerId == null) throw error("Guest email for cart is missing.", "graphql-input");
        if (c.paymentCode == null) throw error("Unable to place order: The payment method you requested is not available.", "graphql-input");
        Map<String, Object> view = cartView(c);
        String number = c.reserved; // reserved when the payment method was set (setPaymentMethodOnCart)
        boolean offline = c.paymentCode.equals("cashondelivery");
        Map<String, Object> prices = map(view.get("prices"));
        List<Object> items = new ArrayList<>();
        for (Object o : list(view.get("items"))) {
            Map<String, Object> it = map(o);
            Map<String, Object> p = map(it.get("product"));
            Item line = lineOf(c, it);
            items.add(obj("OrderItem", "id", uid(it.get("id")), "product_name", p.get("name"), "product_sku", p.get("sku"),
                "product_url_key", p.get("url_key"), "product_type", p.get("type_id"), "quantity_ordered", it.get("quantity"),
                "product_sale_price", map(it.get("prices")).get("price"), "selected_options", List.of(), "product", p,
                "parent_sku", p.get("sku"), "sku", line.sku, "image", p.get("image"),
                "bundle", line.bundle)); // the line's bundle selection {option id, value id}, for a reorder
        }
        Map<String, Object> order = obj("CustomerOrder", "id", uid(number), "number", number, "order_number", number,
            "increment_id", number, "order_date", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")),
            "created_at", LocalDate.now().toString(), "status", offline ? "Pending" : "Pending Payment",
            "state", offline ? "new" : "pending_payment", "items", items,
            "total", orderTotal(prices),
            "grand_total", num(map(prices.get("grand_total")).get("value")),
            "shipping_method", c.shop != null ? "Boutique pick-up" : c.carrier == null ? null : str(shippingMethod(c.carrier).get("carrier_title")),
            "payment_methods", List.of(obj("OrderPaymentMethod", "name", map(view.get("selected_payment_method")).get("title"),
                "type", c.paymentCode, "additional_data", List.of())),
            "shipping_address", orderAddress(c, c.shipping), "billing_address", orderAddress(c, c.billing), "email", view.get("email"),
            "loyalty_points", obj("LoyaltyPoints", "points_earned", (int) num(map(prices.get("grand_total")).get("value")),
                "points_used", c.loyaltyPoints),
            "customer_id", c.customerId, "shop", c.shop,
            "redirect_url", offline || !redirect ? "" : baseUrl + "payment/" + number, "order_id", number);
        orders.add(order);
        for (Item it : c.items) {
            Map<String, Object> p = findSku(it.sku)[0];
            p.put("qty", num(p.get("qty")) - it.qty);
        }
        if (c.customerId != null) {
            Map<String, Object> owner = customerById(c.customerId);
            owner.put("loyalty_points", num(owner.get("loyalty_points")) - c.loyaltyPoints);
        }
        c.orderNumber = number;
        return obj("PlaceOrderOutput", "order", obj("Order", "order_number", number, "number", number, "order_id", number,
            "redirect_url", order.get("redirect_url"), "status", order.get("status")), "errors", List.of());
    }

    // An order's totals as the shop reports them: subtotal, shipping and discounts without tax (a subtotal includes
    // tax only where it is named *_including_tax), so subtotal - discounts + shipping + total_tax = grand_total.
    private Map<String, Object> orderTotal(Map<String, Object> prices) {
        double net = 1 + taxRate(), off = 0;
        double shipping = round(num(map(prices.get("shipping")).get("value")) / net);
        List<Object> discounts = new ArrayList<>();
        for (Object o : list(prices.get("discounts"))) {
            double amount = round(num(map(map(o).get("amount")).get("value")) / net);
            off += amount;
            discounts.add(obj("Discount", "amount", money(amount), "label", map(o).get("label")));
        }
        double rest = num(map(prices.get("grand_total")).get("value")) - num(map(prices.get("total_tax")).get("value"));
        return obj("OrderTotal", "grand_total", prices.get("grand_total"), "subtotal", money(rest - shipping + off),
            "total_tax", prices.get("total_tax"), "total_shipping", money(shipping), "discounts", discounts,
            "base_grand_total", prices.get("grand_total"));
    }

    private Map<String, Object> orderAddress(Cart c, Map<String, Object> a) {
        return cartAddress(c, a, false);
    }

    /** The cart line behind a cart item of the cart's view (by its id). */
    private Item lineOf(Cart c, Map<String, Object> item) {
        for (Item it : c.items) if (String.valueOf(it.id).equals(item.get("id"))) return it;
        return null;
    }

    // endregion

    // region Customers

    /** A seed region's name: its Arabic name (a 4th entry) where [arabic] and the seed has one, else its name. */
    private static Object regionName(List<Object> region, boolean arabic) {
        return region.get(arabic && region.size() > 3 ? 3 : 2);
    }

    /** The last of the seed's regions [id, code, name(, Arabic name)], over all countries, that [match] accepts, or null. */
    private List<Object> seedRegion(java.util.function.Predicate<List<Object>> match) {
        List<Object> found = null;
        for (Object rs : map(seed.get("regions")).values()) for (Object x : list(rs)) if (match.test(list(x))) found = list(x);
        return found;
    }

    private Map<String, Object> address(Map<String, Object> a) {
        Map<String, Object> m = obj("CustomerAddress");
        m.putAll(a);
        m.put("__typename", "CustomerAddress");
        m.put("id", integer(a.get("id")));
        Object region = a.get("region");
        String r = region instanceof Map<?, ?> rm ? str(map(rm).get("region")) : str(region);
        // the seed's region, given by its name, code or id (named in Arabic in _ar stores where the seed has an Arabic name)
        List<Object> known = seedRegion(x -> x.get(2).equals(r) || x.get(1).equals(map(region).get("region_code")) || integer(x.get(0)) == integer(map(region).get("region_id")));
        m.put("region", known == null ? obj("CustomerAddressRegion", "region", r, "region_code", r, "region_id", 0) : obj("CustomerAddressRegion", "region", regionName(known, storeCode.endsWith("_ar")), "region_code", known.get(1), "region_id", integer(known.get(0))));
        m.put("street", list(a.get("street")));
        m.put("country_id", a.get("country_code"));
        m.put("default_shipping", Boolean.TRUE.equals(a.get("default_shipping")));
        m.put("default_billing", Boolean.TRUE.equals(a.get("default_billing")));
        return m;
    }

    private Map<String, Object> loyalty(Map<String, Object> c) {
        double score = num(c.get("loyalty_points"));
        return obj("Loyalty", "customer", obj("LoyaltyCustomer", "opt_in", c.get("loyalty_opt_in"), "status", "Member",
                "tier", score >= 1000 ? "Ambassador" : "Club member"),
            "score", (int) score, "score_money", round(score / 10), "score_used", 0, "score_used_money", 0.0, "total", (int) score,
            "opt_in", c.get("loyalty_opt_in"), "opted_in", c.get("loyalty_opt_in"), "tiers", score >= 1000 ? "Ambassador" : "Club member",
            "available_points", (int) score, "total_points", (int) score);
    }

    private String wishlistItemId(String sku) {
        if (customer == null) return null;
        for (Object w : list(customer.get("wishlist"))) if (sku.equals(map(w).get("sku"))) return str(map(w).get("id"));
        return null;
    }

    private Map<String, Object> wishlist(Map<String, Object> c) {
        List<Object> items = new ArrayList<>();
        for (Object o : list(c.get("wishlist"))) {
            Map<String, Object> w = map(o);
            Map<String, Object>[] found = findSku(str(w.get("sku")));
            if (found == null) continue;
            items.add(obj("WishlistItem", "id", str(w.get("id")), "quantity", num(w.get("quantity")), "description", null,
                "added_at", w.get("added_at"), "product", product(found[0], found[1], false)));
        }
        return obj("Wishlist", "id", str(c.get("id")), "items_count", items.size(), "items_v2", items, "items", items,
            "sharing_code", "wishlist" + c.get("id"), "updated_at", LocalDate.now().toString());
    }

    private Map<String, Object> customerView(Map<String, Object> c) {
        List<Object> addresses = new ArrayList<>();
        String defShipping = null, defBilling = null;
        for (Object o : list(c.get("addresses"))) {
            Map<String, Object> a = address(map(o));
            addresses.add(a);
            if (Boolean.TRUE.equals(a.get("default_shipping"))) defShipping = str(a.get("id"));
            if (Boolean.TRUE.equals(a.get("default_billing"))) defBilling = str(a.get("id"));
        }
        Map<String, Object> m = obj("Customer");
        m.putAll(c);
        m.remove("password");
        m.remove("wishlist");
        m.put("__typename", "Customer");
        m.put("id", integer(c.get("id")));
        m.put("addresses", addresses);
        m.put("default_shipping", defShipping);
        m.put("default_billing", defBilling);
        m.put("created_at", c.getOrDefault("created_at", "2026-01-01 10:00:00"));
        m.put("trade_phone", c.get("telephone"));
        m.put("customer_telephone_prefix", c.get("telephone_prefix"));
        m.put("dob", c.get("date_of_birth"));
        m.put("gender", c.get("gender") == null ? null : integer(c.get("gender")));
        for (String k : new String[]{"subscribe_email", "subscribe_phone", "subscribe_text"}) m.put(k, c.containsKey(k) ? c.get(k) : Boolean.TRUE.equals(c.get("is_subscribed")));
        m.put("loyalty", loyalty(c));
        Map<String, Object> wl = wishlist(c);
        m.put("wishlist", wl);
        m.put("wishlists", List.of(wl));
        m.put("wishlist_v2", (Gql.Fn) a -> wl);
        m.put("orders", (Gql.Fn) a -> customerOrders(c, a));
        return m;
    }

    private Object customerOrders(Map<String, Object> c, Map<String, Object> args) {
        Map<String, Object> filter = map(args.get("filter"));
        String number = str(map(filter.get("number")).get("eq"));
        List<Object> items = new ArrayList<>();
        for (int k = orders.size() - 1; k >= 0; k--) {
            Map<String, Object> o = orders.get(k);
            if (!Objects.equals(o.get("customer_id"), integer(c.get("id")))) continue;
            if (number != null && !number.equals(o.get("number"))) continue;
            items.add(o);
        }
        return obj("CustomerOrders", "items", items, "total_count", items.size(),
            "page_info", obj("SearchResultPageInfo", "current_page", 1, "page_size", items.size(), "total_pages", 1));
    }

    private Map<String, Object> register(Map<String, Object> input) {
        String email = str(input.get("email"));
        String password = str(input.get("password"));
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw error("\"" + email + "\" is not a valid email address.", "graphql-input");
        if (findCustomer(email) != null) throw error("A customer with the same email address already exists in an associated website.", "graphql-input");
        checkPassword(password);
        Map<String, Object> c = new LinkedHashMap<>(input);
        // The sign-up sends the phone under the names that customerView answers with (as updateCustomer).
        if (c.containsKey("trade_phone")) c.put("telephone", c.remove("trade_phone"));
        if (c.containsKey("customer_telephone_prefix")) c.put("telephone_prefix", c.remove("customer_telephone_prefix"));
        c.put("id", customers.stream().mapToInt(x -> integer(x.get("id"))).max().orElse(0) + 1);
        c.put("addresses", new ArrayList<>());
        c.put("wishlist", new ArrayList<>());
        c.put("loyalty_points", 0.0);
        c.put("loyalty_opt_in", false);
        c.put("created_at", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        customers.add(c);
        return c;
    }

    private static void checkPassword(String password) {
        if (password == null || password.length() < 8 || !password.matches(".*\\d.*") || !password.matches(".*[A-Za-z].*")) {
            throw error("Minimum of different classes of characters in password is 2. Classes of characters: Lower Case, Upper Case, Digits, Special Characters. The password needs at least 8 characters.", "graphql-input");
        }
    }

    private Map<String, Object> findCustomer(String email) {
        for (Map<String, Object> c : customers) if (email != null && email.equalsIgnoreCase(str(c.get("email")))) return c;
        return null;
    }

    private Object saveAddress(Integer id, Map<String, Object> input) {
        Map<String, Object> me = requireCustomer();
        List<Object> addresses = list(me.get("addresses"));
        Map<String, Object> a = null;
        if (id != null) {
            for (Object o : addresses) if (integer(map(o).get("id")) == id) a = map(o);
            if (a == null) throw error("Could not find a address with ID \"" + id + "\"", "graphql-no-such-entity");
        } else {
            for (String k : new String[]{"firstname", "lastname", "city", "telephone"}) {
                if (input.get(k) == null) throw error("Required parameters are missing: " + k, "graphql-input");
            }
            a = new LinkedHashMap<>();
            a.put("id", nextId++);
            a.put("country_code", store().get("country_id"));
            addresses.add(a);
            me.put("addresses", addresses);
        }
        a.putAll(input);
        if (Boolean.TRUE.equals(input.get("default_shipping")) || Boolean.TRUE.equals(input.get("default_billing"))) {
            for (Object o : addresses) {
                if (o == a) continue;
                if (Boolean.TRUE.equals(input.get("default_shipping"))) map(o).put("default_shipping", false);
                if (Boolean.TRUE.equals(input.get("default_billing"))) map(o).put("default_billing", false);
            }
        }
        return address(a);
    }

    // endregion

    // region Easy Orders

    private static final int[] FREQUENCY_MONTHS = {1, 2, 3, 4, 6};

    private static LocalDate after(LocalDate from, int frequency) {
        if (frequency == 0) return from.plusDays(1);
        if (frequency <= 12) return from.plusWeeks(frequency);
        return from.plusMonths(FREQUENCY_MONTHS[Math.min(4, frequency - 13)]);
    }

    private Map<String, Object> easyOrderView(Map<String, Object> e) {
        Map<String, Object> m = obj("EasyOrder");
        m.putAll(e);
        m.put("__typename", "EasyOrder");
        int frequency = integer(e.get("frequency"));
        LocalDate start = LocalDate.parse(str(e.getOrDefault("start_date", LocalDate.now().toString())).substring(0, 10));
        LocalDate next = e.get("next_order_date") != null ? LocalDate.parse(str(e.get("next_order_date")).substring(0, 10)) : after(start, frequency);
        while (next.isBefore(LocalDate.now())) next = after(next, frequency);
        m.put("subscription_id", integer(e.get("subscription_id")));
        m.put("customer_id", integer(e.get("customer_id")));
        m.put("address_id", e.get("address_id") == null ? null : integer(e.get("address_id")));
        m.put("frequency", str(frequency));
        m.put("status", str(e.get("status")));
        m.put("next_order_date", next.toString());
        m.put("following_order_date", after(next, frequency).toString());
        m.put("changes_allowed_date", next.minusDays(2).toString());
        m.put("email", str(customerById(integer(e.get("customer_id"))).get("email")));
        m.put("created_at", e.getOrDefault("created_at", start.toString()));
        m.put("updated_at", e.getOrDefault("updated_at", start.toString()));
        m.put("recurring_order_number", integer(e.getOrDefault("recurring_order_number", 0.0)));
        m.put("store_id", 1);
        m.put("reminder_sent", 0);
        double total = 0;
        List<?> lines;
        try {
            lines = new Gson().fromJson(str(e.get("products")), List.class);
        } catch (RuntimeException notJson) {
            lines = List.of();
        }
        for (Object o : lines == null ? List.of() : lines) {
            Map<String, Object> line = map(o);
            Map<String, Object> found = findId(integer(line.get("product_id")));
            if (found != null) total += finalPrice(found) * num(line.get("qty"));
        }
        double tax = total - total / (1 + taxRate());
        m.put("order", obj("EasyOrderOrder", "number", e.get("order_id"), "shipping_method", "Courier", "total", obj("OrderTotal",
            "grand_total", money(total), "subtotal", money(total - round(tax)), "total_tax", money(tax),
            "total_shipping", money(0), "discounts", List.of())));
        // Dates go out as the backend's date-times ("2027-01-01 00:00:00"), the form the app reads.
        for (String k : new String[]{"start_date", "next_order_date", "following_order_date", "changes_allowed_date", "created_at", "updated_at"}) {
            if (m.get(k) != null && str(m.get(k)).length() == 10) m.put(k, str(m.get(k)) + " 00:00:00");
        }
        return m;
    }

    // An Easy Order's order (the number its view answers) holds the Easy Order's products, as its totals do.
    private Map<String, Object> easyOrderOrder(Map<String, Object> e) {
        List<Object> items = new ArrayList<>();
        for (Object l : list(new Gson().fromJson(str(e.get("products")), List.class))) items.add(Map.of("sku", findId(integer(map(l).get("product_id"))).get("sku"), "quantity_ordered", num(map(l).get("qty"))));
        return Map.of("items", items);
    }

    private Map<String, Object> easyOrder(Object id) {
        Map<String, Object> me = requireCustomer();
        for (Map<String, Object> e : easyOrders) {
            if (integer(e.get("subscription_id")) == integer(id) && integer(e.get("customer_id")) == integer(me.get("id"))) return e;
        }
        throw error("The Easy Order \"" + id + "\" does not exist.", "graphql-no-such-entity");
    }

    private Object saveEasyOrder(Map<String, Object> input) {
        Map<String, Object> me = requireCustomer();
        Map<String, Object> e;
        if (input.get("subscription_id") != null && integer(input.get("subscription_id")) > 0) {
            e = easyOrder(input.get("subscription_id"));
        } else {
            if (input.get("products") == null) throw error("An Easy Order needs products.", "graphql-input");
            e = new LinkedHashMap<>();
            e.put("subscription_id", easyOrders.stream().mapToInt(x -> integer(x.get("subscription_id"))).max().orElse(0) + 1.0);
            e.put("customer_id", me.get("id"));
            e.put("status", "1");
            input.remove("status"); // a new order starts active: the app's PendingDisabled default is no delete
            e.put("frequency", "13");
            e.put("start_date", LocalDate.now().toString());
            e.put("created_at", LocalDate.now().toString());
            // paid as its quote is (the customer's cart when the quote is not theirs); "" while none is chosen, as the cart answers
            Cart quote = carts.get(str(input.get("quote_id")));
            if (quote == null || quote.customerId == null || quote.customerId != integer(me.get("id"))) quote = customerCart();
            e.put("payment_method", quote.paymentCode == null ? "" : quote.paymentCode);
            // delivered to the quote's saved shipping address (the app sends an address_id only on an edit)
            if (quote.shipping != null && quote.shipping.get("id") != null) e.put("address_id", quote.shipping.get("id"));
            // its order is the one its quote becomes: the quote's reserved order number (reserved now when none is yet),
            // its own from now on: the quote's next order (an Easy Order made after it, or a checkout) reserves another
            e.put("order_id", quote.reserved == null ? String.valueOf(nextOrder++) : quote.reserved);
            quote.reserved = null;
            easyOrders.add(e);
        }
        input.forEach((k, v) -> {
            if (v != null && !k.equals("subscription_id")) e.put(k, v instanceof List || v instanceof Map ? new Gson().toJson(v) : str(v));
        });
        e.put("updated_at", LocalDate.now().toString());
        return easyOrderView(e);
    }

    // endregion

    // region Fields

    @Override
    public Object resolve(String op, String field, Map<String, Object> args) {
        Map<String, Object> input = map(args.get("input"));
        Object cartId = input.containsKey("cart_id") ? input.get("cart_id") : args.containsKey("cart_id") ? args.get("cart_id") : args.get("cartId");
        switch (field) {
            // Store
            case "storeConfig": {
                Map<String, Object> s = store();
                return obj("StoreConfig", "code", storeCode, "store_code", storeCode, "store_name", country.toUpperCase(Locale.ROOT) + " store",
                    "base_currency_code", s.get("currency"), "default_display_currency_code", s.get("currency"), "locale", s.get("locale"),
                    "checkout_cities", String.join(",", list(s.get("cities")).stream().map(String::valueOf).toList()),
                    "guest_checkout", s.get("guest_checkout"), "loyalty_guru_enabled", Boolean.TRUE.equals(s.get("loyalty_guru")), "timezone", "Asia/Riyadh", "weight_unit", "kgs",
                    "base_url", baseUrl, "secure_base_url", baseUrl, "base_media_url", baseUrl + "media/",
                    "coffee_subscription_main_frequency", "1###Every week,2###Every 2 weeks,4###Every 4 weeks,13###Every month", "coffee_subscription_main_changes_allowed", 2,
                    "coffee_subscription_main_complementary_coffee", String.join(",", products().stream().filter(gp -> Boolean.TRUE.equals(gp.get("easy_order_gift"))).map(gp -> str(gp.get("sku"))).toList()), "coffee_subscription_main_complementary_coffee_label", "Choose a free gift", "minimum_order_amount", 0.0,
                    // The recycling bag: offered at the delivery step and in the basket where the store has a bag product
                    "checkout_recycle_bag", s.get("recycling_bag") != null, "checkout_recycling_bag_enabled", s.get("recycling_bag") != null ? 1 : 0,
                    "checkout_recycling_bag_product", s.get("recycling_bag"));
            }
            case "currency": {
                Map<String, Object> s = store();
                return obj("Currency", "base_currency_code", s.get("currency"), "base_currency_symbol", s.get("symbol"),
                    "default_display_currency_code", s.get("currency"), "default_display_currency_symbol", s.get("symbol"),
                    "available_currency_codes", List.of(s.get("currency")), "exchange_rates", List.of());
            }
            case "cmsBlocks": {
                List<Object> items = new ArrayList<>();
                for (Object id : list(args.get("identifiers"))) {
                    Map<String, Object> b = map(map(seed.get("cms_blocks")).get(str(id)));
                    if (b.isEmpty()) throw error("The CMS block with the \"" + id + "\" ID doesn't exist.", "graphql-no-such-entity");
                    items.add(obj("CmsBlock", "identifier", str(id), "title", b.get("title"), "content", b.get("content")));
                }
                return obj("CmsBlocks", "items", items);
            }
            case "cmsPage": {
                Map<String, Object> b = map(map(seed.get("cms_blocks")).get(str(args.get("identifier"))));
                if (b.isEmpty()) throw error("The CMS page with the \"" + args.get("identifier") + "\" ID doesn't exist.", "graphql-no-such-entity");
                return obj("CmsPage", "identifier", args.get("identifier"), "title", b.get("title"), "content", b.get("content"), "content_heading", b.get("title"));
            }
            case "country": {
                String id = str(args.get("id"));
                List<Object> regions = new ArrayList<>();
                for (Object r : list(map(seed.get("regions")).get(id))) {
                    List<Object> l = list(r);
                    regions.add(obj("Region", "id", integer(l.get(0)), "code", l.get(1), "name", regionName(l, storeCode.endsWith("_ar"))));
                }
                if (!map(seed.get("regions")).containsKey(id)) throw error("The country isn't available.", "graphql-no-such-entity");
                return obj("Country", "id", id, "two_letter_abbreviation", id, "full_name_locale", id, "full_name_english", id, "available_regions", regions);
            }
            case "areaFinder":
            case "districtFinder": {
                String city = str(args.get("city"));
                List<Object> items = new ArrayList<>();
                List<Object> r = seedRegion(x -> integer(x.get(0)) == integer(map(seed.get("city_regions")).get(city))); // the city's region (seed city_regions: its id in regions)
                for (Object a : list(map(seed.get("areas")).get(city))) {
                    items.add(obj("Area", "area", a, "district", a, "name", a, "label", a, "value", a, "city", city, "district_en", a, "district_ar", a,
                        "state_id", r == null ? null : integer(r.get(0)), "state_code", r == null ? null : r.get(1), "state_en", r == null ? null : r.get(2), "state_ar", r == null ? null : regionName(r, true)));
                }
                return obj("AreaOutput", "items", items);
            }
            case "cities": {
                List<Object> items = new ArrayList<>();
                for (Object c : list(store().get("cities"))) items.add(obj("City", "label", c, "value", c));
                return items;
            }
            case "shopFinder": {
                String cc = str(args.get("country_id"));
                if (cc == null) cc = str(store().get("country_id"));
                List<Object> items = new ArrayList<>();
                for (Object b : list(seed.get("boutiques"))) {
                    if (!cc.equalsIgnoreCase(str(map(b).get("country_id")))) continue;
                    Map<String, Object> m = obj("Shop");
                    m.putAll(map(b));
                    m.put("__typename", "Shop");
                    items.add(m);
                }
                return obj("ShopFinderOutput", "items", items, "total_count", items.size());
            }
            // Catalogue
            case "products": return products(args);
            case "customAttributeMetadata": return attributes(args);
            case "categoryList":
            case "categories": {
                Map<String, Object> filters = map(args.get("filters"));
                List<Object> ids = list(map(filters.get("ids")).get("in"));
                if (ids.isEmpty()) ids = list(map(filters.get("ids")).get("eq"));
                List<Object> items = new ArrayList<>();
                for (Object c : list(seed.get("categories"))) {
                    int id = integer(map(c).get("id"));
                    if (ids.isEmpty() || ids.stream().anyMatch(x -> integer(decoded(x)) == id)) items.add(category(id));
                }
                return obj("CategoryResult", "items", items, "total_count", items.size());
            }
            case "amMostviewedGroups": {
                List<Object> items = new ArrayList<>();
                for (Object g : list(seed.get("amasty_groups"))) {
                    List<Object> ps = new ArrayList<>();
                    for (Object sku : list(map(g).get("skus"))) ps.add(product(findSku(str(sku))[0], null, false));
                    items.add(obj("AmMostviewedGroup", "uid", map(g).get("uid"), "name", map(g).get("name"), "block_title", map(g).get("name"), "items", ps));
                }
                return obj("AmMostviewedGroups", "items", items);
            }
            case "isEmailAvailable": return obj("IsEmailAvailableOutput", "is_email_available", findCustomer(str(args.get("email"))) == null);
            // Carts
            case "createEmptyCart": return (customer == null ? newCart(null) : customerCart()).id;
            case "createGuestCart": return obj("CreateGuestCartOutput", "cart", cartView(newCart(null)));
            case "cart": return cartView(cart(cartId));
            case "customerCart": return cartView(customerCart());
            case "promoPopup": return promoPopup(cart(cartId));
            case "mergeCarts": {
                requireCustomer();
                Cart source = cart(args.get("source_cart_id"));
                Cart target = args.get("destination_cart_id") == null ? customerCart() : cart(args.get("destination_cart_id"));
                if (source != target) {
                    for (Item it : source.items) {
                        try {
                            addItem(target, it.sku, it.parentSku, it.qty, it.bundle);
                        } catch (Gql.Error ignored) {
                            // an item that no longer fits the stock stays out of the merged cart
                        }
                    }
                    if (target.coupon == null) target.coupon = source.coupon;
                    carts.remove(source.id);
                }
                return cartView(target);
            }
            case "addSimpleProductsToCart":
            case "addVirtualProductsToCart":
            case "addDownloadableProductsToCart":
            case "addConfigurableProductsToCart":
            case "addBundleProductsToCart":
            case "addProductsToCart":
                return addToCart(args);
            case "updateCartItems": return updateItems(args);
            case "removeItemFromCart": return removeItem(args);
            case "applyCouponToCart": {
                Cart c = cart(cartId);
                String code = str(input.get("coupon_code"));
                if (c.coupon != null) throw error("A coupon is already applied to the cart. Please remove it to apply another", "graphql-input");
                boolean known = list(seed.get("coupons")).stream().anyMatch(o -> str(map(o).get("code")).equalsIgnoreCase(code));
                if (!known) throw error("The coupon code isn't valid. Verify the code and try again.", "graphql-no-such-entity");
                if (c.items.isEmpty()) throw error("Cart does not contain products.", "graphql-no-such-entity");
                c.coupon = code.toUpperCase(Locale.ROOT);
                return cartResult(c);
            }
            case "removeCouponFromCart": {
                Cart c = cart(cartId);
                c.coupon = null;
                return cartResult(c);
            }
            case "setRecycleOnCart":
            case "setRecyclingBagOnCart": {
                Cart c = cart(cartId);
                Object flag = input.containsKey("recycle") ? input.get("recycle") : input.get("recycling_bag");
                c.recycle = Boolean.TRUE.equals(flag) || "1".equals(str(flag));
                // The bag is the store's recycling-bag product: one line of it in the cart, priced as the seed prices it
                String bag = str(store().get("recycling_bag"));
                if (bag != null) c.items.removeIf(it -> it.sku.equalsIgnoreCase(bag));
                if (bag != null && c.recycle) addItem(c, bag, null, 1, new ArrayList<>());
                return cartResult(c);
            }
            case "setGuestEmailOnCart": {
                Cart c = cart(cartId);
                String email = str(input.get("email"));
                if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw error("Invalid email format", "graphql-input");
                c.email = email;
                return cartResult(c);
            }
            case "setShippingAddressesOnCart": {
                Cart c = cart(cartId);
                List<Object> addresses = list(input.get("shipping_addresses"));
                if (addresses.isEmpty()) throw error("Required parameter \"shipping_addresses\" is missing", "graphql-input");
                c.shipping = addressFromInput(map(addresses.get(0)));
                c.shop = null;
                return cartResult(c);
            }
            case "setBillingAddressOnCart": {
                Cart c = cart(cartId);
                Map<String, Object> billing = map(input.get("billing_address"));
                if (Boolean.TRUE.equals(billing.get("same_as_shipping")) || Boolean.TRUE.equals(billing.get("use_for_shipping"))) {
                    if (c.shipping == null && billing.get("address") == null) throw error("Could not use the \"same_as_shipping\" option, because multiple shipping addresses have been set.", "graphql-input");
                    c.billing = billing.get("address") != null ? addressFromInput(billing) : copy(c.shipping);
                    if (Boolean.TRUE.equals(billing.get("use_for_shipping"))) c.shipping = copy(c.billing);
                } else {
                    c.billing = addressFromInput(billing);
                }
                if (input.get("email") != null) c.email = str(input.get("email"));
                return cartResult(c);
            }
            case "setShippingAddressAndGuestEmail":
            case "setBillingAddressAndGuestEmail": {
                Cart c = cart(cartId);
                Map<String, Object> a = addressFromInput(map(input.containsKey("address") ? input.get("address") : input.get("billing_address")));
                if (field.startsWith("setShipping")) c.shipping = a;
                else c.billing = a;
                if (input.get("email") != null) c.email = str(input.get("email"));
                return cartResult(c);
            }
            case "setShippingMethodsOnCart": {
                Cart c = cart(cartId);
                Map<String, Object> m = map(list(input.get("shipping_methods")).stream().findFirst().orElse(null));
                Map<String, Object> known = shippingMethod(str(m.get("carrier_code")));
                if (known == null) throw error("Carrier with such method not found: " + m.get("carrier_code") + ", " + m.get("method_code"), "graphql-input");
                if (input.get("shop") != null) c.shop = str(input.get("shop"));
                if (c.shipping == null && c.shop == null) throw error("The shipping address is missing. Set the address and try again.", "graphql-input");
                c.carrier = str(known.get("carrier_code"));
                c.method = str(known.get("method_code"));
                if (input.get("billing_address") != null) c.billing = addressFromInput(map(input.get("billing_address")));
                return cartResult(c);
            }
            case "setShopOnCart": {
                Cart c = cart(cartId);
                String shop = str(input.get("shop"));
                boolean known = list(seed.get("boutiques")).stream().anyMatch(b -> str(map(b).get("identifier")).equals(shop)
                    || str(map(b).get("shop_name")).equals(shop));
                if (!known) throw error("The shop \"" + shop + "\" does not exist.", "graphql-no-such-entity");
                c.shop = shop;
                c.carrier = "pickup";
                c.method = "boutique";
                return cartResult(c);
            }
            case "getAvailableDeliveryDatesForCart":
            case "availableDeliveryDates": {
                Cart c = cart(cartId);
                List<Object> out = new ArrayList<>();
                for (Object o : list(seed.get("shipping_methods"))) {
                    Map<String, Object> sm = map(o);
                    if (c.carrier != null && !c.carrier.equals(sm.get("carrier_code"))) continue;
                    List<Object> days = new ArrayList<>();
                    LocalDate day = LocalDate.now().plusDays(1);
                    for (int k = 0; k < 7; k++, day = day.plusDays(1)) {
                        if (day.getDayOfWeek().getValue() == 5) continue; // no delivery on Fridays
                        Map<String, Object> charge = extraCharge(dayCharge(day));
                        days.add(obj("DeliveryDayLimit", "day_index", day.getDayOfWeek().getValue() % 7, "date", day.toString(),
                            "date_formatted", day.format(DateTimeFormatter.ofPattern("EEE, d MMM", Locale.ENGLISH)), "extra_charge", charge,
                            "time_limits", List.of(obj("DeliveryTimeLimit", "from", "09:00", "to", "13:00", "extra_charge", extraCharge(0)),
                                obj("DeliveryTimeLimit", "from", "14:00", "to", "18:00", "extra_charge", extraCharge(0)))));
                    }
                    out.add(obj("DeliveryDates", "method", sm.get("carrier_code") + "_" + sm.get("method_code"), "day_limits", days));
                }
                return out;
            }
            case "setDeliveryDateOnCart": {
                Cart c = cart(cartId);
                String day = str(input.containsKey("delivery_date") ? input.get("delivery_date") : input.containsKey("day") ? input.get("day") : input.get("date"));
                if (day == null || LocalDate.parse(day.substring(0, 10)).isBefore(LocalDate.now().plusDays(1))) {
                    throw error("The delivery date is not available.", "graphql-input");
                }
                c.deliveryDate = obj("DeliveryDate", "day", day, "time", str(input.getOrDefault("delivery_time", input.get("time"))),
                    "comment", str(input.getOrDefault("delivery_comment", input.get("comment"))));
                return obj("SetDeliveryDateOnCartOutput", "delivery_date", c.deliveryDate, "deliveryDate", c.deliveryDate, "cart", cartView(c));
            }
            case "removeDeliveryDateFromCart": {
                Cart c = cart(cartId);
                c.deliveryDate = null;
                track("removeDeliveryDateFromCart", obj(null, "cart_id", cartId));
                // The app reads the cart's delivery date back: now no day, time or comment
                return obj("RemoveDeliveryDateOutput", "delivery_date", obj("DeliveryDate", "day", "", "time", "", "comment", ""),
                    "result", true, "success", true, "cart", cartView(c));
            }
            case "checkQty":
            case "checkQtyForItems": {
                // The lines the app asks about ({product_id, qty, item_id}); oosP: the products not in stock for them.
                List<Object> oos = new ArrayList<>();
                String message = "";
                for (Object o : list(args.get("items"))) {
                    Map<String, Object> line = map(o), p = findId(integer(line.get("product_id")));
                    if (p != null && num(line.get("qty")) <= num(p.get("qty"))) continue;
                    oos.add(integer(line.get("product_id")));
                    if (message.isEmpty()) message = p == null ? "The product that was requested doesn't exist."
                        : "The requested qty of \"" + p.get("name") + "\" is not available (" + (int) num(p.get("qty")) + " left).";
                }
                return obj("CheckQty", "canProceed", oos.isEmpty(), "success", oos.isEmpty(), "oosP", oos, "message", message);
            }
            case "setPaymentMethodOnCart":
            case "setGooglePayPaymentMethodOnCart":
            case "setPaymentMethodAndPlaceOrder": {
                Cart c = cart(cartId);
                Map<String, Object> pm = map(input.get("payment_method"));
                String code = field.equals("setGooglePayPaymentMethodOnCart") && pm.get("code") == null ? "googlepaymobile" : str(pm.get("code"));
                boolean known = list(seed.get("payment_methods")).stream().anyMatch(o -> str(map(o).get("code")).equals(code));
                if (!known) throw error("The requested Payment Method is not available.", "graphql-input");
                c.paymentCode = code;
                if (c.reserved == null) c.reserved = String.valueOf(nextOrder++); // the order number that the payment is made for
                return field.equals("setPaymentMethodAndPlaceOrder") ? placeOrder(c, true) : cartResult(c);
            }
            case "regenerateReservedOrderNumber": {
                Cart c = cart(cartId);
                c.reserved = String.valueOf(nextOrder++);
                return obj("ReservedOrderNumber", "reserved_order_number", c.reserved);
            }
            case "placeOrder": return placeOrder(cart(cartId), true);
            case "requestCheckoutUrl":
            case "checkoutUrl": {
                Cart c = cart(cartId);
                if (c.items.isEmpty()) throw error("The cart is empty.", "graphql-input");
                return obj("CheckoutUrl", "redirect_url", baseUrl + "checkout/" + c.id);
            }
            case "reorderItems": {
                Map<String, Object> me = requireCustomer();
                String number = str(args.get("orderNumber"));
                Map<String, Object> order = orders.stream().filter(o -> number.equals(o.get("number"))
                    && Objects.equals(o.get("customer_id"), integer(me.get("id")))).findFirst()
                    .or(() -> easyOrders.stream().filter(e -> number.equals(e.get("order_id")) && integer(e.get("customer_id")) == integer(me.get("id"))).findFirst().map(this::easyOrderOrder))
                    .orElseThrow(() -> error("Cannot find order number \"" + number + "\" in customer's order history", "graphql-no-such-entity"));
                Cart c = customerCart();
                List<Object> problems = new ArrayList<>();
                for (Object o : list(order.get("items"))) {
                    Map<String, Object> it = map(o);
                    try {
                        Map<String, Object>[] found = findSku(str(it.get("sku")));
                        addItem(c, str(it.get("sku")), found != null && found[1] != null ? str(found[1].get("sku")) : null,
                            num(it.get("quantity_ordered")), it.get("bundle") == null ? new ArrayList<>() : new ArrayList<>((List<int[]>) it.get("bundle")));
                    } catch (Gql.Error e) {
                        problems.add(obj("UserError", "code", "INSUFFICIENT_STOCK", "message", e.getMessage(), "path", List.of(str(it.get("sku")))));
                    }
                }
                return obj("ReorderItemsOutput", "cart", cartView(c), "userInputErrors", problems);
            }
            case "loyaltyApplyPoints": {
                // The app names no cart: the points go on the customer's active cart (its token's).
                Cart c = cartId == null ? customerCart() : cart(cartId);
                Map<String, Object> me = requireCustomer();
                int points = integer(input.containsKey("points") ? input.get("points") : args.get("points"));
                if (points <= 0 || points > num(me.get("loyalty_points"))) throw error("Not enough loyalty points.", "graphql-input");
                c.loyaltyPoints = points;
                return obj("LoyaltyPoints", "score_used", points, "score_used_money", round(points / 10.0), "cart", cartView(c));
            }
            case "loyaltyRemovePoints": {
                Cart c = cartId == null ? customerCart() : cart(cartId);
                c.loyaltyPoints = 0;
                return obj("LoyaltyPoints", "score_used", 0, "score_used_money", 0.0, "result", true, "cart", cartView(c));
            }
            // Accounts
            case "generateCustomerToken": {
                Map<String, Object> c = findCustomer(str(args.get("email")));
                if (c == null || !Objects.equals(c.get("password"), str(args.get("password")))) {
                    throw error("The account sign-in was incorrect or your account is disabled temporarily. Please wait and try again later.", "graphql-authentication");
                }
                String token = randomId(32).toLowerCase(Locale.ROOT);
                tokens.put(token, integer(c.get("id")));
                return obj("CustomerToken", "token", token);
            }
            case "revokeCustomerToken": {
                tokens.values().removeIf(id -> customer != null && id == integer(customer.get("id")));
                return obj("RevokeCustomerTokenOutput", "result", true);
            }
            case "customer": return customerView(requireCustomer());
            case "createCustomer":
            case "createCustomerV2":
                return obj("CustomerOutput", "customer", customerView(register(input)));
            case "updateCustomer":
            case "updateCustomerV2": {
                Map<String, Object> me = requireCustomer();
                if (input.get("email") != null && !str(input.get("email")).equalsIgnoreCase(str(me.get("email")))) {
                    if (!Objects.equals(me.get("password"), str(input.get("password")))) throw error("Invalid login or password.", "graphql-authentication");
                    if (findCustomer(str(input.get("email"))) != null) throw error("A customer with the same email address already exists in an associated website.", "graphql-input");
                }
                input.remove("password");
                // The profile form sends the phone under the names that customerView answers with.
                if (input.containsKey("trade_phone")) input.put("telephone", input.remove("trade_phone"));
                if (input.containsKey("customer_telephone_prefix")) input.put("telephone_prefix", input.remove("customer_telephone_prefix"));
                me.putAll(input);
                return obj("CustomerOutput", "customer", customerView(me));
            }
            case "updateCustomerLoyaltyOptin":
            case "updateCustomerLoyaltyOptIn": {
                Map<String, Object> me = requireCustomer();
                Object flag = args.containsKey("opt_in") ? args.get("opt_in") : input.containsKey("opt_in") ? input.get("opt_in") : args.get("optin");
                me.put("loyalty_opt_in", Boolean.TRUE.equals(flag) || "1".equals(str(flag)));
                return obj("LoyaltyOptinOutput", "success", true, "result", true, "customer", customerView(me), "loyalty", loyalty(me));
            }
            case "changeCustomerPassword": {
                Map<String, Object> me = requireCustomer();
                if (!Objects.equals(me.get("password"), str(args.get("currentPassword")))) {
                    throw error("Invalid login or password.", "graphql-authentication");
                }
                checkPassword(str(args.get("newPassword")));
                me.put("password", str(args.get("newPassword")));
                return customerView(me);
            }
            case "requestPasswordResetEmail": {
                Map<String, Object> c = findCustomer(str(args.get("email")));
                if (c == null) throw error("Cannot find the customer.", "graphql-no-such-entity");
                c.put("reset_token", randomId(32));
                return true;
            }
            case "resetPassword": {
                Map<String, Object> c = findCustomer(str(args.get("email")));
                if (c == null || c.get("reset_token") == null || !c.get("reset_token").equals(str(args.get("resetPasswordToken")))) {
                    throw error("The password token is mismatched. Reset and try again.", "graphql-input");
                }
                checkPassword(str(args.get("newPassword")));
                c.put("password", str(args.get("newPassword")));
                c.remove("reset_token");
                return true;
            }
            case "createCustomerAddress": return saveAddress(null, input);
            case "updateCustomerAddress": return saveAddress(integer(args.get("id")), input);
            case "deleteCustomerAddress": {
                Map<String, Object> me = requireCustomer();
                int id = integer(args.get("id"));
                List<Object> addresses = list(me.get("addresses"));
                Map<String, Object> a = addresses.stream().map(Shop::map).filter(x -> integer(x.get("id")) == id).findFirst()
                    .orElseThrow(() -> error("Could not find a address with ID \"" + id + "\"", "graphql-no-such-entity"));
                if (Boolean.TRUE.equals(a.get("default_shipping")) || Boolean.TRUE.equals(a.get("default_billing"))) {
                    throw error("Customer Address " + id + " is set as default address and can not be deleted", "graphql-input");
                }
                addresses.remove(a);
                return true;
            }
            case "addProductsToWishlist": {
                Map<String, Object> me = requireCustomer();
                List<Object> wishlist = list(me.get("wishlist"));
                List<Object> errors = new ArrayList<>();
                for (Object o : list(args.get("wishlistItems"))) {
                    String sku = str(map(o).get("sku"));
                    if (findSku(sku) == null) {
                        errors.add(obj("UserError", "code", "PRODUCT_NOT_FOUND", "message", "Could not find a product with SKU \"" + sku + "\""));
                        continue;
                    }
                    if (wishlist.stream().noneMatch(w -> sku.equals(map(w).get("sku")))) {
                        wishlist.add(obj(null, "id", nextId++, "sku", sku, "quantity", map(o).getOrDefault("quantity", 1.0),
                            "added_at", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))));
                    }
                }
                me.put("wishlist", wishlist);
                return obj("WishlistOutput", "wishlist", wishlist(me), "user_errors", errors);
            }
            case "removeProductsFromWishlist": {
                Map<String, Object> me = requireCustomer();
                List<Object> errors = new ArrayList<>();
                List<Object> wishlist = list(me.get("wishlist"));
                for (Object id : list(args.get("wishlistItemsIds"))) {
                    if (!wishlist.removeIf(w -> str(map(w).get("id")).equals(str(id)))) {
                        errors.add(obj("UserError", "code", "PRODUCT_NOT_FOUND", "message", "The wishlist item with ID \"" + id + "\" does not exist."));
                    }
                }
                return obj("WishlistOutput", "wishlist", wishlist(me), "user_errors", errors);
            }
            // Easy Orders
            case "easyOrders": {
                Map<String, Object> me = requireCustomer();
                List<Object> items = new ArrayList<>();
                for (Map<String, Object> e : easyOrders) {
                    if (integer(e.get("customer_id")) == integer(me.get("id")) && !"0".equals(str(e.get("status")))) items.add(easyOrderView(e));
                }
                return obj("EasyOrders", "items", items, "total_count", items.size());
            }
            case "belriNor":
            case "easyOrder":
                return easyOrderView(easyOrder(args.containsKey("subscription_id") ? args.get("subscription_id") : args.get("id")));
            case "saveBelriNor":
            case "saveEasyOrder":
                return saveEasyOrder(input.isEmpty() ? new LinkedHashMap<>(args) : input);
            default:
                // The unknown field fails only its own root field: Gql.execute catches the error,
                // puts null under that key and keeps resolving the other root fields. A spec
                // server rejects such a document in validation and returns no data at all.
                throw error("Cannot query field \"" + field + "\" on type \"" + (op.equals("mutation") ? "Mutation" : "Query") + "\".", "graphql");
        }
    }

    /** A delivery day's price: 15 for tomorrow, 0 for later days. */
    private static double dayCharge(LocalDate day) {
        return day.equals(LocalDate.now().plusDays(1)) ? 15 : 0;
    }

    private Map<String, Object> extraCharge(double amount) {
        Map<String, Object> s = store();
        return obj("ExtraCharge", "amount", amount, "formatted", s.get("symbol") + " " + String.format(Locale.ROOT, "%.2f", amount),
            "currency_symbol", s.get("symbol"), "currency_code", s.get("currency"));
    }

    /** The REST reset of a password (PUT V1/customers/password): true, or null for an unknown e-mail. */
    synchronized Boolean requestReset(String email) {
        Map<String, Object> c = findCustomer(email);
        if (c == null) return null;
        c.put("reset_token", randomId(32));
        return true;
    }

    /** Answers whether a checkout page may still be paid: an unpaid order, or the cart behind the page. */
    synchronized String describe(String kind, String id) {
        if (kind.equals("checkout")) {
            Cart c = carts.get(id);
            return c == null ? null : "Cart " + id + ": " + c.items.size() + " line(s), total "
                + map(map(cartView(c).get("prices")).get("grand_total")).get("value") + " " + store(c.country).get("currency");
        }
        for (Map<String, Object> o : orders) if (o.get("number").equals(id)) return "Order " + id + ": " + o.get("status");
        return null;
    }

    /** Keeps an event of the analytics service's event API (ShopServer) under its kind (addToBasket, groupView, order ...), or a delivery day's removal. */
    synchronized void track(String kind, Map<String, Object> event) {
        events.computeIfAbsent(kind, k -> new ArrayList<>()).add(event);
    }

    /** The events of one kind received so far, oldest first. */
    synchronized List<Map<String, Object>> events(String kind) {
        return new ArrayList<>(events.getOrDefault(kind, List.of()));
    }

    // endregion
}

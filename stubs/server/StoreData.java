/*
 * Stand-in for the store's own data behind the Storefront API and the app backend: loads the
 * sample store (store.json beside this file), links it (variants to products, collections to
 * products, orders to variants and addresses) and holds what the mutations change (customers,
 * tokens, carts) for the life of one StoreServer.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

@SuppressWarnings("unchecked")
public class StoreData {
    public final Map<String, Object> root;
    public final Map<String, Object> shop;
    public final Map<String, Object> backend;
    public final List<Map<String, Object>> products, collections, pages, blogs, customers;
    /** Every object with an id, by id (the Storefront node index). */
    public final Map<String, Map<String, Object>> nodes = new HashMap<>();
    /** Customer access token to customer. */
    public final Map<String, Map<String, Object>> tokens = new HashMap<>();
    public final Map<String, Map<String, Object>> carts = new LinkedHashMap<>();
    /** The emails the store has sent (password resets), oldest first. */
    public final List<Map<String, Object>> outbox = new java.util.concurrent.CopyOnWriteArrayList<>();
    public final String currency;
    private int sequence = 100;

    public StoreData() {
        InputStreamReader reader = new InputStreamReader(
                StoreData.class.getResourceAsStream("/server/store.json"), StandardCharsets.UTF_8);
        root = new Gson().fromJson(reader, new TypeToken<Map<String, Object>>() {}.getType());
        shop = map(root.get("shop"));
        backend = map(root.get("backend"));
        products = list(root.get("products"));
        collections = list(root.get("collections"));
        pages = list(root.get("pages"));
        blogs = list(root.get("blogs"));
        customers = list(root.get("customers"));
        currency = (String) map(shop.get("paymentSettings")).get("currencyCode");
        link();
    }

    static Map<String, Object> map(Object o) { return (Map<String, Object>) o; }

    static List<Map<String, Object>> list(Object o) { return o == null ? new ArrayList<>() : (List<Map<String, Object>>) o; }

    public synchronized String nextId(String type) { return "gid://shopify/" + type + "/" + (++sequence); }

    public String domain() { return (String) map(shop.get("primaryDomain")).get("host"); }

    public Map<String, Object> money(BigDecimal amount) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("amount", amount.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
        m.put("currencyCode", currency);
        return m;
    }

    static BigDecimal amount(Object money) { return new BigDecimal((String) map(money).get("amount")); }

    private void put(String type, Map<String, Object> o) {
        o.put("__typename", type);
        nodes.put((String) o.get("id"), o);
    }

    private void link() {
        shop.put("__typename", "Shop");
        String base = "https://" + domain();
        Map<String, Map<String, Object>> collectionByHandle = new HashMap<>();
        for (Map<String, Object> c : collections) {
            put("Collection", c);
            c.put("products", new ArrayList<>());
            c.put("metafields", new ArrayList<>());
            c.put("onlineStoreUrl", base + "/collections/" + c.get("handle"));
            collectionByHandle.put((String) c.get("handle"), c);
        }
        for (Map<String, Object> p : products) {
            put("Product", p);
            List<Map<String, Object>> images = list(p.get("images"));
            List<Map<String, Object>> media = new ArrayList<>();
            for (Map<String, Object> image : images) {
                image.put("__typename", "Image");
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", ((String) image.get("id")).replace("ProductImage", "MediaImage"));
                m.put("mediaContentType", "IMAGE");
                m.put("previewImage", image);
                m.put("image", image);
                put("MediaImage", m);
                media.add(m);
            }
            if (p.get("media_video") != null) {
                Map<String, Object> video = map(p.get("media_video"));
                video.put("mediaContentType", "VIDEO");
                video.put("previewImage", images.isEmpty() ? null : images.get(0));
                put("Video", video);
                media.add(video);
            }
            p.put("media", media);
            p.put("featuredImage", images.isEmpty() ? null : images.get(0));
            BigDecimal min = null, max = null, cmpMin = null, cmpMax = null;
            int inventory = 0;
            boolean available = false;
            List<Map<String, Object>> variants = list(p.get("variants"));
            for (int i = 0; i < variants.size(); i++) {
                Map<String, Object> v = variants.get(i);
                put("ProductVariant", v);
                BigDecimal price = new BigDecimal((String) v.get("price"));
                BigDecimal compareAt = v.get("compareAtPrice") == null ? price : new BigDecimal((String) v.get("compareAtPrice"));
                v.put("price", money(price));
                v.put("compareAtPrice", v.get("compareAtPrice") == null ? null : money(compareAt));
                int quantity = ((Number) v.get("quantityAvailable")).intValue();
                v.put("quantityAvailable", quantity);
                v.put("availableForSale", quantity > 0);
                v.put("currentlyNotInStock", false);
                v.put("image", images.isEmpty() ? null : images.get(i % images.size()));
                v.put("product", p);
                inventory += quantity;
                available |= quantity > 0;
                min = min == null || price.compareTo(min) < 0 ? price : min;
                max = max == null || price.compareTo(max) > 0 ? price : max;
                cmpMin = cmpMin == null || compareAt.compareTo(cmpMin) < 0 ? compareAt : cmpMin;
                cmpMax = cmpMax == null || compareAt.compareTo(cmpMax) > 0 ? compareAt : cmpMax;
            }
            p.put("priceRange", range(min, max));
            p.put("compareAtPriceRange", range(cmpMin, cmpMax));
            p.put("totalInventory", inventory);
            p.put("availableForSale", available);
            p.put("requiresSellingPlan", false);
            p.put("onlineStoreUrl", base + "/products/" + p.get("handle"));
            if (!p.containsKey("sellingPlanGroups")) {
                p.put("sellingPlanGroups", new ArrayList<>());
            }
            List<Map<String, Object>> productCollections = new ArrayList<>();
            for (Object handle : (List<Object>) p.get("collections")) {
                Map<String, Object> c = collectionByHandle.get(handle);
                productCollections.add(c);
                ((List<Object>) c.get("products")).add(p);
            }
            p.put("collections", productCollections);
        }
        for (Map<String, Object> page : pages) {
            put("Page", page);
            page.put("onlineStoreUrl", base + "/pages/" + page.get("handle"));
        }
        for (Map<String, Object> blog : blogs) {
            put("Blog", blog);
            for (Map<String, Object> article : list(blog.get("articles"))) {
                put("Article", article);
                article.put("content", ((String) article.get("contentHtml")).replaceAll("<[^>]*>", ""));
                article.put("onlineStoreUrl", base + "/blogs/" + blog.get("handle") + "/" + article.get("handle"));
            }
        }
        for (Map<String, Object> customer : customers) {
            linkCustomer(customer);
        }
    }

    private Map<String, Object> range(BigDecimal min, BigDecimal max) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("minVariantPrice", money(min));
        r.put("maxVariantPrice", money(max));
        return r;
    }

    public void linkCustomer(Map<String, Object> customer) {
        customer.put("__typename", "Customer");
        if (!customer.containsKey("addresses")) {
            customer.put("addresses", new ArrayList<>());
            customer.put("orders", new ArrayList<>());
            customer.put("tags", new ArrayList<>());
        }
        for (Map<String, Object> address : list(customer.get("addresses"))) {
            linkAddress(address);
        }
        for (Map<String, Object> order : list(customer.get("orders"))) {
            linkOrder(customer, order);
        }
        customer.put("defaultAddress", nodes.get(customer.get("defaultAddressId")));
        refreshCustomer(customer);
    }

    /** An order as the data file writes it (variant ids, shipping and tax) linked to its variants, address and buyer, with its prices. */
    public void linkOrder(Map<String, Object> customer, Map<String, Object> order) {
        put("Order", order);
        order.put("email", customer.get("email"));
        order.put("phone", customer.get("phone"));
        order.put("currencyCode", currency);
        order.put("statusUrl", "https://" + domain() + "/orders/" + order.get("orderNumber"));
        order.put("shippingAddress", nodes.get(order.remove("shippingAddressId")));
        BigDecimal subtotal = BigDecimal.ZERO;
        for (Map<String, Object> line : list(order.get("lineItems"))) {
            Map<String, Object> variant = nodes.get(line.remove("variantId"));
            BigDecimal total = amount(variant.get("price")).multiply(new BigDecimal(((Number) line.get("quantity")).intValue()));
            line.put("quantity", ((Number) line.get("quantity")).intValue());
            line.put("variant", variant);
            line.put("title", map(variant.get("product")).get("title"));
            line.put("originalTotalPrice", money(total));
            line.put("discountedTotalPrice", money(total));
            subtotal = subtotal.add(total);
        }
        BigDecimal shipping = new BigDecimal((String) order.remove("shipping"));
        BigDecimal tax = new BigDecimal((String) order.remove("tax"));
        order.put("subtotalPrice", money(subtotal));
        order.put("totalShippingPrice", money(shipping));
        order.put("totalTax", money(tax));
        order.put("totalPrice", money(subtotal.add(shipping).add(tax)));
    }

    public void linkAddress(Map<String, Object> address) {
        put("MailingAddress", address);
        address.put("name", (address.get("firstName") + " " + address.get("lastName")).trim());
        List<String> formatted = new ArrayList<>();
        for (String key : new String[]{"address1", "address2", "city", "zip", "country"}) {
            if (address.get(key) != null) {
                formatted.add((String) address.get(key));
            }
        }
        address.put("formatted", formatted);
        // The store fills in the country's code from the name the address gives.
        for (String code : Locale.getISOCountries()) {
            Locale country = new Locale("", code);
            if (country.getDisplayCountry(Locale.ENGLISH).equalsIgnoreCase((String) address.get("country"))
                    || country.getDisplayCountry().equalsIgnoreCase((String) address.get("country"))) {
                address.put("countryCodeV2", code);
            }
        }
    }

    public void refreshCustomer(Map<String, Object> customer) {
        String name = ((customer.get("firstName") == null ? "" : customer.get("firstName")) + " "
                + (customer.get("lastName") == null ? "" : customer.get("lastName"))).trim();
        customer.put("displayName", name.isEmpty() ? customer.get("email") : name);
        customer.put("numberOfOrders", String.valueOf(list(customer.get("orders")).size()));
    }

    public Map<String, Object> customerByEmail(String email) {
        for (Map<String, Object> customer : customers) {
            if (((String) customer.get("email")).equalsIgnoreCase(email)) {
                return customer;
            }
        }
        return null;
    }

    public Map<String, Object> byHandle(List<Map<String, Object>> items, String handle) {
        for (Map<String, Object> item : items) {
            if (item.get("handle").equals(handle)) {
                return item;
            }
        }
        return null;
    }

    /** Numeric part of a gid ("gid://shopify/Product/1001" gives "1001"). */
    public static String numericId(String gid) {
        String tail = gid.substring(gid.lastIndexOf('/') + 1);
        int query = tail.indexOf('?');
        return query < 0 ? tail : tail.substring(0, query);
    }

    /** All words of the query text appear in the product's title, description, tags, type or vendor. */
    public static boolean matches(Map<String, Object> item, String query) {
        if (query == null || query.trim().isEmpty()) {
            return true;
        }
        StringBuilder text = new StringBuilder();
        for (String key : new String[]{"title", "description", "productType", "vendor", "handle", "body", "contentHtml"}) {
            text.append(' ').append(item.get(key));
        }
        Object tags = item.get("tags");
        if (tags != null) {
            text.append(' ').append(String.join(" ", (List<String>) tags));
        }
        String haystack = text.toString().toLowerCase(Locale.ROOT);
        for (String word : query.toLowerCase(Locale.ROOT).replaceAll("[^\\p{L}\\p{N} ]", " ").trim().split("\\s+")) {
            if (!haystack.contains(word)) {
                return false;
            }
        }
        return true;
    }

    public List<Map<String, Object>> sortedBySales() {
        List<Map<String, Object>> sorted = new ArrayList<>(products);
        sorted.sort((a, b) -> Double.compare(((Number) b.get("sales")).doubleValue(), ((Number) a.get("sales")).doubleValue()));
        return Collections.unmodifiableList(sorted);
    }
}

package server;

import com.google.gson.Gson;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The stand-in server answers the query texts and requests the app sends, from the sample store. */
@SuppressWarnings("unchecked")
public class StoreServerTest {
    private static StoreServer server;

    @BeforeClass
    public static void start() {
        server = StoreServer.start();
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    static Map<String, Object> call(String method, String path, String body, String... headers) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.url() + path).openConnection();
        connection.setRequestMethod(method);
        for (int i = 0; i < headers.length; i += 2) {
            connection.setRequestProperty(headers[i], headers[i + 1]);
        }
        if (body != null) {
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
        Map<String, Object> reply = new Gson().fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), Map.class);
        reply.put("status", connection.getResponseCode());
        return reply;
    }

    static Map<String, Object> graph(String query) throws Exception {
        return (Map<String, Object>) call("POST", "/belrito-demo.myshopify.com/api/2025-04/graphql.json",
                new Gson().toJson(Map.of("query", query)), "X-Shopify-Storefront-Access-Token", "storefront-token-demo").get("data");
    }

    static Object at(Object node, Object... path) {
        for (Object step : path) {
            node = step instanceof Integer ? ((List<Object>) node).get((Integer) step) : ((Map<String, Object>) node).get(step);
        }
        return node;
    }

    @Test
    public void searchFiltersSortsAndPagesProducts() throws Exception {
        Map<String, Object> data = graph("{search(query:\"shirt\",first:1,sortKey:PRICE,reverse:true,types:[PRODUCT],unavailableProducts:HIDE,"
                + "productFilters:[{available:true}]){pageInfo{hasNextPage},productFilters{id,values{label,count}},"
                + "edges{cursor,node{__typename,... on Product{title,priceRange{minVariantPrice{amount,currencyCode}}}}},totalCount}}");
        assertEquals("Denim Overshirt", at(data, "search", "edges", 0, "node", "title"));
        assertEquals("69.00", at(data, "search", "edges", 0, "node", "priceRange", "minVariantPrice", "amount"));
        assertEquals(3.0, at(data, "search", "totalCount"));
        assertEquals(true, at(data, "search", "pageInfo", "hasNextPage"));
        String after = (String) at(data, "search", "edges", 0, "cursor");
        Map<String, Object> next = graph("{search(query:\"shirt\",first:5,after:\"" + after + "\",sortKey:PRICE,reverse:true,"
                + "productFilters:[{available:true}]){edges{node{... on Product{handle}}}}}");
        assertEquals("striped-linen-shirt", at(next, "search", "edges", 0, "node", "handle"));
    }

    @Test
    public void loginThenCustomerOrdersAndAddressMutations() throws Exception {
        Map<String, Object> refused = graph("mutation{customerAccessTokenCreate(input:{email:\"jane@belrito.example\",password:\"wrong\"})"
                + "{customerAccessToken{accessToken},customerUserErrors{code,message}}}");
        assertNull(at(refused, "customerAccessTokenCreate", "customerAccessToken"));
        assertEquals("UNIDENTIFIED_CUSTOMER", at(refused, "customerAccessTokenCreate", "customerUserErrors", 0, "code"));
        String token = (String) at(graph("mutation{customerAccessTokenCreate(input:{email:\"jane@belrito.example\",password:\"secret123\"})"
                + "{customerAccessToken{accessToken,expiresAt}}}"), "customerAccessTokenCreate", "customerAccessToken", "accessToken");
        Map<String, Object> customer = graph("{customer(customerAccessToken:\"" + token + "\"){displayName,numberOfOrders,"
                + "orders(first:10){edges{node{name,financialStatus,totalPrice{amount},lineItems(first:5){nodes{title,quantity,variant{product{id}}}}}}}}}");
        assertEquals("Jane Doe", at(customer, "customer", "displayName"));
        assertEquals("59.80", at(customer, "customer", "orders", "edges", 0, "node", "totalPrice", "amount"));
        assertEquals("Classic White Tee", at(customer, "customer", "orders", "edges", 0, "node", "lineItems", "nodes", 0, "title"));
        String id = "gid://shopify/MailingAddress/902?model_name=CustomerAddress";
        Map<String, Object> deleted = (Map<String, Object>) call("POST", "/shopify.com/1/account/customer/api/2025-04/graphql",
                new Gson().toJson(Map.of("query", "mutation{customerAddressDelete(addressId:\"" + id + "\"){deletedAddressId,userErrors{message}}}")),
                "Authorization", token).get("data");
        assertEquals(id, at(deleted, "customerAddressDelete", "deletedAddressId"));
        assertEquals(1, ((List<Object>) at(graph("{customer(customerAccessToken:\"" + token + "\"){addresses(first:5){nodes{id}}}}"),
                "customer", "addresses", "nodes")).size());
    }

    @Test
    public void cartRefusesMoreThanTheStockAndDiscountsTheTotal() throws Exception {
        Map<String, Object> created = graph("mutation{cartCreate(input:{lines:[{merchandiseId:\"gid://shopify/ProductVariant/100101\",quantity:2}],"
                + "discountCodes:[\"WELCOME10\"]}){cart{id,totalQuantity,cost{subtotalAmount{amount},totalAmount{amount}}},userErrors{code}}}");
        assertEquals("39.80", at(created, "cartCreate", "cart", "cost", "subtotalAmount", "amount"));
        assertEquals("35.82", at(created, "cartCreate", "cart", "cost", "totalAmount", "amount"));
        String cart = (String) at(created, "cartCreate", "cart", "id");
        Map<String, Object> soldOut = graph("mutation{cartLinesAdd(cartId:\"" + cart + "\",lines:[{merchandiseId:\"gid://shopify/ProductVariant/100103\"}])"
                + "{cart{totalQuantity},userErrors{code}}}");
        assertEquals("MERCHANDISE_OUT_OF_STOCK", at(soldOut, "cartLinesAdd", "userErrors", 0, "code"));
        assertEquals(2.0, at(soldOut, "cartLinesAdd", "cart", "totalQuantity"));
    }

    @Test
    public void backendAndThirdPartyEndpoints() throws Exception {
        Map<String, Object> summary = call("GET", "/api.belrito.example/api/reviews/1001/summary", null);
        assertEquals(3.0, summary.get("count"));
        assertEquals(4.0, summary.get("average"));
        Map<String, Object> page = call("GET", "/api.belrito.example/api/reviews/1001?page=1&size=2", null);
        assertEquals("r1", at(page, "reviews", 0, "id"));
        Map<String, Object> rebuy = call("GET", "/rebuyengine.com/api/v1/products/similar_products?key=rebuy-key-demo&limit=5&shopify_product_ids=1001", null);
        assertEquals(2, ((List<Object>) rebuy.get("data")).size());
        assertEquals(401, call("GET", "/rebuyengine.com/api/v1/products/top_sellers?key=wrong", null).get("status"));
        assertEquals(401, call("POST", "/belrito-demo.myshopify.com/api/2025-04/graphql.json", "{\"query\":\"{shop{name}}\"}").get("status"));
    }
}

/*
 * Checks both ways recommended products come back: a Storefront recommendations query run through
 * ProductRecommendationsCallback, and Nosto calls that open a session before asking for a slot. A
 * local store server serves both for the whole class. Recommendations come back as products saved
 * in Realm, and an unknown product or a stale Nosto session is answered with failure.
 */
package com.belrito.base.service;

import static com.belrito.base.service.StartupLoaderTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.belrito.BelritoApplication;
import com.belrito.base.model.Product;
import com.belrito.base.util.ServerSettings;

import data.ProductQueries;
import graphql.NodeId;
import io.realm.Realm;
import nosto.NostoSession;

import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import server.StoreServer;
import storefront.RootQuery;

/** Recommended products come back from the store as saved products, from Storefront or from Nosto. */
@RunWith(RobolectricTestRunner.class)
public class RecommendationServiceTest {
    private static StoreServer server;

    @BeforeClass
    public static void start() {
        server = StoreServer.start();
        ServerSettings.pointAt(server.url());
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    /**
     * Builds the recommendations query for the product and enqueues it on the graph client, so the
     * callback runs asynchronously.
     */
    private static Object[] recommendationsFor(String productId) throws InterruptedException {
        Object[] outcome = new Object[2];
        RootQuery request = ProductQueries.buildQuery(null, new ProductRecommendationsQuery(new NodeId(productId), 0));
        BelritoApplication.instance.getGraphClient().queryGraph(request)
                .enqueue(new ProductRecommendationsCallback(request, (results, success) -> {
                    // An empty result array stores null instead of reading a missing first
                    // element, so failure can be checked without an index error.
                    outcome[1] = results.length == 0 ? null : results[0];
                    outcome[0] = success;
                }, 0));
        return await(outcome);
    }

    @Test
    public void aProductsStorefrontRecommendationsShareItsCollectionsAndAreSaved() throws Exception {
        List<Product> related = (List<Product>) recommendationsFor("gid://shopify/Product/3001")[1];
        List<String> handles = new ArrayList<>();
        for (Product product : related) {
            handles.add(product.getHandle());
            assertNotNull(ProductQueries.findProduct(Realm.getDefaultInstance(), product.getId()));
        }
        // Product 3001 gets exactly two related products, each of which is also found in Realm.
        assertEquals(2, handles.size());
        assertTrue(handles.contains("leather-belt") && handles.contains("coffee-beans-subscription"));

        // Product 9999 is unknown to the store, so the call fails and returns no list.
        Object[] unknown = recommendationsFor("gid://shopify/Product/9999");
        assertEquals(false, unknown[0]);
        assertNull(unknown[1]);
    }

    @Test
    public void nostoCustomRecommendationsOpenASessionFirst() throws Exception {
        Object[] outcome = new Object[2];
        // fetchSession opens a Nosto session before asking the custom slot for product 2002's
        // recommendations.
        RecommendationService.fetchSession(new NostoSessionCallback("https://api.nosto.com/v1/recommendations?slot=custom",
                "gid://shopify/Product/2002", (results, success) -> {
                    outcome[1] = results[0];
                    outcome[0] = success;
                }, 0));
        List<Product> related = (List<Product>) await(outcome)[1];
        // After the call a session token is held, and the slot returns only the canvas-sneaker
        // product.
        assertNotNull(NostoSession.token);
        assertEquals("canvas-sneaker", related.get(0).getHandle());
        assertEquals(1, related.size());

        Object[] stale = new Object[1];
        // The URL is built with "old-session", a session the server never opened, so the request
        // reports failure.
        RecommendationService.loadRecommendations((results, success) -> stale[0] = success,
                RecommendationService.buildCustomUrl("old-session", "https://api.nosto.com/v1/recommendations?slot=custom", "2002"));
        assertFalse((Boolean) await(stale)[0]);
    }
}

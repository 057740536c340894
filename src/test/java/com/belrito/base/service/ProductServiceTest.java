/*
 * Checks that ProductService delivers products by id, by handle and by collection page, saving
 * them to Realm, against a local store server started once for the class. The callbacks fill
 * arrays that await from StartupLoaderTest returns once filled. The last test clicks a
 * ProductItemHolder for an unknown product and watches its loading dialog close without opening
 * anything.
 */
package com.belrito.base.service;

import static com.belrito.base.service.StartupLoaderTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import app.tasks2.ProductItemHolder;

import com.belrito.base.model.Product;
import com.belrito.base.model.SearchParams;
import com.belrito.base.util.ServerSettings;

import data.ProductQueries;
import graphql.NodeId;
import io.realm.Realm;

import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import server.StoreServer;

/** Products by id, by handle and by collection page reach their callbacks as the app's models. */
@RunWith(RobolectricTestRunner.class)
public class ProductServiceTest {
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

    @Test
    public void productsByIdAndHandleAreSavedBeforeTheCallbackHears() throws Exception {
        Object[] byId = new Object[1];
        // The assertions run inside the callback, so they check that the product, with its three
        // variants and first media key "Size", is already saved when the callback hears.
        ProductService.getProduct(new NodeId("gid://shopify/Product/1001"), success -> {
            byId[0] = success;
            Product saved = ProductQueries.findProduct(Realm.getDefaultInstance(), "gid://shopify/Product/1001");
            assertEquals("Classic White Tee", saved.getName());
            assertEquals(3, saved.getVariants().size());
            assertEquals("Size", saved.getMedia().get(0).getKey());
        });
        assertEquals(true, await(byId)[0]);

        Object[] byHandle = new Object[1];
        ProductService.fetchProductByHandle("wool-beanie", success -> byHandle[0] = success);
        assertEquals(true, await(byHandle)[0]);
        // The handle lookup saves product 3001 where a handle search can find it.
        assertEquals("gid://shopify/Product/3001", ProductQueries.findProductByHandle(Realm.getDefaultInstance(), "wool-beanie").getId());
    }

    @Test
    public void aCollectionPageComesInTheAskedOrder() throws Exception {
        Object[] page = new Object[3];
        // Collection 502 sorted by price with the flag set; the assertions show prices coming in
        // non-increasing order.
        ProductService.getProductsByCategory(null, null, "gid://shopify/Collection/502",
                (products, nextPage, hasNextPage, filters, total) -> {
                    page[0] = products;
                    page[1] = nextPage;
                    page[2] = hasNextPage;
                }, new SearchParams(storefront.SortKey.PRICE, true), null, null);
        List<Product> products = (List<Product>) await(page)[0];
        assertEquals(3, products.size());
        assertTrue(products.get(0).getPrice() >= products.get(1).getPrice());
        assertTrue(products.get(1).getPrice() >= products.get(2).getPrice());
        // hasNextPage is false, so all three products fit on one page.
        assertEquals(false, page[2]);
        // The page's products are also saved, so a Realm lookup by id returns the same name.
        assertEquals(products.get(2).getName(), ProductQueries.findProduct(Realm.getDefaultInstance(), products.get(2).getId()).getName());
    }

    @Test
    public void anUnknownProductClosesTheLoadingDialogAndOpensNothing() throws Exception {
        // A plain activity and a bare view give the holder just a context and a view to click.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ProductItemHolder holder = new ProductItemHolder(new View(activity));
        holder.context = activity;
        holder.productId = "gid://shopify/Product/9999";
        // Clicking shows a loading dialog while product 9999 is looked up.
        holder.onClick(holder.itemView);
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());

        // Polls for about 10 seconds; for the unknown product the dialog must close, no screen may
        // start and nothing may be saved.
        for (int i = 0; i < 500 && loading.isShowing(); i++) {
            Thread.sleep(20);
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        assertFalse(loading.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(ProductQueries.findProduct(Realm.getDefaultInstance(), "gid://shopify/Product/9999"));
    }
}

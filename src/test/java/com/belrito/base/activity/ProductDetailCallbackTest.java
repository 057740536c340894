/*
 * Checks ProductDetailCallback, the handler for a fetch-by-handle result started from the product
 * screen, against a local StoreServer. The server is started once for the class and ServerSettings
 * is pointed at it before any request. Each step shows a loading dialog, fetches by handle with a
 * callback that holds the screen, that dialog, the handle and the original link, then uses
 * opened() to wait for the next started activity. A known product handle is expected to carry a
 * productId, a collection handle to open CommonCategoryActivity with a categoryId, and an unknown
 * handle to fall back to viewing the original link.
 */
package com.belrito.base.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;

import com.belrito.base.service.BasketService;
import com.belrito.base.service.ProductService;
import com.belrito.base.util.AppUtils;
import com.belrito.base.util.ServerSettings;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import server.StoreServer;

/** A store link on the product screen that is not cached is fetched, then opened in the app or, unknown, as a link. */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailCallbackTest {
    private static StoreServer server;

    @BeforeClass
    public static void start() {
        server = StoreServer.start();
        // Must run before any fetch so the services send their requests to the local server.
        ServerSettings.pointAt(server.url());
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    /**
     * Polls up to 500 times with 20 ms sleeps, about 10 seconds, idling the main looper each round
     * so callback work posted there can run. It returns null if nothing was started in time, and
     * checks the dialog is closed in either case.
     */
    private static Intent opened(BaseProductDetailActivity screen, AlertDialog loading) throws InterruptedException {
        Intent next = null;
        for (int i = 0; i < 500 && next == null; i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
            next = shadowOf(screen).getNextStartedActivity();
        }
        // The callback is expected to dismiss the loading dialog whichever way it resolves,
        // including the fallback to a plain link.
        assertFalse(loading.isShowing());
        return next;
    }

    @Test
    public void productAndCollectionLinksOpenInTheAppAndAnUnknownHandleOpensTheLink() throws Exception {
        BaseProductDetailActivity screen = Robolectric.buildActivity(BaseProductDetailActivity.class).setup().get();
        Uri product = Uri.parse("https://belrito-demo.myshopify.com/products/wool-beanie");
        // One dialog is reused and shown again before each fetch, so each check that it is hidden
        // reflects the latest callback.
        AlertDialog loading = AppUtils.createProgressDialog(screen);
        loading.show();
        ProductService.fetchProductByHandle("wool-beanie", new ProductDetailCallback(screen, loading, "wool-beanie", product));
        // The handle "wool-beanie" maps to Product/3001 in the server's data, and that global id
        // is what the product screen receives.
        assertEquals("gid://shopify/Product/3001", opened(screen, loading).getStringExtra("productId"));

        Uri collection = Uri.parse("https://belrito-demo.myshopify.com/collections/shirts");
        loading.show();
        BasketService.fetchCollectionByHandle("shirts", new ProductDetailCallback(screen, loading, "shirts", collection));
        Intent category = opened(screen, loading);
        assertEquals(CommonCategoryActivity.class.getName(), category.getComponent().getClassName());
        assertEquals("gid://shopify/Collection/502", category.getStringExtra("categoryId"));

        Uri unknown = Uri.parse("https://belrito-demo.myshopify.com/products/no-such-product");
        loading.show();
        // This handle has no product on the server, so the callback's fallback is expected to open
        // the link as given.
        ProductService.fetchProductByHandle("no-such-product", new ProductDetailCallback(screen, loading, "no-such-product", unknown));
        Intent link = opened(screen, loading);
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(unknown, link.getData());
    }
}

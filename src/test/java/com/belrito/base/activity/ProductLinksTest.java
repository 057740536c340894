/*
 * Checks two ways a product is opened from outside the product list, both starting from the Theme3
 * main screen given by Theme3ScreensTest.launch(). A OneSignal in-app message click with a product
 * URL, and a card click sent through a Tolstoy page's JavaScript bridge, are each expected to
 * start an activity whose productId extra is the product's full global id. Both wait with waitFor
 * and peek at the started-activity queue rather than popping it.
 */
package com.belrito.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import app.checkout.ui.TolstoyJsBridge;
import app.listener.ResourceIds;

import com.belrito.StoreTest;
import com.belrito.base.fragment.TolstoyFragment;
import com.belrito.base.model.MenuItem;
import com.belrito.theme3.Theme3ScreensTest;
import com.belrito.theme3.activity.Theme3MainActivity;
import com.onesignal.OneSignal;

import org.junit.Test;

/** Products opened from a OneSignal in-app message and from a Tolstoy page's card. */
public class ProductLinksTest extends StoreTest {

    @Test
    public void anInAppMessageClickOpensItsProduct() throws Exception {
        // Registered click listeners persist across tests; clearing them leaves only those this
        // launch adds, so screens from earlier tests cannot react to the click.
        OneSignal.getInAppMessages().clickListeners.clear();
        Theme3MainActivity main = Theme3ScreensTest.launch();
        OneSignal.getInAppMessages().click("https://belrito-demo.myshopify.com/products/leather-belt");
        Intent[] opened = new Intent[1];
        // A one-slot array lets the lambda hand the peeked intent out, since lambdas can only
        // capture effectively final locals.
        waitFor(() -> (opened[0] = shadowOf(main).peekNextStartedActivity()) != null);
        assertEquals("gid://shopify/Product/3002", opened[0].getStringExtra("productId"));
    }

    @Test
    public void aTolstoyCardOpensItsProduct() throws Exception {
        Theme3MainActivity main = Theme3ScreensTest.launch();
        MenuItem row = new MenuItem();
        row.id = "tolstoy";
        row.type = "TOLSTOY";
        // A menu item typed "TOLSTOY" is what routes the main screen to the Tolstoy page.
        main.openItem(row, false, null);
        TolstoyFragment[] page = new TolstoyFragment[1];
        // Waits until the container holds a TolstoyFragment and its progressLy is set, so the
        // assertions below do not read a null view.
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(ResourceIds.container) instanceof TolstoyFragment
                && (page[0] = (TolstoyFragment) main.getSupportFragmentManager().findFragmentById(ResourceIds.container)).progressLy != null);
        assertEquals(View.GONE, page[0].progressLy.getVisibility());
        assertTrue(shadowOf(page[0].webView).getLastLoadDataWithBaseURL().data.contains("tolstoy-stories"));

        ((TolstoyJsBridge) shadowOf(page[0].webView).getJavascriptInterface("Android")).productCardClick("2002", null);
        // The bridge gets a bare numeric id "2002"; the opened product is expected to carry the
        // full global id Product/2002.
        Intent[] opened = new Intent[1];
        waitFor(() -> (opened[0] = shadowOf(main).peekNextStartedActivity()) != null);
        assertEquals("gid://shopify/Product/2002", opened[0].getStringExtra("productId"));
    }
}

/*
 * Drives the product page through Robolectric against the store the StoreTest base points at, and
 * checks four round trips. A tapped photo opens CommonShowPhotoActivity at that index, and the
 * index swiped to there comes back to the page. The video's full-screen button hands its position
 * to VideoFullscreenActivity and gets the later position back. A tab opens its own page, whose
 * add-to-cart uses the variant picked on the product page, and an option pair with no variant
 * raises a dialog. Robolectric does not pass results between separately built activities, so each
 * child screen's result is handed back to the page with receiveResult.
 */
package com.belrito.base.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrito.BelritoApplication;
import com.belrito.R;
import com.belrito.StoreTest;
import com.belrito.base.view.TouchImageView;
import com.belrito.theme3.activity.Theme3ProductDetailActivity;

import java.time.Duration;

import graphql.ResponseNode;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import storefront.CartLine;

/** The product page's full-screen photos and video, its tab pages and its variant dialog, from the page itself. */
public class ProductPageMediaTest extends StoreTest {

    /**
     * Opens product 1001; the tests expect a video at media index 2 and a "Size guide" tab on this
     * product.
     */
    static Theme3ProductDetailActivity productPage() throws Exception {
        return productPage("gid://shopify/Product/1001");
    }

    /**
     * Passes the id as the "productId" extra and runs create, start and resume. It returns only
     * once imagePagerAdapter is set, so callers can use the pager and its players without racing
     * the product load.
     */
    static Theme3ProductDetailActivity productPage(String productId) throws Exception {
        Intent intent = new Intent(BelritoApplication.instance, Theme3ProductDetailActivity.class);
        intent.putExtra("productId", productId);
        Theme3ProductDetailActivity page = Robolectric.buildActivity(Theme3ProductDetailActivity.class, intent).setup().get();
        waitFor(() -> page.imagePagerAdapter != null);
        return page;
    }

    @Test
    public void aTappedPhotoOpensThePhotosThereAndThePageComesBackToTheOneSwipedTo() throws Exception {
        Theme3ProductDetailActivity page = productPage();
        // false skips the smooth scroll so the pager is on page 1 at once; the idle runs the
        // posted page-change work before the click.
        page.imagePager.setCurrentItem(1, false);
        shadowOf(getMainLooper()).idle();
        page.imagePager.getChildAt(1).performClick();
        ShadowActivity.IntentForResult opened = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(1, opened.requestCode);

        // The photo screen is built from the very intent the page started, so it has to open on
        // the same index, 1.
        CommonShowPhotoActivity photos = Robolectric.buildActivity(CommonShowPhotoActivity.class, opened.intent).setup().get();
        assertEquals(1, photos.pager.getCurrentItem());
        // Waits for the second photo to get its drawable before swiping back to index 0.
        waitFor(() -> ((TouchImageView) photos.pager.getChildAt(1)).getDrawable() != null);
        photos.pager.setCurrentItem(0, false);
        photos.findViewById(R.id.closeButton).performClick();

        // The close button's result code and intent are delivered by hand. The 100 ms idle lets
        // delayed pager work run, after which the page must show index 0.
        shadowOf(page).receiveResult(opened.intent, shadowOf(photos).getResultCode(), shadowOf(photos).getResultIntent());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(0, page.imagePager.getCurrentItem());
    }

    @Test
    public void theVideosFullScreenButtonPlaysItThereAndItsCloseGivesBackThePositionReached() throws Exception {
        Theme3ProductDetailActivity page = productPage();
        // Checks that index 2 is a video, so the adapter has a player there.
        assertEquals("Video", page.imagePagerAdapter.mediaList.get(2).getMediaType());
        page.imagePager.setCurrentItem(2, false);
        shadowOf(getMainLooper()).idle();
        // Puts the inline player at 3000 ms, which the full-screen intent must carry as
        // "media_position".
        page.imagePagerAdapter.players.get(2).seekTo(3000);
        page.findViewById(R.id.videoFullscreenButton).performClick();
        Intent opened = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(3000, opened.getLongExtra("media_position", 0));

        VideoFullscreenActivity video = Robolectric.buildActivity(VideoFullscreenActivity.class, opened).setup().get();
        assertEquals(3000, video.getPlayer().getCurrentPosition());
        // Forward adds 10 seconds: 3000 + 10000 = 13000, the position the page's player must reach
        // once the result comes back.
        video.findViewById(R.id.forwardButton).performClick();
        video.findViewById(R.id.closeButton).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(video).getResultCode());

        shadowOf(page).receiveResult(opened, Activity.RESULT_OK, shadowOf(video).getResultIntent());
        assertEquals(13000, page.imagePagerAdapter.players.get(2).getCurrentPosition());
    }

    @Test
    public void aTabOpensItsPageWhichAddsThePickedVariantToTheCart() throws Exception {
        Theme3ProductDetailActivity page = productPage();
        LinearLayout tabs = page.findViewById(R.id.product_info_tabs);
        // A one-slot array lets the lambda store the tab it finds, because locals captured by a
        // lambda must be effectively final.
        TextView[] tab = new TextView[1];
        // Tabs appear only after the product loads, so the scan repeats until a TextView reading
        // "Size guide" exists; if several match, the last one is kept.
        waitFor(() -> {
            for (int i = 0; i < tabs.getChildCount(); i++) {
                if (tabs.getChildAt(i) instanceof TextView && "Size guide".equals(((TextView) tabs.getChildAt(i)).getText().toString())) {
                    tab[0] = (TextView) tabs.getChildAt(i);
                }
            }
            return tab[0] != null;
        });
        // Size M is picked before the tab opens, so the tab page must add variant 100102, as the
        // last assertion expects.
        page.varinatController.selectOption("Size", "M");
        tab[0].performClick();

        DetailTabDescriptionActivity tabPage = Robolectric.buildActivity(DetailTabDescriptionActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        assertEquals("Size guide", ((TextView) tabPage.findViewById(R.id.titleText)).getText().toString());
        tabPage.findViewById(R.id.addToCartButton).performClick();
        Intent[] basket = new Intent[1];
        // Add-to-cart finishes asynchronously; peek waits for the basket intent without taking it
        // off the queue.
        waitFor(() -> (basket[0] = shadowOf(tabPage).peekNextStartedActivity()) != null);
        assertEquals(CommonBasketActivity.class.getName(), basket[0].getComponent().getClassName());
        assertEquals(View.GONE, tabPage.getProgressView().getVisibility());
        CartLine line = (CartLine) BelritoApplication.getCartLines().get(0);
        assertEquals("gid://shopify/ProductVariant/100102", ((ResponseNode) line.getField("merchandise")).getId().value);
    }

    @Test
    public void optionsMatchingNoVariantAskToPickAgainOrToLoadTheProductAgain() throws Exception {
        // On product 2002, size 41 with colour Brown is a pair that no variant has.
        Theme3ProductDetailActivity page = productPage("gid://shopify/Product/2002");
        page.varinatController.selectOption("Size", "41");
        page.varinatController.selectOption("Color", "Brown");
        // The negative button means pick again, and it has to drop the last choice, Color, from
        // selectedOptions.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(page.varinatController.selectedOptions.containsKey("Color"));

        // Picks the same unmatched pair again. The positive button reloads the product, and the
        // test expects the page to be destroyed as a result.
        page.varinatController.selectOption("Color", "Brown");
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(page::isDestroyed);
    }
}

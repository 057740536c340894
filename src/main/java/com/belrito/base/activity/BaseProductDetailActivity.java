package com.belrito.base.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.android.volley.RequestQueue;
import com.belrito.base.model.Product;
import com.belrito.base.service.ProductService;
import com.belrito.base.util.AppUtils;

import org.greenrobot.eventbus.EventBus;

import common.VariantController;

import java.util.List;

import data.ProductQueries;
import io.realm.Realm;

/** The base of the product detail screens. */
public class BaseProductDetailActivity extends BelritoBaseActivity {
    /** The screen's Volley queue (the size chart look-up), made when first needed. */
    public RequestQueue requestQueue;
    /** Set once the media pager has been sized and filled. */
    public boolean layoutInitialized;
    /** The variant picker whose options matched no variant (confirmMissingVariant). */
    public VariantController variantPicker;

    /** The screen's common set-up: it hears the events of its variant picker and media pager. */
    public void initViews() {
        // initViews may run more than once, and EventBus throws when the same subscriber registers
        // twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super, so no event reaches a destroyed screen.
        EventBus.getDefault().unregister(this);
        // The queue exists only once the size chart has been looked up. stop halts its dispatch.
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }

    /** Opens the product in a product screen like this one. */
    public void openProduct(Product product) {
        // getClass() makes a subclass open its own kind of screen.
        Intent intent = new Intent(this, getClass());
        intent.putExtra("productId", product.getId());
        startActivity(intent);
    }

    /** Opens the product with this id (global or numeric), fetching it first when it is not stored. */
    public void loadProduct(int kind, String productId, String variantId) {
        String numericId = AppUtils.toComparableId(productId);
        String id = "gid://shopify/Product/" + numericId;
        Product product = ProductQueries.getProduct(Realm.getDefaultInstance(), id);
        if (product != null) {
            openProduct(product);
            return;
        }
        // After the load the product is read again on the UI thread. Nothing opens if the load
        // failed or the product is still not stored.
        ProductService.loadProduct(numericId, success -> runOnUiThread(() -> {
            Product fetched = ProductQueries.getProduct(Realm.getDefaultInstance(), id);
            if (success && fetched != null) {
                openProduct(fetched);
            }
        }));
    }

    /** Opens a product tab's page (a page link of the product page) with the variant picked here. */
    public void handleLink(String pageId, String title, String productId) {
        Intent intent = new Intent(this, DetailTabDescriptionActivity.class);
        intent.putExtra("pageId", pageId);
        intent.putExtra("title", title);
        intent.putExtra("productId", productId);
        // Null here unless a subclass overrides selectedVariantId.
        intent.putExtra("variantId", selectedVariantId());
        startActivity(intent);
    }

    /** The id of the variant picked on the page, or null. */
    public String selectedVariantId() {
        return null;
    }

    /**
     * The picked options match no variant of the stored product: asks whether to load the product
     * again (ProductDialogCallback), or else to pick the index-th option again.
     */
    public void confirmMissingVariant(VariantController controller, int index, String selection) {
        // Kept so that showVariantOptions works on this same picker.
        variantPicker = controller;
        AlertDialog dialog = new AlertDialog.Builder(this).setMessage(com.belrito.R.string.product_variant_missing).create();
        ProductDialogCallback callback = new ProductDialogCallback(dialog, getIntent().getStringExtra("productId"), this, selection, index);
        // Both buttons answer the same callback: true reloads, false goes back to the pick.
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(com.belrito.R.string.product_reload), (d, which) -> callback.onSecondaryResult(true));
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(com.belrito.R.string.button_title_cancel), (d, which) -> callback.onSecondaryResult(false));
        dialog.show();
    }

    /** Takes back the pick of the index-th option (selection), for the shopper to pick again. */
    public void showVariantOptions(int index, String selection, String productId) {
        // Does nothing until confirmMissingVariant has set a picker.
        if (variantPicker != null) {
            variantPicker.selectOption(variantPicker.product.getMedia().get(index).getKey(), selection);
        }
    }

    /** Opens a link that the app does not show itself. */
    public void handleUrl(Uri uri) {
        // Throws ActivityNotFoundException when no app can view the link.
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    /** Shows one instalment's amount, or hides the row when there is none. */
    public void bindInstalment(LinearLayout layout, Double price, String currency, TextView title, ImageView image) {
        // Only a missing price hides the row. A price of 0 still shows.
        if (price == null) {
            layout.setVisibility(View.GONE);
            return;
        }
        layout.setVisibility(View.VISIBLE);
        title.setText(getString(com.belrito.R.string.product_instalment_title,
                AppUtils.formatPrice(String.valueOf(price), currency)));
    }

    /** The product's description in the web view, added to the info area. */
    public void pageLoadFuture(Product product, WebView webView, LinearLayout layout) {
        webView.loadDataWithBaseURL(null, AppUtils.wrapHtml(this, product.getDescription()), "text/html; charset=utf-8", "UTF-8", null);
        // A view already in a parent is not added again, since addView would throw.
        if (webView.getParent() == null) {
            layout.addView(webView);
        }
    }

    /** A metafield of the product; the product model keeps none, so there is no value. */
    public static String getMetafieldValue(Product product, String namespace, String key) {
        return null;
    }

    /** The items as one comma-separated text ("" for none). */
    public static String listToString(List<?> items) {
        // For example, ["a","b"] gives "a,b". Both null and an empty list give "".
        return items == null ? "" : TextUtils.join(",", items);
    }

    /** Shows the product's first media page in the pager. */
    public static void bindProductImages(Product product, ViewPager pager) {
        // Redraws the pages already shown, then jumps to the first one without animation.
        if (pager.getAdapter() != null) {
            pager.getAdapter().notifyDataSetChanged();
        }
        pager.setCurrentItem(0, false);
    }
}

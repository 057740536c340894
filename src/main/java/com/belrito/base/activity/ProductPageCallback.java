/*
 * One class plays two roles, chosen by the constructor. The first constructor builds the pages
 * callback, which renders the description and the tab rows. The second builds the fetch answer,
 * which holds the shared flags and a reference to that pages callback. When the fetch answer runs,
 * it sets its own flag and calls the pages callback only if the tag-pages flag is already true.
 */
package com.belrito.base.activity;

import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrito.base.model.Page;
import com.belrito.base.model.Product;
import com.belrito.base.model.ProductPageConfig;
import com.belrito.base.model.ShopSettings;
import com.belrito.base.service.CallbackWrapper;
import com.belrito.base.util.ActionCallback;
import com.belrito.base.util.AppUtils;

import data.ProductQueries;
import io.realm.Realm;
import kotlin.jvm.internal.Ref;

/**
 * The product page's info pages. As the pages callback (onComplete, once the theme's pages and the
 * product's tab pages are stored): the description, then a tab row a page, opening it. As the answer
 * of the theme's pages fetch (onResult): marks them stored and, when the tab pages are stored too,
 * tells the pages callback.
 */
public final class ProductPageCallback implements ActionCallback, CallbackWrapper {
    public final BaseProductDetailActivity activity;
    public final Product product;
    public final WebView webView;
    public final LinearLayout layout;
    /**
     * These mutable flags are shared with whoever holds the same Ref objects. They are null in
     * pages-callback instances, so onResult only works on instances from the second constructor.
     */
    public final Ref.BooleanRef pagesDone;
    public final Ref.BooleanRef tagPagesDone;
    public final ProductPageCallback pagesCallback;

    public ProductPageCallback(BaseProductDetailActivity activity, Product product, WebView webView, LinearLayout layout) {
        this.activity = activity;
        this.product = product;
        this.webView = webView;
        this.layout = layout;
        this.pagesDone = null;
        this.tagPagesDone = null;
        this.pagesCallback = null;
    }

    public ProductPageCallback(BaseProductDetailActivity activity, Ref.BooleanRef pagesDone, Ref.BooleanRef tagPagesDone,
                               ProductPageCallback pagesCallback) {
        this.activity = activity;
        this.product = null;
        this.webView = null;
        this.layout = null;
        this.pagesDone = pagesDone;
        this.tagPagesDone = tagPagesDone;
        this.pagesCallback = pagesCallback;
    }

    @Override
    public void onResult(Object[] results, boolean success) {
        // Both flags are set and checked on the UI thread, so the check and the call happen on one
        // thread.
        activity.runOnUiThread(() -> {
            // The success argument is ignored, so a failed fetch still counts as done.
            pagesDone.element = true;
            if (tagPagesDone.element) {
                pagesCallback.onComplete(true);
            }
        });
    }

    @Override
    public void onComplete(boolean success) {
        // The description is rendered first. Tab rows are then appended in order: the theme's page
        // links, then the tag tabs.
        activity.pageLoadFuture(product, webView, layout);
        Realm realm = Realm.getDefaultInstance();
        ShopSettings theme = ProductQueries.getThemeConfig(realm);
        if (theme.getProductPageConfig() != null) {
            for (ProductPageConfig.PageLink link : theme.getProductPageConfig().getPageLinks()) {
                String id = "PAGEID".equals(link.getType()) ? "gid://shopify/Page/" + link.getReference().realmGet$id()
                        : BaseProductDetailActivity.getMetafieldValue(product, link.getReference().getNamespace(), link.getReference().getKey());
                // An empty id gives a null page, which addTab skips. Type 0 marks a tab from the
                // theme's links.
                addTab(TextUtils.isEmpty(id) ? null : realm.where(Page.class).equalTo("pageId", id).findFirst(), 0);
            }
        }
        for (String tag : product.getTags()) {
            if (tag.contains("__tab") && tag.contains(":")) {
                // For example, the tag "size__tab:size-guide" looks up the handle "size-guide".
                // Only the part between the first and second colon is used.
                addTab(realm.where(Page.class).equalTo("handle", tag.split(":")[1]).findFirst(), 1);
            }
        }
    }

    /** A stored page as a tab row under the description: tapping its title opens the page. */
    private void addTab(Page page, int type) {
        // A page missing from the local store produces no row.
        if (page == null) {
            return;
        }
        TextView title = new TextView(activity);
        // The 12 dp padding is converted to pixels for the screen's density.
        int padding = AppUtils.dpToPx(12, activity);
        title.setPadding(padding, padding, padding, padding);
        title.setText(page.getTitle());
        // The listener receives the type, so the opened page knows whether the tab came from the
        // theme (0) or a tag (1).
        title.setOnClickListener(new ProductDetailClickListener(activity, page.getPageId(), page.getTitle(), product.getId(), type));
        layout.addView(title);
    }
}

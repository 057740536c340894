package com.belrito.base.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.belrito.R;
import com.belrito.base.model.Page;
import com.belrito.base.model.Product;
import com.belrito.base.service.BasketService;
import com.belrito.base.service.ProductService;
import com.belrito.base.util.AlertDialogHelper;
import com.belrito.base.util.AppUtils;

import java.util.HashMap;

import app.dispatch.DispatchTask;
import data.ProductQueries;
import io.realm.Realm;

/**
 * A product detail tab's screen ("pageId", "title"): the page, and an add to cart of the product
 * ("productId") in the variant picked on its page ("variantId"), which opens the basket once added.
 */
public class DetailTabDescriptionActivity extends BelritoBaseActivity {
    public android.view.View progressView;
    public String productId;
    public String variantId;

    public android.view.View getProgressView() {
        return progressView;
    }

    /** An information alert (kind 0) with the title and message. */
    public void showAlert(int kind, String title, String message) {
        // Always an OK button; the message is shown as given.
        new AlertDialogHelper(this).showAlert(title, message, getString(app.listener.StringIds.button_title_ok), null, true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_tab_description);
        productId = getIntent().getStringExtra("productId");
        variantId = getIntent().getStringExtra("variantId");
        progressView = findViewById(R.id.progressView);
        findViewById(R.id.backButton).setOnClickListener(new BackClickListener(this, 0));
        ((TextView) findViewById(R.id.titleText)).setText(getIntent().getStringExtra("title"));
        // Without a stored page of this id the web view stays empty.
        Page page = Realm.getDefaultInstance().where(Page.class).equalTo("pageId", getIntent().getStringExtra("pageId")).findFirst();
        if (page != null) {
            ((WebView) findViewById(R.id.tabWebView)).loadDataWithBaseURL(null, AppUtils.wrapHtml(this, page.getBody()),
                    "text/html; charset=utf-8", "UTF-8", null);
        }
        findViewById(R.id.addToCartButton).setOnClickListener(view -> addToCart());
    }

    /**
     * Loads the product first when it is not stored (DetailTabCallback's onComplete), then makes sure
     * the shopper has a cart (its onCompleted), where DetailTabResultRunnable adds the line.
     */
    public void addToCart() {
        Product product = ProductQueries.getProduct(Realm.getDefaultInstance(), productId);
        // A simple product's first variant is taken, and kept for later taps.
        if (variantId == null && product != null && AppUtils.isSimpleProduct(product)) {
            variantId = product.getVariants().get(0).getId();
        }
        // A product with several variants and none picked gets an alert asking for one; nothing is
        // loaded.
        if (variantId == null && product != null) {
            progressView.setVisibility(View.GONE);
            new DispatchTask(this, getString(R.string.product_add_to_cart), getString(R.string.product_tab_choose_variant), 18).run();
            return;
        }
        // The loader shows for both the product load and the cart request.
        progressView.setVisibility(View.VISIBLE);
        DetailTabCallback callback = new DetailTabCallback(this, variantId);
        if (product == null) {
            // The product is loaded first; the callback goes on to the cart once it is in.
            ProductService.loadProduct(AppUtils.toComparableId(productId), callback);
        } else {
            BasketService.addToCartWithParams(new HashMap<>(), (results, success) -> callback.onCompleted(success));
        }
    }
}

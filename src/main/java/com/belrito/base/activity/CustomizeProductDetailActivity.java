package com.belrito.base.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import app.tasks.ContextualWebViewClient;

import com.belrito.base.model.AppConfig;
import com.belrito.base.service.BasketService;
import com.belrito.base.service.ProductService;
import com.belrito.base.util.ActionCallback;
import com.belrito.base.util.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The product customizer screen: a web app that builds a product's customization. */
public class CustomizeProductDetailActivity extends BelritoBaseActivity {
    /** The customization requests still running. */
    public int pendingRequestCount;
    /** Shown while the customization's lines go into the basket. */
    public AlertDialog progressDialog;
    /** Shown while the customizer page loads. */
    public AlertDialog loadingDialog;
    /** The customizer page: the "zakeke" integration's customizerUrl for the product and the variant picked. */
    public WebView webView;

    /**
     * Loads the product of each of the customization's lines ("productId"); DispatchRunnable 17
     * counts the loads down and tells the callback once all are in, or at the first that fails.
     */
    public static void applyCustomization(Activity activity, List lines, ActionCallback callback) {
        // Only this screen may be passed; any other activity throws ClassCastException here.
        CustomizeProductDetailActivity screen = (CustomizeProductDetailActivity) activity;
        // Set before any load starts, so an early answer cannot bring the count down first. With
        // no lines it is 0 and no load runs.
        screen.pendingRequestCount = lines.size();
        for (Object line : lines) {
            Object productId = ((Map<?, ?>) line).get("productId");
            // JSON numbers may come as 12.0; longValue makes that "12", and any other id is kept
            // as its text.
            ProductService.loadProduct(productId instanceof Number ? String.valueOf(((Number) productId).longValue()) : String.valueOf(productId),
                    new AddressCallbackAdapter(3, screen, callback));
        }
    }

    /**
     * Adds the customization's lines (each with its "variantId" and "quantity") to the basket;
     * ProductDetailResultCallback of the kind opens the basket once they are in.
     */
    public void addAllToBasket(int kind, ArrayList lines) {
        HashMap<String, Integer> variants = new HashMap<>();
        for (Object line : lines) {
            Map<?, ?> item = (Map<?, ?>) line;
            Object variantId = item.get("variantId");
            Object quantity = item.get("quantity");
            // A missing quantity counts as 1, and a variant listed twice keeps only its last
            // quantity.
            variants.put(AppUtils.encodeVariantId(variantId instanceof Number ? String.valueOf(((Number) variantId).longValue()) : String.valueOf(variantId)),
                    quantity instanceof Number ? ((Number) quantity).intValue() : 1);
        }
        // A fresh dialog replaces the one made in onCreate.
        progressDialog = AppUtils.createProgressDialog(this);
        progressDialog.show();
        BasketService.addItems(variants, new ProductDetailResultCallback(this, kind));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        progressDialog = AppUtils.createProgressDialog(this);
        loadingDialog = AppUtils.createProgressDialog(this);
        webView = new WebView(this);
        // The customizer page and its bridge need JavaScript.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new ContextualWebViewClient(this, 11));
        // The page reaches the bridge by the name "Android".
        webView.addJavascriptInterface(new WebAppInterface(), "Android");
        setContentView(webView);
        String page = AppConfig.getIntegrationValue("zakeke", "customizerUrl");
        // Without the integration's customizerUrl the web view stays blank.
        if (page != null) {
            // appendQueryParameter encodes the ids for the query string.
            webView.loadUrl(Uri.parse(page).buildUpon()
                    .appendQueryParameter("productId", getIntent().getStringExtra("productId"))
                    .appendQueryParameter("variantId", getIntent().getStringExtra("chooseVariant")).build().toString());
        }
    }

    /**
     * Adds the variant of the customized product to the basket once the shopper has a cart;
     * ProductAddCallback adds the line (ProductDetailResultCallback 1 opens the basket) or tries again.
     */
    public void addToBasket(int quantity, long productId, long variantId) {
        ProductAddCallback callback = new ProductAddCallback(this, variantId, productId, quantity);
        // The cart is asked for with no parameters; ProductAddCallback decides on the result.
        BasketService.addToCartWithParams(new HashMap(), (results, success) -> callback.onCompleted(success));
    }

    /** The customizer page's bridge to the screen ("Android" in the page). */
    public class WebAppInterface {
        public final CustomizeProductDetailActivity activity = CustomizeProductDetailActivity.this;

        /** The customized product's variant goes into the basket once the product is loaded. */
        @JavascriptInterface
        public void addToCart(long productId, long variantId) {
            // Bridge calls arrive on a web view thread, not the main one, so the work is handed to
            // the UI thread.
            activity.runOnUiThread(new WebAppLoadRunnable(this, productId, variantId));
        }

        /** The customization's lines (JSON: productId, variantId, quantity) go into the basket together. */
        @JavascriptInterface
        public void addLinesToCart(String lines) {
            // The lines come as the page's JSON text and are passed on as they are.
            activity.runOnUiThread(new ActivityCallbackRunnable(0, this, lines));
        }
    }
}

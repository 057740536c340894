package com.belrito.base.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;

import app.tasks.ContextualWebViewClient;

import com.belrito.base.model.AppConfig;
import com.belrito.base.service.BasketService;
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

    /** Saves the customization's lines; the callback is told when it is done. */
    public static void applyCustomization(Activity activity, List lines, ActionCallback callback) {
        callback.onComplete(true);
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
            variants.put(AppUtils.encodeVariantId(variantId instanceof Number ? String.valueOf(((Number) variantId).longValue()) : String.valueOf(variantId)),
                    quantity instanceof Number ? ((Number) quantity).intValue() : 1);
        }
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
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new ContextualWebViewClient(this, 11));
        setContentView(webView);
        String page = AppConfig.getIntegrationValue("zakeke", "customizerUrl");
        if (page != null) {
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
        BasketService.addToCartWithParams(new HashMap(), (results, success) -> callback.onCompleted(success));
    }

    /** The customizer page's bridge to the screen. */
    public class WebAppInterface {
        public final CustomizeProductDetailActivity activity = CustomizeProductDetailActivity.this;
    }
}

package com.belrito.base.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import com.belrito.BelritoApplication;
import com.belrito.base.util.AppUtils;
import com.belrito.base.util.ServerSettings;

/**
 * The preview app's start screen: a store's preview is signed in to with a scanned code, kept,
 * and opened (the app then shows that store).
 */
public class ScanActivity extends BelritoBaseActivity {
    /** Whether the app shows a store's preview. */
    public static boolean previewMode;

    public View progressView;
    public String previewAppId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        progressView = new ProgressBar(this);
        setContentView(progressView);
    }

    /** Keeps the preview the code signed in to, so the next start opens it again. */
    public static void savePreviewApp(ScanActivity activity, String accessToken, String storefrontToken, String shopDomain,
                                      String iconUrl, String applicationId) {
        BelritoApplication.instance.preferences.edit().putString("previewAccessToken", accessToken)
                .putString("previewStorefrontToken", storefrontToken).putString("previewShopDomain", shopDomain)
                .putString("previewIconUrl", iconUrl).putString("previewApplicationId", applicationId).commit();
    }

    /** Shows the store of the preview: the app starts again on that shop. */
    public static void openPreview(Activity activity, String storefrontToken, String shopDomain) {
        previewMode = true;
        ServerSettings.storefrontToken = storefrontToken;
        ServerSettings.shopDomain = shopDomain;
        AppUtils.restartApp(activity);
    }

    /** The preview app may go on: the kept preview opens, or the scanner when none is kept. */
    public static void continueLaunch(ScanActivity activity) {
        SharedPreferences preferences = BelritoApplication.instance.preferences;
        String shopDomain = preferences.getString("previewShopDomain", null);
        if (shopDomain != null) {
            openPreview(activity, preferences.getString("previewStorefrontToken", null), shopDomain);
        } else {
            startScanner(activity);
        }
    }

    /** Opens the barcode scanner for a preview code. */
    public static void startScanner(ScanActivity activity) {
        activity.startActivityForResult(new Intent("com.google.zxing.client.android.SCAN"), 0);
    }
}

package com.belrito.base.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import com.belrito.BelritoApplication;
import com.belrito.R;
import com.belrito.base.service.PreviewConfigLoader;
import com.belrito.base.util.AlertDialogHelper;
import com.belrito.base.util.AppUtils;
import com.belrito.base.util.ServerSettings;

import data.ProductQueries;

import io.realm.Realm;
import io.swagger.client.ApiCallback;
import io.swagger.client.ApiException;
import io.swagger.client.model.PreviewAuthResponseDto;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The preview app's start screen: a store's preview is signed in to with a scanned code, kept,
 * and opened (the app then shows that store); a kept one is opened again once its app's properties
 * allow it. Its buttons open the kept preview again, scan
 * another code, or open the store owner's panel sections (after the owner signs in).
 */
public class ScanActivity extends PreviewConfigActivity {
    /** The scanner's request, and the owner's sign-in (which may hand back a code scanned there). */
    public static final int SCAN_REQUEST = 0;
    public static final int LOGIN_REQUEST = 1;

    public SharedPreferences preferences;
    public View progressView;
    public String previewAppId;
    /** The panel section to open once the owner has signed in. */
    public String pendingSection;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferences = BelritoApplication.instance.preferences;
        setContentView(R.layout.activity_scan);
        progressView = findViewById(R.id.progressView);
        findViewById(R.id.previewButton).setOnClickListener(new ScanClickListener(this, 0));
        findViewById(R.id.appIcon).setOnClickListener(new ScanClickListener(this, 1));
        findViewById(R.id.scanButton).setOnClickListener(v -> new ScanRunnable(new ScanHolder(this), 0).run());
        int[] sections = {R.id.pushNotificationButton, R.id.profileButton, R.id.messageButton};
        for (int i = 0; i < sections.length; i++) {
            findViewById(sections[i]).setOnClickListener(new ScanMenuClickListener(this, i));
        }
        // A kept preview's app is asked first whether it must be updated (PreviewConfigLoader).
        if (preferences.getString("previewApplicationId", null) != null) {
            new PreviewConfigLoader(this).load();
        } else {
            continueLaunch(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled scan or sign-in changes nothing.
        if (resultCode != RESULT_OK) {
            return;
        }
        // The code is tested before the request code, so a result carrying a code always starts a
        // preview, even from the sign-in.
        String code = data == null ? null : data.getStringExtra("SCAN_RESULT");
        if (code != null) {
            attemptPreview(code);
        } else if (requestCode == LOGIN_REQUEST) {
            // A sign-in without a code opens the section asked for before it. A scan without a
            // code does nothing.
            openSection(this, pendingSection);
        }
    }

    /** Signs in to the preview a code (its access token) opens; the answer is kept and shown (ActivityCallbackRunnable 12). */
    public void attemptPreview(String accessToken) {
        // The progress stays visible until the failure handler or the success step deals with it.
        progressView.setVisibility(View.VISIBLE);
        // The holder is made before the call so the success step can reach this screen.
        ScanHolder holder = new ScanHolder(this);
        Map<String, Object> body = new HashMap<>();
        body.put("accessToken", accessToken);
        BelritoApplication.instance.getApiClient().callAsync("POST", "/api/preview/auth", null, body,
                PreviewAuthResponseDto.class, new ApiCallback<PreviewAuthResponseDto>() {
                    @Override
                    public void onFailure(ApiException e, int statusCode, Map<String, List<String>> headers) {
                        // Both answers go through runOnUiThread before any view is touched.
                        runOnUiThread(() -> {
                            progressView.setVisibility(View.GONE);
                            // Every failure, whatever its status code, is reported as an invalid
                            // code.
                            new AlertDialogHelper(ScanActivity.this).showAlert(getString(R.string.preview_alert_message_invalid_code), null);
                        });
                    }

                    @Override
                    public void onSuccess(PreviewAuthResponseDto result, int statusCode, Map<String, List<String>> headers) {
                        runOnUiThread(new ActivityCallbackRunnable(12, holder, result));
                    }
                });
    }

    /** Opens a section of the store owner's panel ("push_notification", "your_profile", "message"); the owner signs in first. */
    public static void openSection(ScanActivity activity, String section) {
        // The section is stored even when the owner is already signed in. Each request overwrites
        // it, so only the last one asked opens after sign-in.
        activity.pendingSection = section;
        // A null session token means the owner has not signed in.
        if (CommonPreviewLoginActivity.sessionToken == null) {
            activity.startActivityForResult(new Intent(activity, CommonPreviewLoginActivity.class), LOGIN_REQUEST);
        } else {
            activity.startActivity(new Intent(activity, CommonPreviewWebViewActivity.class).putExtra("from", section));
        }
    }

    /** Keeps the preview the code signed in to, so the next start opens it again. */
    public static void savePreviewApp(ScanActivity activity, String accessToken, String storefrontToken, String shopDomain,
                                      String iconUrl, String applicationId) {
        // commit writes before returning, so the values are stored by the time any restart
        // follows.
        BelritoApplication.instance.preferences.edit().putString("previewAccessToken", accessToken)
                .putString("previewStorefrontToken", storefrontToken).putString("previewShopDomain", shopDomain)
                .putString("previewIconUrl", iconUrl).putString("previewApplicationId", applicationId).commit();
    }

    /** Shows the store of the preview: the app starts again on that shop and loads its data. */
    public static void openPreview(Activity activity, String storefrontToken, String shopDomain) {
        // The token and domain are set before the load and the restart. A null token from a saved
        // preview is passed as it stands.
        ServerSettings.storefrontToken = storefrontToken;
        ServerSettings.shopDomain = shopDomain;
        ProductQueries.loadProducts(Realm.getDefaultInstance(), activity, false, false);
        AppUtils.restartApp(activity);
    }

    /** The preview app may go on: the kept preview opens, or the scanner when none is kept. */
    public static void continueLaunch(ScanActivity activity) {
        SharedPreferences preferences = BelritoApplication.instance.preferences;
        String shopDomain = preferences.getString("previewShopDomain", null);
        // The shop domain alone decides whether a preview is kept. The token is read without a
        // check.
        if (shopDomain != null) {
            openPreview(activity, preferences.getString("previewStorefrontToken", null), shopDomain);
        } else {
            startScanner(activity);
        }
    }

    /** Opens the barcode scanner for a preview code. */
    public static void startScanner(ScanActivity activity) {
        // This is an implicit intent. With no app for this action, startActivityForResult throws
        // ActivityNotFoundException.
        activity.startActivityForResult(new Intent("com.google.zxing.client.android.SCAN"), SCAN_REQUEST);
    }
}

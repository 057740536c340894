package com.belrito.base.activity;

import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;

import com.belrito.R;
import com.belrito.base.util.AppUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import app.tasks.ContextualWebViewClient;
import data.ProductQueries;
import io.realm.Realm;

/**
 * The Customer Account API login screen: a web view with the shop's login page. The login
 * (CALoginActionRunnable 0 at the start, the login button after) opens the OAuth authorization page
 * with a PKCE challenge; the redirect with its code is exchanged for the customer's token by the
 * web view's client (ContextualWebViewClient 7), and the answer is handled by DispatchRunnable 10.
 */
public class CommonCALoginActivity extends BelritoBaseActivity {
    public String source;
    public String redirectTarget;
    public String productId;
    public String socialLinkData;
    public View loadingView;
    public WebView webView;
    public View loginButton;
    /** Run in every page the login web view finishes. */
    public String injectedScript = "";
    /** The address the login redirects to with its code, and the PKCE verifier the code is exchanged with. */
    public String redirectUri;
    public String codeVerifier;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ca_login);
        source = getIntent().getStringExtra("from");
        productId = getIntent().getStringExtra("productId");
        redirectTarget = getIntent().getStringExtra("redirectTarget");
        socialLinkData = getIntent().getStringExtra("socialLinkData");
        loadingView = findViewById(R.id.loader);
        loginButton = findViewById(R.id.loginButton);
        webView = findViewById(R.id.webView);
        // JavaScript is on so injectedScript can run in each finished page.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new ContextualWebViewClient(this, 7));
        findViewById(R.id.backButton).setOnClickListener(new CALoginClickListener(this, 0));
        loginButton.setOnClickListener(new CALoginClickListener(this, 1));
        redirectUri = "shop." + AppUtils.formatShopId(ProductQueries.getShop().realmGet$id()) + ".app://callback";
        // The call is posted rather than run, so the login starts only after onCreate has
        // finished.
        getHandler().post(new CALoginActionRunnable(this, 0));
    }

    public View getLoadingView() {
        return loadingView;
    }

    public View getLoginButton() {
        return loginButton;
    }

    public WebView getWebView() {
        return webView;
    }

    /** Opens the shop's authorization page with a new PKCE verifier's challenge. */
    public void performLogin() {
        // 32 random bytes in base64url without padding make a 43-character verifier, within the 43
        // to 128 characters PKCE allows.
        byte[] random = new byte[32];
        // Each login makes a new verifier and overwrites the last one, so only the latest
        // authorization's code can be exchanged.
        new SecureRandom().nextBytes(random);
        codeVerifier = base64Url(random);
        String challenge;
        try {
            // The challenge is base64url of SHA-256 over the verifier's ASCII bytes. That matches
            // code_challenge_method "S256", and the 32-byte digest gives 43 characters.
            challenge = base64Url(MessageDigest.getInstance("SHA-256").digest(codeVerifier.getBytes(StandardCharsets.US_ASCII)));
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide SHA-256, so this is not expected to happen.
            throw new IllegalStateException(e);
        }
        loadingView.setVisibility(View.VISIBLE);
        // Uri.Builder encodes each parameter, so the spaces in scope are escaped.
        webView.loadUrl(Uri.parse("https://shopify.com/authentication/" + AppUtils.formatShopId(ProductQueries.getShop().realmGet$id()) + "/oauth/authorize")
                .buildUpon()
                .appendQueryParameter("scope", "openid email customer-account-api:full")
                .appendQueryParameter("client_id", ProductQueries.getSettings(Realm.getDefaultInstance()).getClientId())
                .appendQueryParameter("response_type", "code")
                .appendQueryParameter("redirect_uri", redirectUri)
                .appendQueryParameter("code_challenge", challenge)
                .appendQueryParameter("code_challenge_method", "S256")
                .build().toString());
    }

    private static String base64Url(byte[] bytes) {
        // URL_SAFE uses '-' and '_', NO_PADDING drops '=', and NO_WRAP adds no line breaks. The
        // value must be base64url to travel in the URL.
        return Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }
}

package com.belrito.base.activity;

import android.view.View;
import android.webkit.WebView;

/** The Customer Account API login screen: a web view with the shop's login page. */
public class CommonCALoginActivity extends BelritoBaseActivity {
    public static int classInit;
    public String source;
    public String redirectTarget;
    public String productId;
    public String socialLinkData;
    public View loadingView;
    public WebView webView;
    public View loginButton;
    /** Run in every page the login web view finishes. */
    public String injectedScript;
    /** The address the login redirects to with its code, and the PKCE verifier the code is exchanged with. */
    public String redirectUri;
    public String codeVerifier;

    public View getLoadingView() {
        return loadingView;
    }

    public View getLoginButton() {
        return loginButton;
    }

    public WebView getWebView() {
        return webView;
    }

    public void performLogin() {
    }
}

/*
 * WebViewClient for the policy page with two modes. In mode 0, when the stored settings turn on
 * link interception, page starts and link clicks that match store paths are handed to IntentRouter
 * or AppUtils, which open native screens in place of loading the page. In mode 1 it shows the
 * activity's progress bar when a page starts and hides it when the page finishes. Product and
 * collection URLs already in the activity's urlHistory are not routed again and load in the
 * WebView.
 */
package com.belrito.base.activity;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.android.gms.internal.measurement.a_2;
import com.belrito.base.util.AppUtils;

import data.ProductQueries;
import io.realm.Realm;
import navigation.IntentRouter;

public final class PolicyInfoWebViewClient extends WebViewClient {

    // 0: routes store links to native screens, 1: only toggles the activity's progress bar
    public final int mode;
    /**
     * Not final, and only the mode 0 constructor sets it. The mode 0 routing branches dereference
     * it without a null check.
     */
    public CommonPolicyInfoActivity activity;

    /**
     * Leaves activity unset: with no activity there is no progress bar to toggle.
     */
    public PolicyInfoWebViewClient() {
        mode = 1;
    }

    public PolicyInfoWebViewClient(CommonPolicyInfoActivity activity) {
        mode = 0;
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // The activity check lets an instance with no activity finish pages without touching any
        // view.
        if(mode == 1 && activity != null) {
            activity.progressBar.setVisibility(View.GONE);
        }
        super.onPageFinished(view, url);
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        // In routing mode each page start is tested in a fixed order and the first match wins.
        // A "cart" path segment is checked here before product and collection paths.
        if(mode != 0) {
            if(activity != null) {
                activity.progressBar.setVisibility(View.VISIBLE);
            }
            super.onPageStarted(view, url, favicon);
        } else if(!ProductQueries.findSettings(Realm.getDefaultInstance()).isLinkInterceptionEnabled()) {
            super.onPageStarted(view, url, favicon);
        } else if(url.contains("/account/login") || url.contains("/account/register")) {
            if(url.contains("/account/login")) {
                IntentRouter.openLogin(activity);
            } else {
                IntentRouter.openSignUp(activity);
            }
            activity.finish();
        } else if(AppUtils.isUrlOfType(Uri.parse(url), "cart")) {
            IntentRouter.openCart(activity.getActivityContext());
        } else if(AppUtils.isUrlOfType(Uri.parse(url), "products") && !(activity.urlHistory.contains(url))) {
            String pHandle = Uri.parse(url).getLastPathSegment();
            IntentRouter.openProduct(activity, pHandle, url, activity.urlHistory, activity.webView, false);
        } else if(AppUtils.isUrlOfType(Uri.parse(url), "collections") && !(activity.urlHistory.contains(url))) {
            String tagHandle = Uri.parse(url).getLastPathSegment();
            IntentRouter.openCollection(activity, tagHandle, url, activity.urlHistory, activity.webView, false);
        } else if(url.contains("/blogs")) {
            AppUtils.openBlog(Uri.parse(url), activity, false);
        } else if(url.contains("/orders")) {
            AppUtils.openOrders(activity, false);
        } else {
            super.onPageStarted(view, url, favicon);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // With mode 1 or interception turned off, the WebViewClient default decides.
        if(mode != 0 || !ProductQueries.findSettings(Realm.getDefaultInstance()).isLinkInterceptionEnabled()) {
            return super.shouldOverrideUrlLoading(view, request);
        }

        // Add-to-cart requests are swallowed without opening a screen. This is tested before the
        // broader "cart" check.
        if(a_2.y(request, "/cart/add")){
            return true;
        }

        // Returning true after routing keeps the WebView from loading the URL. A product URL
        // already in urlHistory falls through to the later checks and, at the end, to the default.
        if(AppUtils.isUrlOfType(request.getUrl(), "products") && !(activity.urlHistory.contains(request.getUrl().toString()))){
            String pHandle = request.getUrl().getLastPathSegment();
            String urlString = request.getUrl().toString();
            IntentRouter.openProduct(activity, pHandle, urlString, activity.urlHistory, activity.webView, false);
            return true;
        }

        if(AppUtils.isUrlOfType(request.getUrl(), "collections") && !(activity.urlHistory.contains(request.getUrl().toString()))){
            String tagHandle = request.getUrl().getLastPathSegment();
            String urlString = request.getUrl().toString();
            IntentRouter.openCollection(activity, tagHandle, urlString, activity.urlHistory, activity.webView, false);
            return true;
        }

        // This method tests products and collections before login, register and cart, while
        // onPageStarted tests them after. Here login and register also leave this activity open
        // instead of finishing it.
        if(a_2.y(request, "/account/login")) {
            IntentRouter.openLogin(activity);
            return true;
        }

        if(a_2.y(request, "/account/register")) {
            IntentRouter.openSignUp(activity);
            return true;
        }

        if(AppUtils.isUrlOfType(request.getUrl(), "cart")) {
            IntentRouter.openCart(activity.getActivityContext());
            return true;
        }

        if(a_2.y(request, "/blogs")) {
            AppUtils.openBlog(request.getUrl(), activity, false);
            return true;
        }

        if(a_2.y(request, "/orders")) {
            AppUtils.openOrders(activity, false);
            return true;
        }

        return super.shouldOverrideUrlLoading(view, request);
    }
}

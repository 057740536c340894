/*
 * WebViewClient for the size guide page that shows the given dialog when a page starts and
 * dismisses it when a page finishes. When the stored settings turn on link interception, it routes
 * store links to native screens through IntentRouter and AppUtils in place of loading them. Page
 * starts and link clicks are tested in separate fixed orders, and the first match wins. Product
 * and collection URLs already in the activity's urlHistory are not routed again.
 */
package com.belrito.base.activity;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.android.gms.internal.measurement.a_2;
import com.belrito.base.util.AppUtils;
import com.belrito.base.view.ObservableWebView;

import data.ProductQueries;
import io.realm.Realm;
import navigation.IntentRouter;

public final class SizeGuideWebViewClient extends WebViewClient {

    public final SizeGuideActivity activity;
    public final AlertDialog dialog;
    public final ObservableWebView webView;

    public SizeGuideWebViewClient(SizeGuideActivity activity, AlertDialog dialog, ObservableWebView webView) {
        this.activity = activity;
        this.dialog = dialog;
        this.webView = webView;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        dialog.dismiss();
        super.onPageFinished(view, url);
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        // The dialog is shown before the interception check, so it also appears for URLs that are
        // then sent to a native screen.
        dialog.show();
        // The settings are read again from the default Realm on every page start.
        if(!ProductQueries.findSettings(Realm.getDefaultInstance()).isLinkInterceptionEnabled()) {
            super.onPageStarted(view, url, favicon);
        } else if(url.contains("/account/login") || url.contains("/account/register")) {
            if(url.contains("/account/login")) {
                IntentRouter.openLogin(activity);
            } else {
                IntentRouter.openSignUp(activity);
            }
            activity.finish();
        } else if(url.contains("/cart")) {
            IntentRouter.openCart(activity.getActivityContext());
        } else if(AppUtils.isUrlOfType(Uri.parse(url), "products") && !(activity.urlHistory.contains(url))) {
            String pHandle = Uri.parse(url).getLastPathSegment();
            IntentRouter.openProduct(activity, pHandle, url, activity.urlHistory, webView, false);
        } else if(AppUtils.isUrlOfType(Uri.parse(url), "collections") && !(activity.urlHistory.contains(url))) {
            String tagHandle = Uri.parse(url).getLastPathSegment();
            IntentRouter.openCollection(activity, tagHandle, url, activity.urlHistory, webView, false);
        } else if(url.contains("/orders")) {
            AppUtils.openOrders(activity, false);
        } else {
            super.onPageStarted(view, url, favicon);
        }
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        if(ProductQueries.findSettings(Realm.getDefaultInstance()).isLinkInterceptionEnabled()) {
            // True keeps the WebView from loading the request. This case is tested ahead of the
            // "/cart" case further down.
            if(a_2.y(request, "/cart/add")){
                return true;
            }

            // A product URL already in urlHistory is not routed and falls through to the later
            // checks.
            if(AppUtils.isUrlOfType(request.getUrl(), "products") && !(activity.urlHistory.contains(request.getUrl().toString()))){
                String pHandle = request.getUrl().getLastPathSegment();
                String urlString = request.getUrl().toString();
                IntentRouter.openProduct(activity, pHandle, urlString, activity.urlHistory, webView, false);
                return true;
            }

            if(AppUtils.isUrlOfType(request.getUrl(), "collections") && !(activity.urlHistory.contains(request.getUrl().toString()))){
                String tagHandle = request.getUrl().getLastPathSegment();
                String urlString = request.getUrl().toString();
                IntentRouter.openCollection(activity, tagHandle, urlString, activity.urlHistory, webView, false);
                return true;
            }

            // Unlike onPageStarted, login and register here leave this activity open.
            if(a_2.y(request, "/account/login")) {
                IntentRouter.openLogin(activity);
                return true;
            }

            if(a_2.y(request, "/account/register")) {
                IntentRouter.openSignUp(activity);
                return true;
            }

            if(a_2.y(request, "/cart")) {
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
        }
        // Reached when interception is off or nothing matched, so the WebViewClient default
        // decides.
        return super.shouldOverrideUrlLoading(view, request);
    }
}

package com.belrito.base.fragment;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.checkout.ui.CartJsBridge;
import app.checkout.ui.GeolocationChromeClient;
import app.checkout.ui.PageNavClickListener;
import app.dispatch.CallbackDispatcher;
import app.tasks.ContextualWebViewClient;
import app.tasks.TaskRunnable;

import com.belrito.R;
import com.belrito.base.service.BasketService;
import com.belrito.base.view.ObservableWebView;

import data.ProductQueries;
import io.realm.Realm;

import java.util.Collections;

/**
 * The screen of a store web page (the menu row's page, fetched when not stored yet): its body in a
 * web view with its JavaScript bridges, and a bottom bar that hides as the page scrolls down.
 */
public class CommonPageFragment extends BaseFragment {
    /** The store page shown. */
    public com.belrito.base.model.Page componentToLoad;
    public ObservableWebView webView;
    /** Shown while a page loads. */
    public android.view.View progressView;
    /** The web view's back and forward buttons, tinted by whether the web view can go there. */
    public android.widget.ImageView backButton;
    public android.widget.ImageView forwardButton;
    /** Store links the app lacks a screen for, loaded in the page and not routed again. */
    public final java.util.ArrayList<String> visitedUrls = new java.util.ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_web_page, container, false);
        webView = view.findViewById(R.id.webView);
        progressView = view.findViewById(R.id.progressView);
        bottomBar = view.findViewById(R.id.bottomBar);
        backButton = view.findViewById(R.id.webBackButton);
        forwardButton = view.findViewById(R.id.webForwardButton);
        view.findViewById(R.id.browserButton).setOnClickListener(new PageNavClickListener(this, 0));
        view.findViewById(R.id.shareButton).setOnClickListener(new PageNavClickListener(this, 1));
        backButton.setOnClickListener(new PageNavClickListener(this, 2));
        forwardButton.setOnClickListener(new PageNavClickListener(this, 3));
        webView.getSettings().setJavaScriptEnabled(true);
        // Page scripts reach the bridge as window.android.
        webView.addJavascriptInterface(new CartJsBridge(this), "android");
        webView.setWebChromeClient(new GeolocationChromeClient(this));
        webView.setWebViewClient(new ContextualWebViewClient(this, 2));
        webView.setScrollChangeListener(new CallbackDispatcher(this, 5));
        // The menu row for "menuId" must be stored, or this throws.
        String pageId = ProductQueries.findMenuItem(Realm.getDefaultInstance(), requireArguments().getString("menuId")).getCategoryId();
        // A page already stored is shown at once. Otherwise it is fetched first and then shown by
        // the same task (16).
        if (ProductQueries.findPage(pageId) != null) {
            new TaskRunnable(16, this, pageId).run();
        } else {
            BasketService.fetchPages(Collections.singletonList(pageId), (results, success) -> {
                if (getActivity() != null) {
                    // The task runs whether or not the fetch succeeded.
                    getActivity().runOnUiThread(new TaskRunnable(16, this, pageId));
                }
            });
        }
        return view;
    }

    /** Enables the web view's back and forward buttons where it can go. */
    public void refreshNavigationState() {
        backButton.setEnabled(webView.canGoBack());
        forwardButton.setEnabled(webView.canGoForward());
    }

    /** A page's location request waiting for the permission: its answer and its origin. */
    public android.webkit.GeolocationPermissions.Callback geolocationCallback;
    public String geolocationOrigin;

    /** The page's location request is answered with the shopper's choice. */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // This code must equal the one the location permission was requested with.
        if (requestCode == 323123 && geolocationCallback != null) {
            // An empty result, as on a cancelled request, counts as denied. The last false tells
            // the web view not to remember the choice.
            geolocationCallback.invoke(geolocationOrigin, grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED, false);
            // It is cleared so that a later result cannot answer the same request twice.
            geolocationCallback = null;
        }
    }

    /** The web view's back and forward bar, hidden while the page scrolls down; set while it slides out. */
    public android.view.View bottomBar;
    public boolean bottomBarHidden;
    /**
     * This value is in milliseconds.
     */
    public long animationDuration = 300;

    /** Slides the bottom bar (the web view's back and forward) back in. */
    public void showBottomBar() {
        // The bar is made visible before the slide starts, or the animation plays on a hidden bar.
        bottomBar.setVisibility(android.view.View.VISIBLE);
        com.daimajia.androidanimations.library.YoYo.with(com.daimajia.androidanimations.library.Techniques.SlideInUp)
                .duration(animationDuration).playOn(bottomBar);
    }
}

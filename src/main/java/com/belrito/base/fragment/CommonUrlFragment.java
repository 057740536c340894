package com.belrito.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.dispatch.CallbackDispatcher;
import app.tasks.ContextualWebViewClient;

import com.belrito.R;
import com.belrito.base.view.ObservableWebView;

import data.ProductQueries;
import io.realm.Realm;

/** The screen of a web address of the menu (the row's value), with the web view's back and forward. */
public class CommonUrlFragment extends BaseFragment {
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
        // bottomBar is declared further down, with its hidden state.
        bottomBar = view.findViewById(R.id.bottomBar);
        backButton = view.findViewById(R.id.webBackButton);
        forwardButton = view.findViewById(R.id.webForwardButton);
        // The layout's browser and share buttons are not used on this screen.
        view.findViewById(R.id.browserButton).setVisibility(View.GONE);
        view.findViewById(R.id.shareButton).setVisibility(View.GONE);
        backButton.setOnClickListener(button -> webView.goBack());
        forwardButton.setOnClickListener(button -> webView.goForward());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new ContextualWebViewClient(this, 3));
        webView.setScrollChangeListener(new CallbackDispatcher(this, 6));
        // The page address is the menu item's categoryId. requireArguments throws when the
        // fragment has no arguments, so "menuId" must be passed.
        webView.loadUrl(ProductQueries.findMenuItem(Realm.getDefaultInstance(), requireArguments().getString("menuId")).getCategoryId());
        return view;
    }

    /** Enables the web view's back and forward buttons where it can go. */
    public void refreshNavigationState() {
        backButton.setEnabled(webView.canGoBack());
        forwardButton.setEnabled(webView.canGoForward());
    }

    /** The web view's back and forward bar, hidden while the page scrolls down; set while it slides out. */
    public android.view.View bottomBar;
    public boolean bottomBarHidden;
    /**
     * In milliseconds.
     */
    public long animationDuration = 300;

    /** Slides the bottom bar (the web view's back and forward) back in. */
    public void showBottomBar() {
        // The bar is made visible before the slide starts, so the animation has something to draw.
        bottomBar.setVisibility(android.view.View.VISIBLE);
        com.daimajia.androidanimations.library.YoYo.with(com.daimajia.androidanimations.library.Techniques.SlideInUp)
                .duration(animationDuration).playOn(bottomBar);
    }
}

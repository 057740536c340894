package com.belrito.base.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import app.tasks.ContextualWebViewClient;

import com.belrito.R;
import com.belrito.base.view.ObservableWebView;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

/**
 * The web page of a showcase entry ("url"): back, open in the browser and share in its toolbar,
 * the web view's back and forward in a bottom bar that hides and shows as the page scrolls.
 */
public class CommonShowcaseUrlActivity extends BelritoBaseActivity {
    public ObservableWebView webView;
    public View bottomBar;
    public View loadingAnimation;
    public boolean loading;
    public boolean isBottomBarHiding;
    /**
     * In milliseconds, for the bottom bar's slide.
     */
    public long animationDuration = 300;
    /** Shown while a page loads. */
    public View progressView;
    /** The web view's back and forward buttons, tinted by whether the web view can go there. */
    public ImageView backButton;
    public ImageView forwardButton;
    /** Store links the app lacks a screen for, loaded here and not routed again. */
    public final java.util.ArrayList<String> visitedUrls = new java.util.ArrayList<>();
    /** When the screen opened (a link handed on right after closes it). */
    public long startTime;
    /** Whether store links open the app's screens even with the shop's link interception off. */
    public boolean interceptLinks;
    public boolean forceNativeLinks;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_showcase_url);
        webView = findViewById(R.id.webView);
        bottomBar = findViewById(R.id.bottomBar);
        loadingAnimation = findViewById(R.id.loadingAnimation);
        progressView = findViewById(R.id.progressView);
        backButton = findViewById(R.id.webBackButton);
        forwardButton = findViewById(R.id.webForwardButton);
        startTime = System.currentTimeMillis();
        interceptLinks = getIntent().getBooleanExtra("interceptLinks", false);
        forceNativeLinks = getIntent().getBooleanExtra("forceNativeLinks", false);
        // Listener index 1 has no button on this screen.
        findViewById(R.id.backButton).setOnClickListener(new ShowcaseUrlClickListener(this, 0));
        findViewById(R.id.browserButton).setOnClickListener(new ShowcaseUrlClickListener(this, 2));
        findViewById(R.id.shareButton).setOnClickListener(new ShowcaseUrlClickListener(this, 3));
        findViewById(R.id.webBackButton).setOnClickListener(new ShowcaseUrlClickListener(this, 4));
        findViewById(R.id.webForwardButton).setOnClickListener(new ShowcaseUrlClickListener(this, 5));
        // Scrolling is what hides and shows the bottom bar.
        webView.setScrollChangeListener(new ShowcaseUrlViewListener(this));
        webView.setWebViewClient(new ContextualWebViewClient(this, 10));
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    /** Enables the web view's back and forward buttons where it can go. */
    public void refreshNavigationState() {
        // Must be called after each navigation, or the buttons keep the last page's history.
        backButton.setEnabled(webView.canGoBack());
        forwardButton.setEnabled(webView.canGoForward());
    }

    /** Slides the bottom bar back in. */
    public void showBottomBar() {
        // Made visible before the slide starts, else the animation plays on a hidden view.
        bottomBar.setVisibility(View.VISIBLE);
        YoYo.with(Techniques.SlideInUp).duration(animationDuration).playOn(bottomBar);
    }
}

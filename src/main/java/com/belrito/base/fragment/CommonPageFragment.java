package com.belrito.base.fragment;

/** The screen of a store web page (the host of its JavaScript bridges). */
public class CommonPageFragment extends BaseFragment {
    /** The store page shown. */
    public com.belrito.base.model.Page componentToLoad;
    public android.webkit.WebView webView;
    /** Shown while a page loads. */
    public android.view.View progressView;
    /** The web view's back and forward buttons, tinted by whether the web view can go there. */
    public android.widget.ImageView backButton;
    public android.widget.ImageView forwardButton;
    /** Store links the app lacks a screen for, loaded in the page and not routed again. */
    public final java.util.ArrayList<String> visitedUrls = new java.util.ArrayList<>();

    /** Enables the web view's back and forward buttons where it can go. */
    public void refreshNavigationState() {
        backButton.setEnabled(webView.canGoBack());
        forwardButton.setEnabled(webView.canGoForward());
    }

    /** A page's location request waiting for the permission: its answer and its origin. */
    public android.webkit.GeolocationPermissions.Callback geolocationCallback;
    public String geolocationOrigin;
    /** The web view's back and forward bar, hidden while the page scrolls down; set while it slides out. */
    public android.view.View bottomBar;
    public boolean bottomBarHidden;
    public long animationDuration = 300;

    /** Slides the bottom bar (the web view's back and forward) back in. */
    public void showBottomBar() {
        bottomBar.setVisibility(android.view.View.VISIBLE);
        com.daimajia.androidanimations.library.YoYo.with(com.daimajia.androidanimations.library.Techniques.SlideInUp)
                .duration(animationDuration).playOn(bottomBar);
    }
}

package com.belrito.base.fragment;

/** The screen of a store web page (the host of its JavaScript bridges). */
public class CommonPageFragment extends BaseFragment {
    /** The store page shown. */
    public com.belrito.base.model.Page componentToLoad;
    public android.webkit.WebView webView;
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

package com.belrito.base.fragment;

/** The screen of a store web page (the host of its JavaScript bridges). */
public class CommonPageFragment extends BaseFragment {
    /** The store page shown. */
    public com.belrito.base.model.Page componentToLoad;
    public android.webkit.WebView webView;
    /** A page's location request waiting for the permission: its answer and its origin. */
    public android.webkit.GeolocationPermissions.Callback geolocationCallback;
    public String geolocationOrigin;
    public android.view.View loadingAnimation;
    public boolean loading;
}

package com.belrito.base.fragment.loyalty;

import android.webkit.WebView;

import com.belrito.base.fragment.BaseFragment;

/** The loyalty programme's web screen. */
public class CommonLoyaltyFragment extends BaseFragment {
    public WebView webView;

    /** The page for the web view: the programme's HTML in the app's page frame. */
    public String buildHtml(String body) {
        return com.belrito.base.util.AppUtils.prepareHtml(getSafeContext(), body, null);
    }
}

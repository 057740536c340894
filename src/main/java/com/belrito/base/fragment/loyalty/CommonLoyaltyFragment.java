package com.belrito.base.fragment.loyalty;

import android.webkit.WebView;

import com.belrito.base.fragment.BaseFragment;

/** The loyalty programme's web screen. */
public class CommonLoyaltyFragment extends BaseFragment {
    public WebView webView;
}

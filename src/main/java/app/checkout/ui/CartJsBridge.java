package app.checkout.ui;

import android.webkit.JavascriptInterface;

import app.dispatch.DispatchTask;

import com.belrito.base.fragment.CommonPageFragment;

public final class CartJsBridge {
    public final CommonPageFragment fragment;

    public CartJsBridge(CommonPageFragment commonPageFragment) {
        this.fragment = commonPageFragment;
    }

    @JavascriptInterface
    public void addToCart(String str, String str2) {
        // Throws if the fragment is no longer attached to an activity when the script calls.
        this.fragment.getActivity().runOnUiThread(new DispatchTask(this, str, str2, 3));
    }
}

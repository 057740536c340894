/*
 * Exposes an addToCart method to page JavaScript for a web page fragment. Each call arrives on a
 * WebView background thread and is handed, with both string arguments, to the activity's UI thread
 * as a DispatchTask of kind 3.
 */
package app.checkout.ui;

import android.app.Activity;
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
        // A call that comes after the fragment has left its activity is dropped.
        Activity activity = this.fragment.getActivity();
        if (activity != null) {
            activity.runOnUiThread(new DispatchTask(this, str, str2, 3));
        }
    }
}

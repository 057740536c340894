/*
 * Exposes three methods to JavaScript running in the WebView. Each one hands its work to the
 * activity's UI thread as a runnable, because JavaScript interface calls arrive off the main
 * thread.
 */
package com.belrito.base.activity

import android.content.Context
import android.webkit.JavascriptInterface
import android.webkit.WebView

class ProductDetailJsBridge(
    @JvmField val activity: BaseProductDetailActivity,
    mContext: Context,
    @JvmField val webView: WebView?
) {
    @JavascriptInterface
    fun tolstoyWidgetReady(productId: String?, ids: List<String>?, variantId: String?) {
        // This method and addToCart build the same runnable type, told apart only by the trailing
        // code 0 or 1.
        activity.runOnUiThread(ProductDetailRunnable(activity, productId, variantId, 0))
    }

    @JavascriptInterface
    fun addToCart(productId: String?, variantId: String?) {
        activity.runOnUiThread(ProductDetailRunnable(activity, productId, variantId, 1))
    }

    @JavascriptInterface
    fun destroyTolstoy() {
        activity.runOnUiThread(com.google.firebase.messaging.ScreenActionRunnable(this, 2))
    }
}

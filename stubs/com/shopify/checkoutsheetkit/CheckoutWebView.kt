// Stand-in for the checkout sheet kit's CheckoutWebView (not served), with the lambdas of its
// preload cache that the app's merged classes call under their R8 names.
package com.shopify.checkoutsheetkit

import android.content.Context
import android.webkit.WebView
import androidx.activity.ComponentActivity
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref

open class CheckoutWebView(context: Context) : WebView(context) {
    /** One preloaded checkout: its URL and the web view that loaded it. */
    class CheckoutWebViewCacheEntry(@JvmField val key: String, @JvmField val view: CheckoutWebView?)

    @JvmField var url: String? = null
    @JvmField var preloaded = false

    companion object {
        @JvmField var cacheEntry: CheckoutWebViewCacheEntry? = null

        /** Replaces the cached entry: the old entry's view is destroyed unless the new one keeps it. */
        @JvmStatic fun b(old: CheckoutWebViewCacheEntry?, new: CheckoutWebViewCacheEntry?) {
            if (old != null && old.view !== new?.view) {
                old.view?.destroy()
            }
            cacheEntry = new
        }

        /** Loads the checkout URL into the view (a preload when the flag is set). */
        @JvmStatic fun a(preload: Boolean, view: CheckoutWebView, url: String) {
            view.url = url
            view.preloaded = preload
            view.loadUrl(url)
        }

        /** Builds the cached view for the activity, or keeps the error, and releases the waiting thread. */
        fun a(ref: Ref.ObjectRef<Any?>?, error: String?, activity: ComponentActivity?, success: Boolean, latch: CountDownLatch?) {
            if (ref != null && activity != null && success && error == null) {
                ref.element = CheckoutWebView(activity)
            }
            latch?.countDown()
        }
    }
}

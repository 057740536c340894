/*
 * Exposes productCardClick to page JavaScript. When a variant for the extracted product id is
 * already in the default Realm, the product opens in the fragment directly. Otherwise the product
 * is fetched first, with ShippingState id 6 as the callback.
 */
package app.checkout.ui

import android.content.Context
import android.webkit.JavascriptInterface
import app.requests.ProductQuery
import data.ProductQueries
import app.tasks2.ShippingState
import com.belrito.base.fragment.TolstoyFragment
import com.belrito.base.service.ProductService
import com.belrito.base.util.AppUtils

class TolstoyJsBridge(
    private val fragment: TolstoyFragment,
    mContext: Context
) {
    @JavascriptInterface
    fun productCardClick(productId: String?, variantId: String?) {
        val resolvedId = AppUtils.extractProductId(productId)

        val variant = ProductQueries.getVariant(io.realm.Realm.getDefaultInstance(), resolvedId)
        if (variant != null) {
            fragment.openProduct(resolvedId!!)
        } else {
            val query = ProductQuery(resolvedId)
            val callback = ShippingState(6, fragment, resolvedId)
            ProductService.fetchProduct(query, callback)
        }
    }
}

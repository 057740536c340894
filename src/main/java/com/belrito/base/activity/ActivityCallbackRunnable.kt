/*
 * Runs one of fourteen deferred callbacks as a Runnable, choosing the branch by an integer kind
 * and casting the untyped target and payload to whatever that branch expects. The largest branch
 * handles a completed checkout. It marks the order as handled, reads the current cart and the
 * local Realm cache, and reports the purchase to each analytics integration that is switched on.
 * It then records purchase data for in-app triggers and shows a thank-you dialog or the order
 * success screen. The other branches are short UI steps: filling lists, showing alerts, loading a
 * web view, fetching variants for the cart, handling a failed checkout and handling preview-app
 * sign-in.
 */
package com.belrito.base.activity

import tracking.AnalyticsManager
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import android.webkit.WebView
import androidx.recyclerview.widget.LinearLayoutManager
import A4.b as IndexMode
import C4.f as BranchCurrency
import C4.d as CommerceEvent
import C4.b as ContentSchema
import C4.a_2 as StandardEvent
import org.greenrobot.eventbus.EventBus
import cart.CartLines
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.appsflyer.AppsFlyerLib
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.klaviyo.analytics.model.EventKey
import com.belrito.BelritoApplication
import com.belrito.base.adapter.ReviewListAdapter
import com.belrito.base.model.EventName as AnalyticsEvent
import com.belrito.base.model.CartSource as AnalyticsScreen
import com.belrito.base.model.AppConfig as IntegrationConfig
import com.belrito.base.model.ProductVariant as VariantModel
import com.belrito.base.model.klaviyo.FirebaseItem
import com.belrito.base.model.klaviyo.KlaviyoTracker
import com.belrito.base.service.CartService
import com.belrito.base.service.ProductService
import androidx.constraintlayout.core.state.b as ServiceCallback
import com.belrito.base.util.AlertDialogHelper
import com.belrito.base.util.AppUtils
import com.belrito.base.util.DialogClickListener
import com.belrito.base.util.BelritoAlertDialogBuilder
import com.belrito.base.util.StringUtils as TrackerSettings
import com.belrito.base.view.TouchImageView
import com.onesignal.OneSignal
import com.shopify.checkoutsheetkit.CheckoutException
import com.shopify.checkoutsheetkit.lifecycleevents.CheckoutCompletedEvent
import ecommerce.TrackerContext
import ecommerce.TransactionEvent
import events.FilterEvent
import format.ValueFormatter
import inapp.InAppTrigger
import io.branch.indexing.BranchUniversalObject
import io.branch.referral.Defines
import io.branch.referral.util.ContentMetadata
import io.realm.Realm
import io.realm.RealmQuery
import io.relevantbox.android.RB
import io.relevantbox.android.model.ecommerce.Order
import io.swagger.client.model.PreviewApplicationPropertiesDTO
import io.swagger.client.model.PreviewAuthResponseDto
import io.swagger.client.model.ProductReviewResponseWrapper
import java.math.BigDecimal
import java.util.ArrayList
import java.util.Collections
import java.util.Currency
import java.util.HashMap
import java.util.Locale
import login.LoginCallback
import com.bumptech.glide.Glide
import org.json.JSONArray
import app.requests.ProductQuery
import data.ProductQueries
import app.listener.DrawableIds
import app.listener.StringIds
import storage.KeyValueStore
import storefront.CartLine
import storefront.ProductVariant
import tracking.InstallTracker.EventTracker

/**
 * The kind picks the branch in run(), and that branch casts target and payload to fixed types. A
 * kind paired with objects of other types fails with a ClassCastException when run() is called,
 * not at construction. Both fields are public for Java callers.
 */
class ActivityCallbackRunnable(@JvmField val kind: Int, @JvmField val target: Any?, @JvmField val payload: Any?) : Runnable {
    /**
     * Builds the settings-refresh callback (kind 13) with no follow-up Runnable, so run() only
     * refreshes theme settings and the toolbar.
     */
    constructor(activity: ThemeBaseActivity) : this(13, activity, null)
    /**
     * The arguments are stored in swapped order: first becomes the payload and second becomes the
     * target. The add-to-cart branch reads the product id from the payload and prefers a variant
     * id taken from the target.
     */
    constructor(first: String?, second: String?) : this(7, second, first)

    /**
     * Handles a successful preview sign-in. It hides the scan progress view, stores the shop name
     * on the application and preloads the shop icon. If the access token differs from the stored
     * one, it drops the stored multi-store selection. It then saves the preview app and opens it.
     * The shop name is set before the try block, so it stays set even when a later step throws and
     * the rest is skipped.
     */
    private fun handlePreviewAuth() {
        val callback = target as ScanHolder
        val activity = callback.owner as ScanActivity
        // The progress view is hidden first, so it goes away even if the setup below throws.
        activity.progressView.setVisibility(View.GONE)
        val application = BelritoApplication.instance
        val response = payload as PreviewAuthResponseDto
        application.previewShopName = response.getShopName()
        try {
            // The icon is preloaded only when the activity still has a context, since Glide needs
            // one to start the request.
            if (activity.getActivityContext() != null) {
                val context = activity.getActivityContext()
                Glide.with(context).load(response.getIconUrl()).preload()
            }
            val accessToken: String = response.getAccessToken()
            val preferences = BelritoApplication.instance.preferences
            // The stored token defaults to an empty string and the comparison ignores case. Any
            // sign-in with a different token, including the first one with nothing stored, clears
            // the store selection that belonged to the previous preview app.
            if (!accessToken.equals(preferences.getString("previewAccessToken", ""), ignoreCase = true)) {
                // commit() writes synchronously, so the old selection is gone before
                // savePreviewApp stores the new app's details.
                BelritoApplication.instance.preferences.edit().remove("multiStoreSelectedStore").commit()
            }
            // The app id is kept on the activity as well as being passed to savePreviewApp below.
            activity.previewAppId = response.getApplicationId()
            ScanActivity.savePreviewApp(callback.owner as ScanActivity, response.getAccessToken(), response.getStorefrontToken(), response.getShopDomain(), response.getIconUrl(), response.getApplicationId())
            // The preview opens only after its credentials have been saved, because this call
            // follows the save in the same try block.
            ScanActivity.openPreview(activity, response.getStorefrontToken(), response.getShopDomain())
        } catch (e: Exception) {
            // a failed preview setup is ignored
        }
    }

    /**
     * Runs the callback selected by [kind] with its [target] and [payload].
     */
    override fun run() {
        // Each kind constant in the companion object has its own branch here. Any other value
        // falls to else, which treats the target as a ThemeBaseActivity and the payload as a
        // Bundle.
        when (this.kind) {
            ACTIVITY_CALLBACK_PARAM_CUSTOMIZE_PRODUCT -> {
                // The payload is the raw JSON text sent back from the customization web page.
                val responseString = payload as String?
                val webInterface = target as CustomizeProductDetailActivity.WebAppInterface
                try {
                    // A null or empty response skips parsing entirely, so no customization is
                    // applied.
                    if (!TextUtils.isEmpty(responseString)) {
                        // A TypeToken keeps the generic list type that erasure would otherwise
                        // lose, so Gson returns an ArrayList rather than failing on a raw type.
                        val listType = object : TypeToken<ArrayList<Any?>>() {}.type
                        val list: ArrayList<Any?> = Gson().fromJson(responseString, listType)
                        // The parsed list is passed twice: directly, and inside the
                        // AddressCallbackAdapter of kind 4 that wraps the same web interface.
                        CustomizeProductDetailActivity.applyCustomization(webInterface.activity, list, AddressCallbackAdapter(4, webInterface, list))
                    }
                } catch (e: Exception) {
                    // Malformed JSON or a failure inside applyCustomization is only printed, and
                    // the page stays as it was.
                    e.printStackTrace()
                }
            }
            ACTIVITY_CALLBACK_PARAM_CHECKOUT_FAILED -> {
                // The target wraps the basket activity and the payload is the checkout sheet's
                // exception.
                val basket = target as BasketCheckoutEventProcessor
                val exception = payload as CheckoutException
                // Only these five error codes get any handling. Any other code leaves the checkout
                // and basket untouched.
                if (exception.errorCode == "cart_expired" || exception.errorCode == "cart_completed" || exception.errorCode == "invalid_cart" || exception.errorCode == "http_error" || exception.errorCode == "client_error") {
                    // Of the five, only cart_expired and client_error get here. For example,
                    // cart_expired leads to a cart rebuild, while invalid_cart falls to the else
                    // branch and clears the checkout.
                    if (exception.errorCode != "cart_completed" && exception.errorCode != "http_error" && exception.errorCode != "invalid_cart") {
                        val callback = BasketActivityCallback(basket, 1)
                        val cartInput = BelritoApplication.getCartInput()
                        // The status is set to reCreateCart even when there is no cart input, in
                        // which case no rebuild request is made.
                        AppUtils.setCheckoutStatus("reCreateCart")
                        if (cartInput != null) {
                            // BasketActivityCallback of kind 1 receives the result of the cart
                            // rebuild.
                            CartService.recreateCart(cartInput, callback)
                        }
                    } else {
                        // The status is set before clearing, and the basket is reloaded last, so
                        // it reads the cleared checkout state.
                        AppUtils.setCheckoutStatus("checkoutException")
                        AppUtils.clearCheckout()
                        basket.activity.reloadBasket()
                    }
                }
            }
            ACTIVITY_CALLBACK_PARAM_COMPLETE -> {
                val activity = (target as BasketCheckoutEventProcessor).activity
                // This value is always an empty string. It is used as the home intent's "from"
                // extra when the review check below is false.
                val fromValue = ""
                // The flag makes the reporting below run once per activity. A repeated completion
                // event skips to the redirect branch instead.
                if (!activity.orderHandled) {
                    activity.orderHandled = true
                    // This Realm instance serves every cache lookup in this branch and is closed
                    // at the end of the handled path.
                    val realm = Realm.getDefaultInstance()
                    AnalyticsManager.getInstance()
                    val checkoutCompletedEvent = payload as CheckoutCompletedEvent
                    var id: String? = checkoutCompletedEvent.orderDetails.id

                    // If any link from the cart to the total amount is null, the price becomes
                    // "0.00". For example, an order without cart details records 0.00 as the last
                    // purchase amount.
                    val orderPrice = checkoutCompletedEvent.orderDetails.cart?.price?.total?.amount?.toString() ?: "0.00"

                    // Every integration report below needs a non-empty order id. The in-app
                    // records further down run even without one.
                    if (!TextUtils.isEmpty(id)) {
                        // the order id may carry a query part
                        if (id != null && id.contains("?")) {
                            // Only the part before the first "?" is kept. For example,
                            // "5012?key=ab" becomes "5012".
                            id = id.split("?")[0]
                        }
                        // The internal order event carries the event name, the basket screen, the
                        // customer id and the parsed cart subtotal.
                        val orderEvent = AnalyticsManager.getInstance().createEvent()
                        val memberId = AppUtils.getCustomerId()
                        val subtotal = AppUtils.parsePrice(BelritoApplication.instance.currentCart.getCost().getSubtotalAmount().getAmount())
                        orderEvent.b_2 = AnalyticsEvent.ORDER_CREATED.toString()
                        orderEvent.c_2 = AnalyticsScreen.BASKET.toString()
                        orderEvent.d_2 = memberId
                        orderEvent.e_2 = subtotal
                        AnalyticsManager.getInstance().sendEvent(orderEvent)
                        val cart = BelritoApplication.instance.currentCart

                        // The Klaviyo event is sent even when the cart is null, but then it
                        // carries an empty property map.
                        if (IntegrationConfig.isKlaviyoEnabled()) {
                            val properties = HashMap<EventKey.CUSTOM, Any>()
                            if (cart != null) {
                                val productIds: ArrayList<String?> = ArrayList()
                                val productTitles: ArrayList<String?> = ArrayList()
                                val handleList: ArrayList<String?> = ArrayList()
                                val productPricesList: ArrayList<Double> = ArrayList()
                                // The Klaviyo transaction id is the cart id with any query part
                                // removed, not the order id from the checkout event.
                                properties.put(EventKey.CUSTOM("transaction_id"), if (cart.getId().value.contains("?")) cart.getId().value.split("?")[0] else cart.getId().value)
                                val productItemIterator = CartLines.iterator(BelritoApplication.instance)
                                while (productItemIterator.hasNext()) {
                                    val orderItem = productItemIterator.next() as CartLine
                                    // Each line is matched to its cached product through the
                                    // variant's parent product id. Lines with no cached product
                                    // add nothing to the product lists.
                                    val product = ProductQueries.findProduct(realm, (orderItem.getMerchandise() as ProductVariant).getProduct().getId().value)
                                    if (product != null) {
                                        // Ids, titles and handles are kept unique. Empty titles
                                        // and empty handles are skipped.
                                        if (!productIds.contains(product.getId())) {
                                            productIds.add(product.getId())
                                        }
                                        if (!TextUtils.isEmpty(product.getName()) && !productTitles.contains(product.getName())) {
                                            productTitles.add(product.getName())
                                        }
                                        if (!TextUtils.isEmpty(product.getHandle()) && !handleList.contains(product.getHandle())) {
                                            handleList.add(product.getHandle())
                                        }
                                        // Prices are not deduplicated: each matched line adds one
                                        // entry, using 0.0 when the product has no price. For
                                        // example, two lines of the same product give one id but
                                        // two prices.
                                        if (product.getPrice() != null) productPricesList.add(product.getPrice()) else productPricesList.add(0.0)
                                    }
                                }
                                properties.put(EventKey.CUSTOM("product_ids"), productIds)
                                properties.put(EventKey.CUSTOM("product_titles"), productTitles)
                                properties.put(EventKey.CUSTOM("product_handles"), handleList)
                                properties.put(EventKey.CUSTOM("product_prices"), productPricesList)
                                // The count is the number of distinct product ids, not the number
                                // of lines or units.
                                properties.put(EventKey.CUSTOM("product_count"), productIds.size)

                                val variantIds: ArrayList<String?> = ArrayList()
                                val variantTitlesSet: ArrayList<String?> = ArrayList()
                                val variantPricesList: ArrayList<Any?> = ArrayList()

                                // A second pass over the same cart lines collects variant data
                                // from the cached ProductVariant records.
                                val orderItemIterator = CartLines.iterator(BelritoApplication.instance)
                                while (orderItemIterator.hasNext()) {
                                    val orderItem = orderItemIterator.next() as CartLine
                                    val variantId = (orderItem.getMerchandise() as ProductVariant).getId().value
                                    val query: RealmQuery<VariantModel> = realm.where(VariantModel::class.java)
                                    query.equalTo("id", variantId)
                                    val cachedVariant = query.findFirst()
                                    if (cachedVariant != null) {
                                        // Variant ids are unique and must be non-empty. Titles are
                                        // added for every matched line, and prices only when
                                        // non-null, so the three lists can differ in length.
                                        if (!TextUtils.isEmpty(cachedVariant.`realmGet$id`()) && !variantIds.contains(cachedVariant.`realmGet$id`())) {
                                            variantIds.add(cachedVariant.`realmGet$id`())
                                        }
                                        variantTitlesSet.add(cachedVariant.getTitle())
                                        if (cachedVariant.getPrice() != null) variantPricesList.add(cachedVariant.getPrice())
                                    }
                                }

                                properties.put(EventKey.CUSTOM("variant_ids"), variantIds)
                                properties.put(EventKey.CUSTOM("variant_titles"), variantTitlesSet)
                                properties.put(EventKey.CUSTOM("variant_prices"), variantPricesList)
                                properties.put(EventKey.CUSTOM("variant_count"), variantIds.size)
                                // This is the number of cart lines, whatever quantity each line
                                // has.
                                properties.put(EventKey.CUSTOM("total_cart_items_count"), BelritoApplication.getCartLines().size)
                                // The total, the subtotal and the currency all come from the
                                // current cart's cost, not from the checkout event.
                                properties.put(EventKey.CUSTOM("total_cart_value"), AppUtils.parsePrice(cart.getCost().getTotalAmount().getAmount()))
                                properties.put(EventKey.CUSTOM("subtotal_cart_value"), AppUtils.parsePrice(cart.getCost().getSubtotalAmount().getAmount()))
                                properties.put(EventKey.CUSTOM("currency"), cart.getCost().getTotalAmount().getCurrencyCode().toString())
                            }
                            KlaviyoTracker.track("Order Placed", properties)
                        }

                        AnalyticsManager.getInstance()
                        if (IntegrationConfig.isIntegrationEnabled("appsflyer")) {
                            val eventValues = HashMap<String, Any?>()
                            if (!TextUtils.isEmpty(id)) {
                                eventValues.put("af_order_id", id)
                            }
                            // The receipt id is the cart id with any query part removed. The order
                            // id goes in af_order_id.
                            val receiptId = cart.getId().value
                            eventValues.put("af_receipt_id", if (receiptId != null && receiptId.contains("?")) receiptId.split("?")[0] else receiptId)

                            val itemIds: ArrayList<Any?> = ArrayList()
                            val titleIterator = CartLines.iterator(BelritoApplication.instance)
                            while (titleIterator.hasNext()) {
                                itemIds.add(((titleIterator.next() as CartLine).getMerchandise() as ProductVariant).getTitle())
                            }
                            val productIdsSet: ArrayList<String?> = ArrayList()
                            val handleSet: ArrayList<Any?> = ArrayList()
                            // Quantities are summed over all lines. For example, lines of 2 and 3
                            // units give af_quantity 5.
                            var quantity = 0
                            val entryIter = CartLines.iterator(BelritoApplication.instance)
                            while (entryIter.hasNext()) {
                                val orderItem = entryIter.next() as CartLine
                                quantity += orderItem.getQuantity().toInt()
                                val cachedProduct = ProductQueries.findProduct(realm, (orderItem.getMerchandise() as ProductVariant).getProduct().getId().value)
                                if (cachedProduct != null) {
                                    // Vendors are collected without duplicates. Product ids are
                                    // also kept unique and sent as af_content_list.
                                    if (cachedProduct.getVendor() != null && !handleSet.contains(cachedProduct.getVendor())) {
                                        handleSet.add(cachedProduct.getVendor())
                                    }
                                    if (!productIdsSet.contains(cachedProduct.getId())) {
                                        productIdsSet.add(cachedProduct.getId())
                                    }
                                }
                            }
                            eventValues.put("af_content_list", productIdsSet)
                            eventValues.put("af_quantity", quantity)

                            val cart = BelritoApplication.instance.currentCart
                            // Revenue and currency are added only when the cart has a total
                            // amount. Otherwise the purchase is logged without them.
                            if (cart != null && cart.getCost().getTotalAmount() != null) {
                                eventValues.put("af_revenue", AppUtils.parsePrice(BelritoApplication.instance.currentCart.getCost().getTotalAmount().getAmount()))
                                eventValues.put("af_currency", BelritoApplication.instance.currentCart.getCost().getTotalAmount().getCurrencyCode().toString())
                            }
                            AppsFlyerLib.getInstance().logEvent(BelritoApplication.instance.getApplicationContext(), "af_purchase", eventValues)
                        }
                        AnalyticsManager.getInstance()
                        // The order gets the stripped order id, the parsed total and a discount
                        // amount. Coupon, discount and promotion are left null.
                        if (IntegrationConfig.isIntegrationEnabled("sa")) {
                            val price = AppUtils.parsePrice(BelritoApplication.instance.currentCart.getCost().getTotalAmount().getAmount())
                            val order = Order.create(if (id != null && id.contains("?")) id.split("?")[0] else id)
                                .totalAmount(price.toDouble())
                                // what the discounts took off: the subtotal less the total
                                .discountAmount(AppUtils.parsePrice(BelritoApplication.instance.currentCart.getCost().getSubtotalAmount().getAmount()) - price)
                                .withCoupon(null).withDiscount(null).withPromotion(null)
                            val orderEntryIter = CartLines.iterator(BelritoApplication.instance)
                            while (orderEntryIter.hasNext()) {
                                val orderItem = orderEntryIter.next() as CartLine
                                val merchandise = orderItem.getMerchandise() as ProductVariant
                                // The variant is looked up in the cache by its encoded id. Its
                                // selected options extend the item name.
                                val cached = ProductQueries.getVariant(realm, AppUtils.encodeVariantId(merchandise.getId().value))
                                // The name is the title followed by each option value after a
                                // dash. For example, "Shirt" with options Red and M becomes
                                // "Shirt-Red-M".
                                val sb = StringBuilder().append(merchandise.getTitle())
                                if (cached != null) {
                                    for (option in cached.getSelectedOptions()) {
                                        sb.append("-")
                                        sb.append(option.getValue())
                                    }
                                }
                                val numericId = AppUtils.getNumericId(merchandise.getId()).toString()
                                AppUtils.parsePrice(merchandise.getPrice().getAmount())
                                // The item price comes from the cached variant and falls back to
                                // 0.0 when the cache has no price.
                                val itemPrice = if (cached != null && cached.getPrice() != null) cached.getPrice().toDouble() else 0.0
                                // Lines with no cached variant are left out of the order, but the
                                // order is still sent.
                                if (cached != null) {
                                    order.addItem(sb.toString(), numericId, orderItem.getQuantity(), cached.getSku(), itemPrice, orderItem.getCost().getAmount().getCurrencyCode().toString(), null)
                                }
                            }
                            RB.ecommerce().orderSuccess(AppUtils.getCustomerId(), order)
                        }
                        AnalyticsManager.getInstance()
                        // The same stripped order id is used as the transaction id for Branch.
                        val transactionId = if (id != null && id.contains("?")) id.split("?")[0] else id
                        if (IntegrationConfig.isBranchEnabled()) {
                            // A single BranchUniversalObject is shared by all lines. Each line
                            // with a cached variant sets its fields again, so after the loop it
                            // holds the values from the last such line.
                            val buo = BranchUniversalObject()
                            // The name is built the same way as for the order above: title plus
                            // dash-separated option values.
                            for (orderItem in BelritoApplication.getCartLines() as List<CartLine>) {
                                val merchandise = orderItem.getMerchandise() as ProductVariant
                                val cachedVariant = ProductQueries.getVariant(realm, AppUtils.encodeVariantId(merchandise.getId().value))
                                val sb = StringBuilder().append(merchandise.getTitle())
                                if (cachedVariant != null) {
                                    for (option in cachedVariant.getSelectedOptions()) {
                                        sb.append("-")
                                        sb.append(option.getValue())
                                    }
                                }
                                val variantId = merchandise.getId().value
                                // The price falls back to 0.0 when the cached variant has no
                                // price.
                                val variantPrice = if (cachedVariant != null && cachedVariant.getPrice() != null) cachedVariant.getPrice().toDouble() else 0.0
                                if (cachedVariant != null) {
                                    buo.c = "order_created"
                                    buo.a = variantId
                                    buo.g = IndexMode.PUBLIC
                                    buo.j = buo.g
                                    val contentMetadata = ContentMetadata()
                                    contentMetadata.x.put("productId", cachedVariant.getProductId())
                                    contentMetadata.a = ContentSchema.COMMERCE_PRODUCT
                                    contentMetadata.b = orderItem.getQuantity().toInt().toDouble()
                                    contentMetadata.j = sb.toString()
                                    // The currency comes from the cart total's currency code,
                                    // while the event below takes its currency from the shop
                                    // settings.
                                    val currencyType = BranchCurrency.valueOf(cart.getCost().getTotalAmount().getCurrencyCode().toString())
                                    contentMetadata.c = variantPrice
                                    contentMetadata.d = currencyType
                                    buo.f = contentMetadata
                                }
                            }

                            // The purchase event gets the one shared object, the transaction id,
                            // the name "order_created" and the shop currency before it is sent
                            // with the application context.
                            val event = CommerceEvent(StandardEvent.PURCHASE)
                            Collections.addAll(event.a, *arrayOf(buo))
                            event.b(transactionId, Defines.Jsonkey.TransactionID.getKey())
                            event.e("order_created")
                            event.b(
                                BranchCurrency.valueOf(BelritoApplication.instance.getShopSettings().currencyCode).toString(),
                                Defines.Jsonkey.Currency.getKey()
                            )
                            event.d(BelritoApplication.instance.getApplicationContext())
                        }
                        val trackerManager = AnalyticsManager.getInstance()
                        if (trackerManager.isSnowplowEnabled()) {
                            // The holder's value is used as a map from variant id to a JSON row. A
                            // variant that appears on two lines keeps only the last row.
                            val sendEventParams = ActivityValueHolder(17, false)

                            val utmIterator = CartLines.iterator(BelritoApplication.instance)
                            while (utmIterator.hasNext()) {
                                val orderItem = utmIterator.next() as CartLine
                                val merchandise = orderItem.getMerchandise() as ProductVariant
                                val cachedVariant = ProductQueries.getVariant(realm, AppUtils.encodeVariantId(merchandise.getId().value))
                                val sb = StringBuilder().append(merchandise.getTitle())
                                if (cachedVariant != null) {
                                    for (option in cachedVariant.getSelectedOptions()) {
                                        sb.append("-")
                                        sb.append(option.getValue())
                                    }
                                }
                                val variantId = merchandise.getId().value
                                // The unit price is converted to whole cents. For example, "19.99"
                                // times 100 rounds to 1999.
                                val priceInCents: Int = Math.round(AppUtils.parseFloat(merchandise.getPrice().getAmount()) * 100.0f)
                                val quantity: Int = orderItem.getQuantity()
                                val title = sb.toString()
                                @Suppress("UNCHECKED_CAST")
                                val itemMap = sendEventParams.value as HashMap<String, JSONArray>
                                // one row per variant: id, title, category, price in cents, quantity
                                val array = JSONArray()
                                array.put(variantId)
                                if (title != null) {
                                    array.put(title)
                                }
                                // The category position is always left as an empty string.
                                array.put("")
                                array.put(ValueFormatter.toText(priceInCents))
                                array.put(quantity.toString())
                                itemMap.put(variantId, array)
                            }
                            // The total, subtotal and tax are converted to cents as floats and
                            // then rounded. For example, a total of "42.50" becomes 4250.
                            val valueInCents = AppUtils.parseFloat(cart.getCost().getTotalAmount().getAmount()) * 100.0f
                            val subtotalInCents = AppUtils.parseFloat(cart.getCost().getSubtotalAmount().getAmount()) * 100.0f
                            val taxInCents = AppUtils.parseFloat(cart.getCost().getTotalTaxAmount()?.getAmount()) * 100.0f
                            val trackerContext = TrackerContext(trackerManager.trackerSettings as TrackerSettings)
                            // The transaction uses the order id with its query part already
                            // removed, and the total in cents.
                            val trackerEvent = TransactionEvent(trackerContext, id, Math.round(valueInCents))
                            trackerEvent.subtotal = Math.round(subtotalInCents)
                            trackerEvent.tax = Math.round(taxInCents)
                            // Shipping is always reported as zero.
                            trackerEvent.shipping = Math.round(0.0f)
                            trackerEvent.items = sendEventParams
                            (trackerManager.tracker as EventTracker).track(trackerEvent.build())
                        }
                        val gaManager = AnalyticsManager.getInstance()
                        if (IntegrationConfig.isIntegrationEnabled("ga")) {
                            // The total and tax come from the current cart. Tax is read through a
                            // safe call because the cart may have no tax amount.
                            val totalPrice = AppUtils.parsePrice(cart.getCost().getTotalAmount().getAmount())
                            val tax = AppUtils.parsePrice(cart.getCost().getTotalTaxAmount()?.getAmount())
                            val googleData = Bundle()
                            val properties = ArrayList<FirebaseItem>()

                            val gaIterator = CartLines.iterator(BelritoApplication.instance)
                            while (gaIterator.hasNext()) {
                                val item = gaIterator.next() as CartLine
                                // One item is built per cart line, holding the variant id, title,
                                // quantity and price.
                                val firebaseItem = FirebaseItem(0)
                                firebaseItem.setItemId((item.getMerchandise() as ProductVariant).getId().value)
                                firebaseItem.setItemName((item.getMerchandise() as ProductVariant).getTitle())
                                firebaseItem.setQuantity(item.getQuantity())
                                // The item price is the unit price, which the quantity above
                                // multiplies. For example, 2 units at 5.00 give price 5.00.
                                firebaseItem.setPrice(AppUtils.parsePrice(item.getCost().getAmount().getAmount()))
                                properties.add(firebaseItem)
                            }

                            googleData.apply {
                                putString("transaction_id", id)
                                putDouble("tax", tax)
                                putDouble("value", totalPrice)
                                putString("currency", cart.getCost().getTotalAmount().getCurrencyCode().toString())
                            }

                            // Each item becomes a parcelable bundle in the same order as the cart
                            // lines. The array is stored under "items".
                            val firebaseItems = arrayOfNulls<Parcelable>(properties.size)
                            for (i in properties.indices) {
                                val itemId = properties[i].getItemId()
                                val itemName = properties[i].getItemName()
                                firebaseItems[i] = AnalyticsManager.createItemBundle(
                                    properties[i].getQuantity(),
                                    properties[i].getPrice(),
                                    itemId,
                                    itemName
                                )
                            }
                            googleData.putParcelableArray("items", firebaseItems)

                            // The flag is true only when the integration value is exactly the text
                            // "true". Any other value or a missing value leaves it false.
                            val stopPurchaseEvent = true.toString() == IntegrationConfig.getIntegrationValue(
                                "ga", "stopPurchaseEvent")
                            val firebaseAnalytics = gaManager.firebaseAnalytics as FirebaseAnalytics
                            // With the flag off the event is named "purchase". With it on, the
                            // same data goes under "mobile_purchase".
                            if (!stopPurchaseEvent) {
                                firebaseAnalytics.a(googleData, "purchase")
                            } else {
                                firebaseAnalytics.a(googleData, "mobile_purchase")
                            }
                        }
                        val facebookManager = AnalyticsManager.getInstance()
                        if (IntegrationConfig.isFacebookEnabled() && !TextUtils.isEmpty(IntegrationConfig.getFacebookAppId())) {
                            val extras = Bundle()

                            val cart = BelritoApplication.instance.currentCart
                            // The purchase is logged only if the cart has at least one line and a
                            // total with both an amount and a currency code. Otherwise nothing is
                            // sent.
                            if (cart != null && cart.getLines() != null && cart.getLines().getNodes() != null && !cart.getLines().getNodes().isEmpty() && cart.getCost() != null && cart.getCost().getTotalAmount() != null && cart.getCost().getTotalAmount().getAmount() != null && cart.getCost().getTotalAmount().getCurrencyCode() != null) {
                                // The item count is the number of cart lines, not the total number
                                // of units.
                                extras.putInt("fb_num_items", cart.getLines().getNodes().size)
                                extras.putString("fb_content_id", id)
                                extras.putString("fb_content_type", "product")
                                val logger = facebookManager.getFacebookLogger()
                                // The amount is the parsed cart total as a BigDecimal. The
                                // currency is resolved from the cart's ISO currency code.
                                logger.logPurchase(
                                    BigDecimal.valueOf(AppUtils.parsePrice(cart.getCost().getTotalAmount().getAmount())),
                                    Currency.getInstance(cart.getCost().getTotalAmount().getCurrencyCode().toString()),
                                    extras
                                )
                            }
                        }

                        val adjustManager = AnalyticsManager.getInstance()
                        if (IntegrationConfig.isIntegrationEnabled("adjust")) {
                            // Event tokens come from the manager's map. With no map, nothing is
                            // sent to Adjust.
                            val hashMap = adjustManager.adjustTokens as HashMap<*, *>?
                            if (hashMap != null) {
                                // The token is looked up under the key "order_created".
                                val event = AdjustEvent(hashMap.get("order_created") as String?)
                                val cart = BelritoApplication.instance.currentCart
                                val totalPrice = AppUtils.parsePrice(cart.getCost().getTotalAmount().getAmount())
                                val tax = AppUtils.parsePrice(cart.getCost().getTotalTaxAmount()?.getAmount())
                                // Each of the four values (transaction id, tax, value and
                                // currency) is added both as a callback parameter and as a partner
                                // parameter.
                                event.addCallbackParameter("transaction_id", id)
                                event.addPartnerParameter("transaction_id", id)
                                event.addCallbackParameter("tax", tax.toString())
                                event.addPartnerParameter("tax", tax.toString())
                                event.addCallbackParameter("value", totalPrice.toString())
                                event.addPartnerParameter("value", totalPrice.toString())
                                event.addCallbackParameter("currency", cart.getCost().getTotalAmount().getCurrencyCode().toString())
                                event.addPartnerParameter("currency", cart.getCost().getTotalAmount().getCurrencyCode().toString())
                                Adjust.trackEvent(event)
                            }
                        }
                    }

                    // These records run for every first completion, with or without an order id.
                    if (orderPrice != null) {
                        // The price string is parsed as a float. For example, the "0.00" fallback
                        // gives 0.0.
                        val price = orderPrice.toFloat()
                        if (IntegrationConfig.isIntegrationEnabled("os")) {
                            // The outcome is recorded only when the OneSignal integration is on
                            // and the SDK has been initialized.
                            if (OneSignal.isInitialized) {
                                OneSignal.session.addOutcomeWithValue("Purchase", price)
                            }
                        }
                        // The purchase time is stored as epoch milliseconds in text, next to the
                        // order price.
                        KeyValueStore.put("lastPurchasedDate", System.currentTimeMillis().toString())
                        KeyValueStore.put("lastPurchasedAmount", orderPrice)
                        // These records feed the in-app trigger rules: the order amount, the
                        // action and the order-success screen.
                        InAppTrigger.record("order_created", orderPrice)
                        InAppTrigger.record("action_occured", "order_created")
                        InAppTrigger.record("screen_viewed", "order_success")
                        // The cart status is marked empty once the order is placed.
                        KeyValueStore.put("cartStatus", "empty")
                    }

                    // The checkout status is cleared here before either the dialog or the success
                    // screen is shown.
                    AppUtils.setCheckoutStatus(null)

                    val tokenProperties = ProductQueries.getSettings(realm)
                    // The thank-you dialog appears unless the cached settings turn order alerts
                    // off. In that case the activity shows its own success view.
                    if (!tokenProperties.isOrderAlertDisabled()) {
                        val context = activity.getActivityContext()
                        val alertDialog = AlertDialogHelper(context)
                        // The OK button runs BasketActionRunnable of kind 1 through a
                        // DialogClickListener of kind 5.
                        val dialogAction = BasketActionRunnable(activity, 1)
                        alertDialog.dialogBuilder = BelritoAlertDialogBuilder(
                            context,
                            BelritoApplication.instance.getResources().getString(StringIds.application_alert_message_thank_you).uppercase(Locale.getDefault()),
                            BelritoApplication.instance.getResources().getString(StringIds.checkout_alert_message_order_succes),
                            DrawableIds.order_success_icon
                        )
                        // The dialog is shown first. Its theme, button label, button style and
                        // click handler are applied after that.
                        alertDialog.dialogBuilder.show()
                        AlertDialogHelper.applyTheme(alertDialog.dialogBuilder, context)
                        alertDialog.dialogBuilder.getPositiveButton().setText(BelritoApplication.instance.getResources().getString(StringIds.button_title_ok).uppercase(Locale.getDefault()))
                        AlertDialogHelper.stylePrimaryButton(context, alertDialog.dialogBuilder.getPositiveButton())
                        alertDialog.dialogBuilder.getPositiveButton().setOnClickListener(DialogClickListener(alertDialog, dialogAction, 5))
                        alertDialog.dialogBuilder.getPositiveButton().setVisibility(View.VISIBLE)
                        AppUtils.setCheckoutStatus(null)
                    } else {
                        activity.showOrderSuccess()
                    }
                    // The Realm instance is closed only on this first-completion path, after every
                    // lookup above has finished.
                    realm.close()
                } else if (!activity.isRedirecting) {
                    activity.isRedirecting = true
                    val homeClass = AppUtils.getActivityClass(AppUtils.getHomeMenu(), true)
                    val intent = Intent(activity.getActivityContext(), homeClass)
                    // The "from" extra is "review" when this check on the application is true, and
                    // the empty value otherwise.
                    intent.putExtra("from", if (com.google.android.gms.internal.measurement.a_2.z(BelritoApplication.instance)) "review" else fromValue)
                    // These flags clear the task, so the home activity becomes the only one on the
                    // back stack before this activity finishes.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    activity.getActivityContext().startActivity(intent)
                    (activity.getActivityContext() as BelritoBaseActivity).finish()
                }
            }
            ACTIVITY_CALLBACK_PARAM_SHOWADDRESSLIST -> {
                // The button is re-enabled and the progress is hidden before the list is shown.
                val activity = target as CommonChooseAdressActivity
                activity.addButton.setEnabled(true)
                activity.progressLayout.setVisibility(View.GONE)
                activity.recyclerView.setLayoutManager(LinearLayoutManager(activity))
                @Suppress("UNCHECKED_CAST")
                activity.recyclerView.setAdapter(activity.AddressAdapter((payload as Array<*>)[0] as ArrayList<Any?>))
                // The address layout fades in, and ShowViewListener of kind 0 handles the end of
                // the animation.
                YoYo.with(Techniques.FadeIn).withListener(ShowViewListener(activity, 0)).playOn(activity.addressLayout)
            }
            ACTIVITY_CALLBACK_PARAM_LOGIN_RESULT -> {
                val activity = target as CommonLoginActivity
                // A non-null payload means the login succeeded. Null means it failed.
                val returnArray = payload as Array<*>?
                if (returnArray != null) {
                    if (BelritoApplication.instance.currentCart != null) {
                        // With a current cart, the customer is refreshed first and LoginCallback
                        // of kind 8 continues. Without a cart, the login completes at once.
                        CartService.refreshCustomer(LoginCallback(activity, 8))
                    } else {
                        activity.completeLogin()
                    }
                } else {
                    // On failure the progress is hidden and the form is shown again.
                    activity.progressLayout.setVisibility(View.GONE)
                    activity.showLoginForm()
                }
            }
            ACTIVITY_CALLBACK_PARAM_REVIEW_PAGE -> {
                val reviewAdapter: ReviewListAdapter = (target as CommonReviewListActivity).reviewAdapter
                // The first payload element wraps one page of reviews.
                val reviews = ((payload as Array<*>)[0] as ProductReviewResponseWrapper).getReviews()
                // Reviews are appended, not replaced, so loaded pages add up in the adapter.
                reviewAdapter.reviews.addAll(reviews)
                reviewAdapter.notifyDataSetChanged()
            }
            ACTIVITY_CALLBACK_PARAM_SHOW_BITMAP -> {
                val imageView = target as TouchImageView
                // A null bitmap clears the image.
                imageView.setImageBitmap(payload as Bitmap?)
            }
            ACTIVITY_CALLBACK_PARAM_VARIANT_ADD_CART -> {
                // The product id always comes from the payload.
                val productId: String = AppUtils.extractProductId(payload as String?)
                // The variant id is taken from the target when it is non-null, and from the
                // payload otherwise.
                val variantId = if (target as String? != null) AppUtils.extractVariantId(target as String) else AppUtils.extractVariantId(payload as String?)
                if (variantId == null) {
                    // When no variant is known and the product is not cached, the product is
                    // fetched with QueryArgument of kind 22.
                    if (ProductQueries.findProduct(Realm.getDefaultInstance(), productId) == null) {
                        ProductService.fetchProduct(ProductQuery(productId), androidx.constraintlayout.core.state.QueryArgument(productId, 22))
                    } else {
                        // When the product is cached, its first variant is used.
                        val firstVariant = ProductQueries.findProduct(Realm.getDefaultInstance(), productId).getVariants().get(0)!!
                        val productUid: String = firstVariant.`realmGet$id`()
                        val uIds: ArrayList<String> = ArrayList()
                        uIds.add(productUid)
                        // In both cases a single variant id is fetched with ServiceCallback of
                        // kind 1.
                        CartService.fetchVariants(ServiceCallback(1), null, uIds)
                    }
                } else {
                    val uIds: ArrayList<String> = ArrayList()
                    uIds.add(variantId)
                    CartService.fetchVariants(ServiceCallback(1), null, uIds)
                }
            }
            ACTIVITY_CALLBACK_PARAM_SIGNUP -> {
                val activity = target as CommonSignUpActivity
                val returnArray = payload as Array<*>?
                val returnedData: String?
                if (returnArray != null) {
                    if (returnArray.size > 0) {
                        returnedData = returnArray[0] as String?
                    } else {
                        returnedData = activity.getString(StringIds.ann_error_has_occured)
                    }
                } else {
                    returnedData = activity.getString(StringIds.ann_error_has_occured)
                }
                activity.progressLayout.setVisibility(View.GONE)
                activity.signUpButton.setEnabled(true)
                // A null first element falls back to the login error text. For example, an array
                // holding only null shows that text.
                val message = returnedData ?: activity.getString(StringIds.login_alert_message_error)
                // The alert has only an OK button and no action.
                AlertDialogHelper(activity).showAlert(message, activity.getString(StringIds.button_title_ok).uppercase(Locale.getDefault()), null)
            }
            ACTIVITY_CALLBACK_PARAM_WEBVIEW -> {
                // The shop domain is read from the cache to form the https base URL. The Realm
                // instance is closed right after.
                val realm = Realm.getDefaultInstance()
                val baseUrl = "https://" + ProductQueries.getShopInfo(realm).getDomain()
                realm.close()
                // Newlines become <br/> tags before wrapping, so line breaks in the text still
                // show as HTML.
                val formattedDesc = AppUtils.wrapHtml((target as WebView).context, ((payload as Array<*>)[0] as String).replace("\n", "<br/>"))
                val webView = target as WebView
                // The base URL lets relative links and images resolve against the shop domain.
                webView.loadDataWithBaseURL(baseUrl, formattedDesc, "text/html", "utf-8", null)
            }
            ACTIVITY_CALLBACK_PARAM_ADD_UI_TO_FILTER -> {
                val activity = target as IntegrationSearchFilterActivity
                val bus = EventBus.getDefault()
                // The event carries the product list from the payload and the activity's search
                // source. Subscribers on the default bus receive it.
                val event = FilterEvent()
                event.products = payload as ArrayList<*>?
                event.source = activity.searchSource
                bus.post(event)
            }
            ACTIVITY_CALLBACK_PARAM_PREVIEW_AUTH_REQUEST -> handlePreviewAuth()
            ACTIVITY_CALLBACK_PARAM_PREVIEW_APP_PROPERTY_RESPONSE -> {
                val previewApplicationPropertiesDTO = payload as PreviewApplicationPropertiesDTO
                val holder = target as ScanHolder
                // A forced update shows a blocking alert whose button runs ScanRunnable of kind 1.
                // Otherwise launch continues.
                val needsUpdate: Boolean = previewApplicationPropertiesDTO.getForceUpdate()
                val activity = holder.owner as ScanActivity
                if (needsUpdate) {
                    AlertDialogHelper(activity.getActivityContext()).showAlert(BelritoApplication.instance.getResources().getString(StringIds.application_alert_message_current_version), BelritoApplication.instance.getResources().getString(StringIds.application_alert_button_title_force_update), ScanRunnable(holder, 1))
                } else
                    ScanActivity.continueLaunch(activity)
            }
            ACTIVITY_CALLBACK_PARAM_BUILD_SETTINGS -> {
                val activity = target as ThemeBaseActivity
                // Theme settings are refreshed before the toolbar is updated, so the toolbar reads
                // the new values.
                AppUtils.refreshThemeSettings()
                activity.updateToolbar()
                // An optional follow-up Runnable runs after the toolbar update. The secondary
                // constructor passes none.
                val mMessage = payload as Runnable?
                if (mMessage != null) {
                    mMessage.run()
                }
            }
            else -> {
                // Starts the activity described by the Bundle payload from the target's context.
                AppUtils.startWithBundle((target as ThemeBaseActivity).getActivityContext(), payload as Bundle?)
            }
        }

    }

    /**
     * Kind values from 0 to 13, each matched by one branch in run(). Any other value reaches the
     * else branch.
     */
    companion object {
        private const val ACTIVITY_CALLBACK_PARAM_CUSTOMIZE_PRODUCT = 0
        private const val ACTIVITY_CALLBACK_PARAM_LOGIN_RESULT = 4
        private const val ACTIVITY_CALLBACK_PARAM_REVIEW_PAGE = 5
        private const val ACTIVITY_CALLBACK_PARAM_SHOW_BITMAP = 6
        private const val ACTIVITY_CALLBACK_PARAM_VARIANT_ADD_CART = 7
        private const val ACTIVITY_CALLBACK_PARAM_SIGNUP = 8
        private const val ACTIVITY_CALLBACK_PARAM_WEBVIEW = 9
        private const val ACTIVITY_CALLBACK_PARAM_ADD_UI_TO_FILTER = 10
        private const val ACTIVITY_CALLBACK_PARAM_CHECKOUT_FAILED = 2
        private const val ACTIVITY_CALLBACK_PARAM_COMPLETE = 1
        private const val ACTIVITY_CALLBACK_PARAM_SHOWADDRESSLIST = 3
        private const val ACTIVITY_CALLBACK_PARAM_PREVIEW_AUTH_REQUEST = 12
        private const val ACTIVITY_CALLBACK_PARAM_PREVIEW_APP_PROPERTY_RESPONSE = 11
        private const val ACTIVITY_CALLBACK_PARAM_BUILD_SETTINGS = 13
    }
}

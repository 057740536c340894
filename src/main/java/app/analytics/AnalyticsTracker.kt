/*
 * Sends each app event to several analytics services: first a shared AnalyticsManager event, then
 * Klaviyo, RB, Adjust, Branch, AppsFlyer, Firebase and OneSignal. Each service has its own
 * AppConfig switch. The companion's static track methods read products, variants, orders and the
 * current customer from Realm through ProductQueries, and read ids from the application's
 * preferences. Service blocks run in the order written, and only trackLogin catches anything (JSON
 * errors), so a throw in one block skips all later ones. The class instance, keyed by its variant
 * number, also writes query text into a shared StringBuilder, builds checkpoint lists for groups
 * of tracks, encodes barcodes (Aztec inline), wraps component factories and supplies fixed Volley
 * retry values.
 */
package app.analytics

import A5.B_2
import C4.d
import C4.f
import Q3.k_2
import X5.h_2
import a6.r_2
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import c3.m_2
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.android.volley.RetryPolicy
import com.android.volley.VolleyError
import com.appsflyer.AppsFlyerLib
import com.appsflyer.attribution.AppsFlyerRequestListener
import com.google.common.base.Preconditions
import com.google.common.collect.ImmutableList
import com.google.common.collect.Ordering
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.components.ComponentRegistrar
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.klaviyo.analytics.model.EventKey
import com.belrito.BelritoApplication
import com.belrito.base.model.AppConfig
import com.belrito.base.model.CartSource
import com.belrito.base.model.CustomerAdress
import com.belrito.base.model.EventName
import com.belrito.base.model.MenuItem
import com.belrito.base.model.Order
import com.belrito.base.model.Page
import com.belrito.base.model.Product
import com.belrito.base.model.ProductVariant
import com.belrito.base.model.VariantOption
import com.belrito.base.model.klaviyo.FirebaseItem
import com.belrito.base.model.klaviyo.KlaviyoTracker
import com.belrito.base.service.QueryDefinitionSet
import com.belrito.base.service.SubQueryDefinition
import com.belrito.base.util.AppUtils
import com.belrito.base.util.ScreenName
import com.belrito.base.util.TrackingParams
import com.onesignal.OneSignal
import data.ProductQueries as RealmHelper
import f2.Q_2
import io.branch.indexing.BranchUniversalObject
import io.branch.referral.Defines
import io.branch.referral.q_2
import io.branch.referral.s
import io.branch.referral.util.ContentMetadata
import io.realm.Realm
import io.relevantbox.android.RB
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.text.NumberFormat
import java.util.Arrays
import java.util.Collections
import java.util.EnumMap
import java.util.LinkedList
import java.util.Locale
import java.util.TreeMap
import org.json.JSONException
import org.json.JSONObject
import q4.J0_2
import q4.Y2_2
import q4.c1_2
import q4.x0_2
import tracking.AnalyticsManager

/**
 * The variant number decides what several overrides do: get answers differently for 26 and 27, q
 * uses per-format encoders for 8 and encodes Aztec inline for any other value, and getInstance
 * builds variant 23. The companion's tracking methods never read the variant.
 */
class AnalyticsTracker(@JvmField val variant: Int) : r_2, m_2, com.hbb20.c, RetryPolicy, J0_2, AppsFlyerRequestListener, U4.a_2 {

    companion object {

        /**
         * Public and mutable, so Java callers can read or replace the shared instance directly;
         * getInstance only fills it while it is null.
         */
        @JvmField
        var instance: AnalyticsTracker? = null

        /**
         * Creates the shared instance with variant 23 on first use; later calls return that
         * object, or whatever was assigned to instance directly.
         */
        @JvmStatic
        fun getInstance(): AnalyticsTracker {
            if (instance == null) instance = AnalyticsTracker(23)
            return instance!!
        }

        @JvmStatic
        fun trackSearch(resultCount: Int, query: String?) {
            if (TextUtils.isEmpty(query)) return
            val searchQuery = query!!
            val manager = AnalyticsManager.getInstance()
            val event = manager.createEvent()
            // b_2 takes the SEARCH_EVENT name text, c_2 the SEARCH source text and d_2 the raw
            // query, while e_2 is left null.
            event.b_2 = EventName.SEARCH_EVENT.toString()
            event.c_2 = CartSource.SEARCH.toString()
            event.d_2 = searchQuery
            event.e_2 = null
            manager.sendEvent(event)
            if (AppConfig.isKlaviyoEnabled()) {
                val properties = HashMap<EventKey, Any?>()
                properties[EventKey.CUSTOM("search_query")] = searchQuery
                properties[EventKey.CUSTOM("search_results")] = resultCount
                KlaviyoTracker.track("Product Search", properties)
            }
            AnalyticsManager.getInstance()
            // RB receives the query, the result count and an empty string as its third argument.
            if (AppConfig.isIntegrationEnabled("sa")) {
                RB.ecommerce().searchResult(searchQuery, resultCount, "")
            }
            val searchName = AnalyticsManager.getInstance()
            // The Adjust block needs both the switch and a non-null adjustTokens map. The token is
            // looked up under search_event, so a missing key gives a null token. Each value is
            // added twice, once as a callback parameter and once as a partner parameter, and the
            // count is sent as text: 12 becomes "12".
            if (AppConfig.isIntegrationEnabled("adjust") && (searchName.adjustTokens as HashMap<*, *>?) != null) {
                val adjustEvent = AdjustEvent((searchName.adjustTokens as HashMap<*, *>)["search_event"] as String?)
                adjustEvent.addCallbackParameter("search_query", searchQuery)
                adjustEvent.addPartnerParameter("search_query", searchQuery)
                val resultText = resultCount.toString()
                adjustEvent.addCallbackParameter("search_result", resultText)
                adjustEvent.addPartnerParameter("search_result", resultText)
                Adjust.trackEvent(adjustEvent)
            }
            AnalyticsManager.getInstance()
            if (AppConfig.isBranchEnabled()) {
                // The map in params.x gets the query as its key and the count text as its value. A
                // search for shoes with 7 hits stores shoes -> "7".
                val buo = BranchUniversalObject()
                buo.g = A4.b.PUBLIC
                buo.j = A4.b.PUBLIC
                val params = ContentMetadata()
                params.x.put(searchQuery, resultCount.toString())
                buo.f = params
                // The Branch event is built from C4.a_2.SEARCH. It carries the query under the
                // SearchQuery key and under "search", adds buo to its list a, and is finally
                // passed the application context.
                val branchEvent = d(C4.a_2.SEARCH)
                branchEvent.b(searchQuery, Defines.Jsonkey.SearchQuery.key)
                Collections.addAll(branchEvent.a, buo)
                branchEvent.e("Product Search")
                branchEvent.a("search", searchQuery)
                branchEvent.d(BelritoApplication.instance.applicationContext)
            }
            AnalyticsManager.getInstance()
            if (AppConfig.isIntegrationEnabled("appsflyer")) {
                // AppsFlyer gets af_search with the query as af_search_string and the result
                // count, not a quantity of goods, as af_quantity.
                val eventValues = androidx.collection.a_2.z("af_search_string", searchQuery)
                eventValues.put("af_quantity", resultCount)
                AppsFlyerLib.getInstance().logEvent(BelritoApplication.instance.applicationContext, "af_search", eventValues)
            }
            val firebaseManager = AnalyticsManager.getInstance()
            if (AppConfig.isIntegrationEnabled("ga")) {
                val params = Bundle()
                // Firebase gets a search event that carries only search_term. The result count is
                // not sent to Firebase.
                params.putString("search_term", searchQuery)
                (firebaseManager.firebaseAnalytics as FirebaseAnalytics).a(params, "search")
            }
            // The trigger value is lowercased with the device's default locale, so "Shoes" and
            // "SHOES" set the same searched trigger value.
            val triggerName = searchQuery.lowercase(Locale.getDefault())
            if (AppConfig.isIntegrationEnabled("os") && OneSignal.isInitialized) {
                OneSignal.InAppMessages.addTrigger("searched", triggerName)
            }
            // This second trigger records only that a search happened. Both OneSignal calls need
            // the os switch and an initialized OneSignal; otherwise they are skipped without
            // error.
            if (AppConfig.isIntegrationEnabled("os") && OneSignal.isInitialized) {
                OneSignal.InAppMessages.addTrigger("action_occured", "searched")
            }
        }

        @JvmStatic
        fun trackSearchScreen(origin: String?) {
            AnalyticsManager.getInstance().logScreenView(ScreenName.SEARCH_FILTER.toString())
            AnalyticsManager.getInstance()
            if (AppConfig.isIntegrationEnabled("sa")) {
                val keyValuePairs = HashMap<String, Any>()
                if (!TextUtils.isEmpty(origin)) keyValuePairs["origin"] = origin!!
                RB.eventing().pageView("search", keyValuePairs)
            }
            if (AppConfig.isIntegrationEnabled("os") && OneSignal.isInitialized) {
                OneSignal.InAppMessages.addTrigger("screen_viewed", "search")
            }
        }

        @JvmStatic
        fun trackItemSelected(product: Product, listName: String?) {
            val manager = AnalyticsManager.getInstance()
            if (AppConfig.isIntegrationEnabled("ga")) {
                val params = Bundle()
                val items = ArrayList<FirebaseItem>()
                val item = FirebaseItem(0)
                item.setItemId(product.getId())
                item.setItemName(product.getName())
                val categories = product.getCategories()
                if (categories != null && product.getCategories().size > 0) {
                    item.setCategory(product.getCategories()[0] as String)
                }
                if (product.getPrice() != null) {
                    item.setPrice(product.getPrice())
                }
                items.add(item)
                // The bundles go into a Parcelable array the size of the item list, here always
                // one entry, because putParcelableArray takes an array.
                val parcelables = arrayOfNulls<Parcelable>(items.size)
                for (index in items.indices) {
                    val itemId = items[index].getItemId()
                    val itemName = items[index].getItemName()
                    parcelables[index] = AnalyticsManager.createItemBundle(items[index].getQuantity(), items[index].getPrice(), itemId, itemName)
                }
                // item_list_name is omitted when listName is null or empty, so Firebase then gets
                // only the items array.
                if (!TextUtils.isEmpty(listName)) {
                    params.putString("item_list_name", listName)
                }
                params.putParcelableArray("items", parcelables)
                (manager.firebaseAnalytics as FirebaseAnalytics).a(params, "select_item")
            }
        }

        @JvmStatic
        fun trackShowcaseItemView(showcaseId: String?, itemId: String?) {
            val manager = AnalyticsManager.getInstance()
            val event = manager.createEvent()
            val eventName = EventName.SHOWCASE_ITEM_VIEW
            event.b_2 = eventName.toString()
            event.c_2 = CartSource.SHOWCASE.toString()
            event.d_2 = showcaseId
            event.e_2 = null
            manager.sendEvent(event)
            if (itemId != null && !TextUtils.isEmpty(itemId)) {
                AnalyticsManager.getInstance()
                val actionName = eventName.toString()
                if (AppConfig.isIntegrationEnabled("sa")) {
                    val data = com.google.android.gms.internal.measurement.a_2.j("entity", "showcase", "id", itemId)
                    RB.eventing().actionResult(actionName, data)
                }
                val adjustManager = AnalyticsManager.getInstance()
                if (AppConfig.isIntegrationEnabled("adjust") && (adjustManager.adjustTokens as HashMap<*, *>?) != null) {
                    val adjustEvent = AdjustEvent((adjustManager.adjustTokens as HashMap<*, *>)["showcase_item_view"] as String?)
                    adjustEvent.addCallbackParameter("entity", "showcase")
                    adjustEvent.addPartnerParameter("entity", "showcase")
                    adjustEvent.addCallbackParameter("id", itemId)
                    adjustEvent.addPartnerParameter("id", itemId)
                    Adjust.trackEvent(adjustEvent)
                }
                AnalyticsManager.getInstance()
                if (AppConfig.isBranchEnabled()) {
                    val branchEvent = d("showcase_item_view")
                    branchEvent.e("showcase_item_view")
                    branchEvent.a("entity", "showcase")
                    branchEvent.a("id", itemId)
                    branchEvent.d(BelritoApplication.instance.applicationContext)
                }
            }
        }

        @JvmStatic
        fun trackSignUp(response: x0_2) {
            val manager = AnalyticsManager.getInstance()
            val event = manager.createEvent()
            val eventName = EventName.SIGNUP
            event.b_2 = eventName.toString()
            event.c_2 = CartSource.APPLICATION.toString()
            event.d_2 = "ANDROID"
            event.e_2 = null
            manager.sendEvent(event)
            val email = response.k("email") as String?
            if (AppConfig.isKlaviyoEnabled()) {
                val properties = HashMap<EventKey, Any?>()
                // The method property is this fixed text and is not taken from response.
                properties[EventKey.CUSTOM("method")] = "Shopify Account"
                KlaviyoTracker.track("Account Created", properties)
            }
            AnalyticsManager.getInstance()
            // The action name is the SIGNUP event text, the same name the AnalyticsManager event
            // used above.
            AnalyticsManager.trackCustomerAction((response.k("id") as s4.d).a, eventName.toString())
            val firebaseManager = AnalyticsManager.getInstance()
            if (AppConfig.isIntegrationEnabled("ga")) {
                // sign_up goes to Firebase with an empty bundle and no further parameters.
                val params = Bundle()
                (firebaseManager.firebaseAnalytics as FirebaseAnalytics).a(params, "sign_up")
            }
            AnalyticsManager.getInstance()
            if (AppConfig.isIntegrationEnabled("appsflyer")) {
                val eventValues = androidx.collection.a_2.z("af_registration_method", "ANDROID")
                AppsFlyerLib.getInstance()
                    .logEvent(BelritoApplication.instance.applicationContext, "af_complete_registration", eventValues)
            }
            // I0.b.b is called with SignUp whatever the AppConfig switches say.
            I0.b.b("SignUp")
            // The signup trigger carries the current customer's email, read from the default
            // Realm. With no stored customer or no email, that trigger is skipped, but
            // action_occured below still fires.
            if (RealmHelper.getCurrentCustomer(Realm.getDefaultInstance()) != null && RealmHelper.getCurrentCustomer(Realm.getDefaultInstance()).getEmail() != null) {
                val userId = RealmHelper.getCurrentCustomer(Realm.getDefaultInstance()).getEmail()
                if (AppConfig.isIntegrationEnabled("os") && OneSignal.isInitialized) {
                    OneSignal.InAppMessages.addTrigger("signup", userId)
                }
            }
            if (AppConfig.isIntegrationEnabled("os") && OneSignal.isInitialized) {
                OneSignal.InAppMessages.addTrigger("action_occured", "signup")
            }
        }

        @JvmStatic
        fun trackWelcomePushOpened() {
            if (AppConfig.isKlaviyoEnabled()) {
                KlaviyoTracker.track("Welcome Push Notification Opened", HashMap<EventKey, Any?>())
            }
            AnalyticsManager.getInstance()
            if (AppConfig.isIntegrationEnabled("sa")) {
                val data = com.google.android.gms.internal.measurement.a_2.j("source", "storePush", "action", "opened")
                data.put("type", "welcome")
                val pushId = BelritoApplication.instance.preferences.getString("welcomePushId", "")
                if (!TextUtils.isEmpty(pushId)) {
                    data.put("pushId", pushId)
                }
                // The same map is handed first to RB.synchronizeIntentData and then sent as the
                // storePush custom event, so both calls see the same source, action, type and
                // optional pushId.
                RB.synchronizeIntentData(data)
                RB.eventing().custom("storePush", data)
            }
            val adjustManager = AnalyticsManager.getInstance()
            if (AppConfig.isIntegrationEnabled("adjust") && (adjustManager.adjustTokens as HashMap<*, *>?) != null) {
                val adjustEvent = AdjustEvent((adjustManager.adjustTokens as HashMap<*, *>)["push_notification_opened"] as String?)
                adjustEvent.addCallbackParameter("source", "storePush")
                adjustEvent.addPartnerParameter("source", "storePush")
                adjustEvent.addCallbackParameter("action", "opened")
                adjustEvent.addPartnerParameter("action", "opened")
                adjustEvent.addCallbackParameter("type", "welcome")
                adjustEvent.addPartnerParameter("type", "welcome")
                val pushId = BelritoApplication.instance.preferences.getString("welcomePushId", "")
                if (!TextUtils.isEmpty(pushId)) {
                    adjustEvent.addCallbackParameter("pushId", pushId)
                    adjustEvent.addPartnerParameter("pushId", pushId)
                }
                Adjust.trackEvent(adjustEvent)
            }
            AnalyticsManager.getInstance()
            if (AppConfig.isBranchEnabled()) {
                // Unlike RB and Adjust, the Branch event carries no source entry, only action,
                // type and the optional pushId.
                val branchEvent = d("push_notification_opened")
                branchEvent.e("push_notification_opened")
                branchEvent.a("action", "opened")
                branchEvent.a("type", "welcome")
                val pushId = BelritoApplication.instance.preferences.getString("welcomePushId", "")
                if (!TextUtils.isEmpty(pushId)) {
                    branchEvent.a("pushId", pushId)
                }
                branchEvent.d(BelritoApplication.instance.applicationContext)
            }
        }

        @JvmStatic
        fun trackAbandonedPushOpened(checkoutId: String?) {
            if (!TextUtils.isEmpty(checkoutId)) {
                val manager = AnalyticsManager.getInstance()
                val event = manager.createEvent()
                event.b_2 = EventName.ABANDON_CART_OPENED.toString()
                event.c_2 = CartSource.NOTIFICATION.toString()
                event.d_2 = checkoutId
                event.e_2 = null
                manager.sendEvent(event)
            }
            if (AppConfig.isKlaviyoEnabled()) {
                KlaviyoTracker.track("Abandoned Push Notification Opened", HashMap<EventKey, Any?>())
            }
            AnalyticsManager.getInstance()
            if (AppConfig.isIntegrationEnabled("sa")) {
                val data = com.google.android.gms.internal.measurement.a_2.j("source", "storePush", "action", "opened")
                data.put("type", "abandoned")
                // pushId is always put, as an empty string when abondonedId is not stored.
                // basketId from lastCheckoutId is added only when it is non-empty.
                data.put("pushId", BelritoApplication.instance.preferences.getString("abondonedId", ""))
                if (!TextUtils.isEmpty(BelritoApplication.instance.preferences.getString("lastCheckoutId", ""))) {
                    data.put("basketId", BelritoApplication.instance.preferences.getString("lastCheckoutId", ""))
                }
                RB.synchronizeIntentData(data)
                RB.eventing().custom("storePush", data)
            }
        }

        @JvmStatic
        fun trackAddToCart(product: Product?, productVariant: ProductVariant?, quantity: Int, listName: String?) {
            if (productVariant == null) return
            val optionValueTitle = productVariant.getTitle()
            val eventValue = productVariant.getProductName()

            if (!TextUtils.isEmpty(productVariant.getProductTitle())) {
                val manager = AnalyticsManager.getInstance()
                // Without a product its details are sent as null.
                val productId = product?.getId()
                manager.logAddToCart(quantity, productVariant.getPrice(), productId, androidx.collection.a_2.o(productVariant.getProductTitle(), optionValueTitle))

                // Prices for RB, Adjust and Branch are formatted with exactly two decimals in the
                // default locale. So 1234.5 becomes "1,234.50" in a US English locale and
                // "1.234,50" in a German one. A null amount or compare-at amount is passed as null
                // instead of being formatted.
                val singleItem = NumberFormat.getNumberInstance()
                singleItem.minimumFractionDigits = 2
                singleItem.maximumFractionDigits = 2
                AnalyticsManager.getInstance()
                // The RB, Adjust and Branch calls get the same product id, product name, formatted
                // prices, currency, quantity and listName. Only the receiving helper differs.
                AnalyticsManager.trackRelevantBoxAddToCart(productVariant.getProductId(), productVariant.getProductName(),
                    if (productVariant.getPriceAmount() != null) singleItem.format(productVariant.getPriceAmount()) else null,
                    if (productVariant.getCompareAtPriceAmount() != null) singleItem.format(productVariant.getCompareAtPriceAmount()) else null,
                    productVariant.getCurrency(), quantity, listName)

                AnalyticsManager.getInstance().trackAdjustAddToCart(productVariant.getProductId(), productVariant.getProductName(),
                    if (productVariant.getPriceAmount() != null) singleItem.format(productVariant.getPriceAmount()) else null,
                    if (productVariant.getCompareAtPriceAmount() != null) singleItem.format(productVariant.getCompareAtPriceAmount()) else null,
                    productVariant.getCurrency(), quantity, listName)

                AnalyticsManager.getInstance()
                AnalyticsManager.trackBranchAddToCart(productVariant.getProductId(), productVariant.getProductName(),
                    if (productVariant.getPriceAmount() != null) singleItem.format(productVariant.getPriceAmount()) else null,
                    if (productVariant.getCompareAtPriceAmount() != null) singleItem.format(productVariant.getCompareAtPriceAmount()) else null,
                    productVariant.getCurrency(), quantity, listName)

                AnalyticsManager.getInstance().logAddToCartValue(eventValue, androidx.collection.a_2.o(productVariant.getProductTitle(), optionValueTitle), productVariant.getCurrency(), productVariant.getPrice())
                // The variant id is read through the realmGet$id accessor. It is used as Klaviyo's
                // variant_id and, further down, as the basket event value and the AppsFlyer
                // af_content_id.
                val cartProductVariantId = productVariant.`realmGet$id`()
                if (AppConfig.isKlaviyoEnabled()) {
                    val properties = HashMap<EventKey, Any?>()
                    properties[EventKey.CUSTOM("url")] = product?.getOnlineStoreUrl()
                    properties[EventKey.CUSTOM("image_url")] = product?.getImageUrl()
                    properties[EventKey.CUSTOM("product_title")] = product?.getName()
                    properties[EventKey.CUSTOM("vendor")] = product?.getVendor()
                    properties[EventKey.CUSTOM("product_id")] = product?.getId()
                    properties[EventKey.CUSTOM("price")] = product?.getPriceText()
                    properties[EventKey.CUSTOM("compare_at_price")] = product?.getCompareAtPriceText()
                    properties[EventKey.CUSTOM("currency")] = product?.getCurrency()
                    properties[EventKey.CUSTOM("product_handle")] = product?.getHandle()
                    // variant_title and variant_id are added only when non-empty. The product
                    // fields above are always present, and each is null when no product was
                    // passed.
                    if (!TextUtils.isEmpty(optionValueTitle)) properties[EventKey.CUSTOM("variant_title")] = optionValueTitle
                    if (!TextUtils.isEmpty(cartProductVariantId)) properties[EventKey.CUSTOM("variant_id")] = cartProductVariantId
                    KlaviyoTracker.track("Added To Cart", properties)
                }
            }

            // This basket event goes out for every non-null variant, whether or not the product
            // title was present, with the variant id as its value.
            val basketManager = AnalyticsManager.getInstance()
            val basketEvent = basketManager.createEvent()
            basketEvent.b_2 = EventName.ADD_BASKET.toString()
            basketEvent.c_2 = CartSource.BASKET.toString()
            basketEvent.d_2 = productVariant.`realmGet$id`()
            basketEvent.e_2 = null
            basketManager.sendEvent(basketEvent)
            AnalyticsManager.getInstance()
            if (AppConfig.isIntegrationEnabled("appsflyer")) {
                // Each AppsFlyer value is included only when present, but af_quantity is always
                // set. A variant with no price, currency, title or id still gives an
                // af_add_to_cart event holding just the quantity.
                val eventValues = HashMap<String, Any>()
                if (productVariant.getPrice() != null) eventValues["af_price"] = productVariant.getPrice()
                if (productVariant.getCurrency() != null) eventValues["af_currency"] = productVariant.getCurrency()
                if (!TextUtils.isEmpty(optionValueTitle)) eventValues["af_content"] = optionValueTitle
                if (productVariant.`realmGet$id`() != null) eventValues["af_content_id"] = productVariant.`realmGet$id`()
                // The content type is sent only when a product was passed.
                if (product?.getProductType() != null) eventValues["af_content_type"] = product.getProductType()
                eventValues["af_quantity"] = quantity
                AppsFlyerLib.getInstance().logEvent(BelritoApplication.instance.applicationContext, "af_add_to_cart", eventValues)
            }
            I0.b.b("AddToCart")

            // The add_to_cart trigger needs a product and uses its id, while action_occured below
            // fires for any non-null variant.
            if (product != null) {
                val sku = product.getId()
                if (AppConfig.isIntegrationEnabled("os") && OneSignal.isInitialized) {
                    OneSignal.InAppMessages.addTrigger("add_to_cart", sku)
                }
            }
            if (AppConfig.isIntegrationEnabled("os") && OneSignal.isInitialized) {
                OneSignal.InAppMessages.addTrigger("action_occured", "add_to_cart")
            }
        }

        @JvmStatic
        fun trackAddressCreated(id: String?) {
            val manager = AnalyticsManager.getInstance()
            val event = manager.createEvent()
            val eventName = EventName.ADDRESS_CREATED
            event.b_2 = eventName.toString()
            event.c_2 = CartSource.CHECKOUT.toString()
            event.d_2 = "ANDROID"
            event.e_2 = null
            manager.sendEvent(event)
            if (id != null && !TextUtils.isEmpty(id)) {
                AnalyticsManager.getInstance()
                AnalyticsManager.trackCustomerAction(id, eventName.toString())
            }
        }

        @JvmStatic
        fun trackAddressEdited(id: String?) {
            val manager = AnalyticsManager.getInstance()
            val event = manager.createEvent()
            val eventName = EventName.ADDRESS_EDITED
            event.b_2 = eventName.toString()
            event.c_2 = CartSource.CHECKOUT.toString()
            event.d_2 = "ANDROID"
            event.e_2 = null
            manager.sendEvent(event)
            if (id != null && !TextUtils.isEmpty(id)) {
                AnalyticsManager.getInstance()
                AnalyticsManager.trackCustomerAction(id, eventName.toString())
            }
        }

        @JvmStatic
        fun trackAddressDeleted(id: String?) {
            val manager = AnalyticsManager.getInstance()
            val event = manager.createEvent()
            val eventName = EventName.ADDRESS_DELETED
            event.b_2 = eventName.toString()
            event.c_2 = CartSource.CHECKOUT.toString()
            event.d_2 = "ANDROID"
            event.e_2 = null
            manager.sendEvent(event)
            if (id != null && !TextUtils.isEmpty(id)) {
                AnalyticsManager.getInstance()
                AnalyticsManager.trackCustomerAction(id, eventName.toString())
            }
        }

        @JvmStatic
        fun trackAddressDetails(adress: CustomerAdress) {

            if (AppConfig.isKlaviyoEnabled()) {
                val properties = HashMap<EventKey, Any?>()
                val currentCustomer = RealmHelper.getCurrentCustomer(Realm.getDefaultInstance())
                val isGuest = com.google.android.gms.internal.measurement.a_2.z(BelritoApplication.instance)
                if (!isGuest && currentCustomer != null && !TextUtils.isEmpty(currentCustomer.getEmail())) {
                    properties[EventKey.CUSTOM("email")] = currentCustomer.getEmail()
                    properties[EventKey.CUSTOM("first_name")] = if (!TextUtils.isEmpty(currentCustomer.getFirstName())) currentCustomer.getFirstName() else ""
                    properties[EventKey.CUSTOM("last_name")] = if (!TextUtils.isEmpty(currentCustomer.getLastName())) currentCustomer.getLastName() else ""
                    properties[EventKey.CUSTOM("phone_number")] = if (!TextUtils.isEmpty(currentCustomer.getPhone())) currentCustomer.getPhone() else ""
                } else if (BelritoApplication.instance.preferences.getString("email", "") != "") {
                    // The preference is compared against the empty default, so a guest who never
                    // had an email stored gets no email property.
                    properties[EventKey.CUSTOM("email")] = BelritoApplication.instance.preferences.getString("email", "")
                }
                properties[EventKey.CUSTOM("address1")] = adress.getAddress1()
                properties[EventKey.CUSTOM("address2")] = adress.getAddress2()
                properties[EventKey.CUSTOM("company")] = adress.getCompany()
                properties[EventKey.CUSTOM("city")] = adress.getCity()
                properties[EventKey.CUSTOM("zip")] = adress.getZip()
                properties[EventKey.CUSTOM("region")] = adress.getProvince()
                properties[EventKey.CUSTOM("country")] = adress.getCountry()
                KlaviyoTracker.track("Address Created", properties)
            }
        }

        @JvmStatic
        fun trackViewItemList(itemListId: String?, products: List<*>) {
            val manager = AnalyticsManager.getInstance()
            if (AppConfig.isIntegrationEnabled("ga")) {
                val params = Bundle()
                val items = ArrayList<FirebaseItem>()
                for (element in products) {
                    val product = element as Product
                    val item = FirebaseItem(0)
                    item.setItemId(product.getId())
                    item.setItemName(product.getName())
                    if (product.getCategories() != null && product.getCategories().size > 0) {
                        item.setCategory(product.getCategories()[0] as String)
                    }
                    if (product.getPrice() != null) {
                        item.setPrice(product.getPrice())
                    }
                    items.add(item)
                }
                val parcelables = arrayOfNulls<Parcelable>(items.size)
                for (index in items.indices) {
                    val itemId = items[index].getItemId()
                    val itemName = items[index].getItemName()
                    parcelables[index] = AnalyticsManager.createItemBundle(items[index].getQuantity(), items[index].getPrice(), itemId, itemName)
                }
                // itemListId is sent as item_list_name and left out when it is null or empty.
                if (!TextUtils.isEmpty(itemListId)) {
                    params.putString("item_list_name", itemListId)
                }
                params.putParcelableArray("items", parcelables)
                (manager.firebaseAnalytics as FirebaseAnalytics).a(params, "view_item_list")
            }
        }

        @JvmStatic
        fun trackLogin() {
            val manager = AnalyticsManager.getInstance()
            val variablesManager = AnalyticsManager.getInstance()
            // fillCustomVariables fills a fresh v7.b. Its text form is stored under
            // VISIT_SCOPE_CUSTOM_VARIABLES in a new TrackingParams, which replaces the manager's
            // visitParams.
            val customVariables = v7.b()
            AnalyticsManager.fillCustomVariables(customVariables)
            val visitParams = TrackingParams(2)
            visitParams.set(t7.b.VISIT_SCOPE_CUSTOM_VARIABLES, customVariables.toString())
            variablesManager.visitParams = visitParams
            val event = manager.createEvent()
            val eventName = EventName.LOGIN
            event.b_2 = eventName.toString()
            event.c_2 = CartSource.APPLICATION.toString()
            event.d_2 = "ANDROID"
            event.e_2 = null
            manager.sendEvent(event)
            val firebaseManager = AnalyticsManager.getInstance()
            if (AppConfig.isIntegrationEnabled("ga")) {
                val params = Bundle()
                val firebaseAnalytics = firebaseManager.firebaseAnalytics as FirebaseAnalytics
                // login is logged before the customer lookup, so it is sent even without a
                // customer. The customer id is passed on through a.zzo only when it is non-empty.
                firebaseAnalytics.a(params, "login")
                val customer = RealmHelper.getCurrentCustomer(Realm.getDefaultInstance())
                if (customer != null && !TextUtils.isEmpty(customer.getCustomerId())) {
                    val customerId = customer.getCustomerId()
                    firebaseAnalytics.a.zzo(customerId)
                }
            }
            if (AppConfig.isKlaviyoEnabled()) {
                val properties = HashMap<EventKey, Any?>()
                properties[EventKey.CUSTOM("method")] = "Shopify Account"
                KlaviyoTracker.track("Log Into Account", properties)
            }
            AnalyticsManager.getInstance()
            // trackCustomerAction for a login sits inside the sa switch. With sa off, or with no
            // customer id, no customer action is recorded.
            if (AppConfig.isIntegrationEnabled("sa")) {
                val customer = RealmHelper.getCurrentCustomer(Realm.getDefaultInstance())
                if (customer != null && !TextUtils.isEmpty(customer.getCustomerId())) {
                    RB.login(customer.getCustomerId())
                    AnalyticsManager.getInstance()
                    AnalyticsManager.trackCustomerAction(customer.getCustomerId(), eventName.toString())
                }
            }
            val adjustManager = AnalyticsManager.getInstance()
            // The Adjust event is built from the login token but tracked only when a customer id
            // exists. Without one, the event is dropped.
            if (AppConfig.isIntegrationEnabled("adjust") && (adjustManager.adjustTokens as HashMap<*, *>?) != null) {
                val token = (adjustManager.adjustTokens as HashMap<*, *>)["login"] as String?
                val adjustEvent = AdjustEvent(token)
                val customer = RealmHelper.getCurrentCustomer(Realm.getDefaultInstance())
                if (customer != null && !TextUtils.isEmpty(customer.getCustomerId())) {
                    val customerAction = eventName.toString()
                    adjustEvent.addCallbackParameter("customer_action", customerAction)
                    adjustEvent.addPartnerParameter("customer_action", customerAction)
                    val customerId = customer.getCustomerId()
                    adjustEvent.addCallbackParameter("customer_id", customerId)
                    adjustEvent.addPartnerParameter("customer_id", customerId)
                    Adjust.trackEvent(adjustEvent)
                }
            }
            AnalyticsManager.getInstance()
            // Branch gets a LOGIN event carrying the customer id, the event name login and the
            // shop currency, followed by the identity request below. Both steps need a customer
            // with a non-empty id.
            if (AppConfig.isBranchEnabled()) {
                val customer = RealmHelper.getCurrentCustomer(Realm.getDefaultInstance())
                if (customer != null && !TextUtils.isEmpty(customer.getCustomerId())) {
                    val branchEvent = d(C4.a_2.LOGIN)
                    branchEvent.a("customer", customer.getCustomerId())
                    branchEvent.e("login")
                    val currency = f.valueOf(BelritoApplication.instance.getShopSettings().currencyCode)
                    branchEvent.b(currency.toString(), Defines.Jsonkey.Currency.key)
                    branchEvent.d(BelritoApplication.instance.applicationContext)

                    // Sets the Branch identity of the logged-in customer
                    val branch = io.branch.referral.d.g()
                    val userId = customer.getCustomerId()
                    // The customer id is stored in io.branch.referral.d.u before the request is
                    // built. It is then written under the Identity key of the body, next to the
                    // stored bundle token, device token and session id.
                    io.branch.referral.d.u = userId
                    val branchContext = branch.d
                    val request = s(branchContext, Defines.RequestPath.IdentifyUser)
                    val prefHelper = request.c
                    request.i = null
                    val post = JSONObject()
                    try {
                        post.put(Defines.Jsonkey.RandomizedBundleToken.key, prefHelper.y())
                        post.put(Defines.Jsonkey.RandomizedDeviceToken.key, prefHelper.A())
                        post.put(Defines.Jsonkey.SessionID.key, prefHelper.E("bnc_session_id"))
                        // The link click id is added only when its stored value differs from
                        // bnc_no_value.
                        if (prefHelper.E("bnc_link_click_id") != "bnc_no_value") {
                            post.put(Defines.Jsonkey.LinkClickID.key, prefHelper.E("bnc_link_click_id"))
                        }
                        post.put(Defines.Jsonkey.Identity.key, userId)
                        request.k(post)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        // A JSON failure while building the body sets request.f. The request is
                        // then never queued, but the identity check further down still runs.
                        request.f = true
                    }
                    var queued = false
                    if (!request.f) {
                        // When q_2.b is true, the request is queued through branch.e.f unless its
                        // identity is empty or equal to the stored bnc_identity. A JSON error
                        // while reading the identity also counts as skip. When q_2.b is false,
                        // request.i, if set, gets an error result instead.
                        if (q_2.b(branchContext)) {
                            val skipRequest = try {
                                val identity = request.a.getString(Defines.Jsonkey.Identity.key)
                                identity == null || identity.length == 0 || identity == prefHelper.E("bnc_identity")
                            } catch (e: JSONException) {
                                io.branch.referral.a_2.b(e.message)
                                true
                            }
                            if (!skipRequest) {
                                branch.e.f(request)
                                queued = true
                            }
                        } else {
                            val callback = request.i
                            callback?.d(null, B_2("Trouble setting the user alias.", -102))
                        }
                    }
                    // When nothing was queued and the body's identity matches bnc_identity,
                    // request.i, if set, gets the stored bnc_install_params as its result. For
                    // example, logging in again as the customer already stored takes this path,
                    // and no request is sent.
                    if (!queued) {
                        // The identity is already set: report the stored install params
                        val existingIdentity = try {
                            val identity = request.a.getString(Defines.Jsonkey.Identity.key)
                            identity != null && identity == prefHelper.E("bnc_identity")
                        } catch (e: JSONException) {
                            e.printStackTrace()
                            false
                        }
                        if (existingIdentity) {
                            val branchReferral = io.branch.referral.d.r
                            val callback = request.i
                            callback?.d(io.branch.referral.d.d(branchReferral.b_2.E("bnc_install_params")), null)
                        }
                    }
                }
            }
            AnalyticsManager.getInstance()
            if (AppConfig.isIntegrationEnabled("appsflyer")) {
                // af_login is sent with no event values.
                AppsFlyerLib.getInstance().logEvent(BelritoApplication.instance.applicationContext, "af_login", null)
            }
            // I0.b.b runs with Login, and I0.b.a runs after the login trigger; neither checks a
            // switch.
            I0.b.b("Login")

            if (RealmHelper.getCurrentCustomer(Realm.getDefaultInstance()) != null && RealmHelper.getCurrentCustomer(Realm.getDefaultInstance()).getEmail() != null) {
                val userId = RealmHelper.getCurrentCustomer(Realm.getDefaultInstance()).getEmail()
                if (AppConfig.isIntegrationEnabled("os") && OneSignal.isInitialized) {
                    OneSignal.InAppMessages.addTrigger("login", userId)
                }
            }
            I0.b.a()
            if (AppConfig.isIntegrationEnabled("os") && OneSignal.isInitialized) {
                OneSignal.InAppMessages.addTrigger("action_occured", "login")
            }
        }

        @JvmStatic
        fun trackMenuItemView(menuItem: MenuItem) {
            val manager = AnalyticsManager.getInstance()
            val event = manager.createEvent()
            val menuName = menuItem.`realmGet$name`()
            event.b_2 = EventName.MENU_ITEM_VIEW.toString()
            event.c_2 = CartSource.MENU.toString()
            event.d_2 = menuName
            event.e_2 = null
            manager.sendEvent(event)
            AnalyticsManager.getInstance()
            if (AppConfig.isIntegrationEnabled("sa")) {
                val data = androidx.collection.a_2.z("entity", "menu")
                data.put("id", menuItem.getId())
                data.put("title", menuItem.`realmGet$name`())
                data.put("type", menuItem.getType())
                RB.eventing().actionResult("menu_item_view", data)
            }
            val adjustManager = AnalyticsManager.getInstance()
            if (AppConfig.isIntegrationEnabled("adjust") && (adjustManager.adjustTokens as HashMap<*, *>?) != null) {
                val adjustEvent = AdjustEvent((adjustManager.adjustTokens as HashMap<*, *>)["menu_item_view"] as String?)
                adjustEvent.addCallbackParameter("entity", "menu")
                adjustEvent.addPartnerParameter("entity", "menu")
                val id = menuItem.getId()
                adjustEvent.addCallbackParameter("id", id)
                adjustEvent.addPartnerParameter("id", id)
                val title = menuItem.`realmGet$name`()
                adjustEvent.addCallbackParameter("title", title)
                adjustEvent.addPartnerParameter("title", title)
                val type = menuItem.getType()
                adjustEvent.addCallbackParameter("type", type)
                adjustEvent.addPartnerParameter("type", type)
                Adjust.trackEvent(adjustEvent)
            }
            AnalyticsManager.getInstance()
            if (AppConfig.isBranchEnabled()) {
                val branchEvent = d("menu_item_view")
                branchEvent.e("menu_item_view")
                branchEvent.a("entity", "menu")
                branchEvent.a("id", menuItem.getId())
                branchEvent.a("title", menuItem.`realmGet$name`())
                branchEvent.a("type", menuItem.getType())
                branchEvent.d(BelritoApplication.instance.applicationContext)
            }
        }

        @JvmStatic
        fun trackOrderTracked(order: Order?, firstUrl: String?) {
            val manager = AnalyticsManager.getInstance()
            val event = manager.createEvent()
            event.b_2 = EventName.ORDER_SHIPMENT_TRACKED.toString()
            event.c_2 = CartSource.ORDER.toString()
            event.d_2 = "ANDROID"
            event.e_2 = null
            manager.sendEvent(event)

            if (order != null) {
                if (AppConfig.isKlaviyoEnabled()) {
                    val properties = HashMap<EventKey, Any?>()
                    // firstUrl is sent as order_tracking_url even when it is null.
                    properties[EventKey.CUSTOM("order_tracking_url")] = firstUrl

                    var parsedOrderId: String? = null

                    if (order.getId() != null) {
                        parsedOrderId = order.getId().toString()
                        if (parsedOrderId != null && parsedOrderId.contains("?")) {
                            parsedOrderId = parsedOrderId.split("?")[0]
                        }
                    }

                    if (parsedOrderId != null) properties[EventKey.CUSTOM("order_id")] = parsedOrderId
                    KlaviyoTracker.track("Order Track Page Opened", properties)
                }
                // The id is stripped again separately from the Klaviyo block, so the
                // order_tracking actions run even with Klaviyo off.
                if (order.getId() != null) {
                    var parsedOrderId = order.getId().toString()

                    if (parsedOrderId.contains("?")) parsedOrderId = parsedOrderId.split("?")[0]
                    AnalyticsManager.getInstance()
                    AnalyticsManager.trackRelevantBoxOrderAction(parsedOrderId, "order_tracking")
                    AnalyticsManager.getInstance().trackAdjustOrderAction(parsedOrderId, "order_tracking")
                    AnalyticsManager.getInstance()
                    AnalyticsManager.trackBranchOrderAction(parsedOrderId, "order_tracking")
                }
            }
        }

        @JvmStatic
        fun trackPageView(page: Page?) {

            if (page != null) {
                if (!TextUtils.isEmpty(page.getTitle())) {
                    val manager = AnalyticsManager.getInstance()
                    val pageTitle = page.getTitle()
                    val event = manager.createEvent()
                    event.b_2 = EventName.PAGE_VIEW.toString()
                    event.c_2 = CartSource.PAGE.toString()
                    event.d_2 = pageTitle
                    event.e_2 = null
                    manager.sendEvent(event)
                }
                AnalyticsManager.getInstance()
                val category = CartSource.PAGE
                AnalyticsManager.trackRelevantBoxPageView(category.toString(), page.getPageId(), page.getHandle())
                AnalyticsManager.getInstance().trackAdjustPageView(category.toString(), page.getPageId(), page.getHandle())
                AnalyticsManager.getInstance()
                AnalyticsManager.trackBranchPageView(category.toString(), page.getPageId(), page.getHandle())
                if (!TextUtils.isEmpty(page.getHandle())) {
                    AnalyticsManager.getInstance()
                    AnalyticsManager.trackContentView(ScreenName.PAGE.toString(), page.getHandle().toString())
                }

                if (AppConfig.isKlaviyoEnabled()) {
                    val properties = HashMap<EventKey, Any?>()
                    properties[EventKey.CUSTOM("page_title")] = page.getTitle()
                    properties[EventKey.CUSTOM("page_id")] = page.getPageId()
                    KlaviyoTracker.track("Page Viewed", properties)
                }
            }
        }

        @JvmStatic
        fun trackPushNotificationOpened(from: String?, type: String?) {
            val manager = AnalyticsManager.getInstance()
            val event = manager.createEvent()
            event.b_2 = EventName.PUSH_NOTIFICATION_OPENED.toString()
            event.c_2 = CartSource.NOTIFICATION.toString()
            event.d_2 = "ANDROID"
            event.e_2 = null
            manager.sendEvent(event)

            AnalyticsManager.getInstance()
            if (AppConfig.isIntegrationEnabled("sa")) {
                val data = com.google.android.gms.internal.measurement.a_2.j("source", "storePush", "action", "opened")
                data.put("type", "regular")
                data.put("pushId", BelritoApplication.instance.pushId)
                data.put("groupId", BelritoApplication.instance.pushGroupId)
                if ("PRODUCT" == type) data.put("productId", from)
                if ("CATEGORY" == type) data.put("collectionId", from)
                RB.synchronizeIntentData(data)
                RB.eventing().custom("storePush", data)
            }

            val pushWithProduct = AnalyticsManager.getInstance()
            if (AppConfig.isIntegrationEnabled("adjust") && (pushWithProduct.adjustTokens as HashMap<*, *>?) != null) {
                val adjustEvent = AdjustEvent((pushWithProduct.adjustTokens as HashMap<*, *>)["push_notification_opened"] as String?)
                adjustEvent.addCallbackParameter("source", "storePush")
                adjustEvent.addPartnerParameter("source", "storePush")

                adjustEvent.addCallbackParameter("action", "opened")
                adjustEvent.addPartnerParameter("action", "opened")

                adjustEvent.addCallbackParameter("type", "regular")
                adjustEvent.addPartnerParameter("type", "regular")
                val pushId = BelritoApplication.instance.pushId
                adjustEvent.addCallbackParameter("pushId", pushId)
                adjustEvent.addPartnerParameter("pushId", pushId)

                val groupId = BelritoApplication.instance.pushGroupId
                adjustEvent.addCallbackParameter("groupId", groupId)
                adjustEvent.addPartnerParameter("groupId", groupId)
                if ("PRODUCT" == type) {
                    adjustEvent.addCallbackParameter("productId", from)
                    adjustEvent.addPartnerParameter("productId", from)
                }

                if ("CATEGORY" == type) {
                    adjustEvent.addCallbackParameter("collectionId", from)
                    adjustEvent.addPartnerParameter("collectionId", from)
                }
                Adjust.trackEvent(adjustEvent)
            }
            AnalyticsManager.getInstance()
            if (AppConfig.isBranchEnabled()) {
                val branchEvent = d("push_notification_opened")
                branchEvent.e("push_notification_opened")
                branchEvent.a("source", "storePush")
                branchEvent.a("action", "opened")
                branchEvent.a("pushId", BelritoApplication.instance.pushId)
                branchEvent.a("groupId", BelritoApplication.instance.pushGroupId)
                if ("PRODUCT" == type) branchEvent.a("productId", from)
                if ("CATEGORY" == type) branchEvent.a("collectionId", from)
                branchEvent.d(BelritoApplication.instance.applicationContext)
            }

            // Klaviyo values are resolved from Realm. PRODUCT looks the product up by from and
            // sends its id, name, image and product URL as url. CATEGORY looks up the collection's
            // name and image and keeps from as collection_id. Any other type clears the collection
            // id. Only non-empty values are put, so a product missing from Realm still sends
            // product_id alone.
            if (AppConfig.isKlaviyoEnabled()) {
                var collectionId: String? = from
                var productName: String? = null
                var productHandle: String? = null
                var productImageUrl: String? = null
                var collectionName: String? = null
                var productId: String? = null

                if ("PRODUCT" == type) {
                    val product = RealmHelper.getProduct(Realm.getDefaultInstance(), from)
                    // toString on a null from gives the text "null", which then passes the
                    // non-empty check below as a product_id.
                    productId = from.toString()
                    if (product != null) {
                        productName = product.getName()
                        productImageUrl = product.getImageUrl()
                        productHandle = product.getProductUrl()
                    }
                    collectionId = null
                } else if ("CATEGORY" == type) {
                    val collection = RealmHelper.getCollection(Realm.getDefaultInstance(), from)
                    if (collection != null) {
                        collectionName = collection.`realmGet$name`()
                        productImageUrl = if (collection.getImage() != null) collection.getImage().getUrl() else null
                    }
                } else {
                    collectionId = null
                }

                val properties = HashMap<EventKey, Any?>()
                if (!TextUtils.isEmpty(productHandle)) properties[EventKey.CUSTOM("url")] = productHandle
                if (!TextUtils.isEmpty(productImageUrl)) properties[EventKey.CUSTOM("image_url")] = productImageUrl
                if (!TextUtils.isEmpty(productName)) properties[EventKey.CUSTOM("product_title")] = productName
                if (!TextUtils.isEmpty(productId)) properties[EventKey.CUSTOM("product_id")] = productId
                if (!TextUtils.isEmpty(collectionName)) properties[EventKey.CUSTOM("collection_title")] = collectionName
                if (!TextUtils.isEmpty(collectionId)) properties[EventKey.CUSTOM("collection_id")] = collectionId
                KlaviyoTracker.track("Push Notification Opened", properties)
            }
        }

        @JvmStatic
        fun trackPushSubscribed(sellingPlanCount: Float) {
            val manager = AnalyticsManager.getInstance()
            val event = manager.createEvent()
            event.b_2 = EventName.PUSH_PERMISSION.toString()
            event.c_2 = CartSource.APPLICATION.toString()
            event.d_2 = "ANDROID"
            event.e_2 = sellingPlanCount
            manager.sendEvent(event)
            if (AppConfig.isKlaviyoEnabled()) {
                KlaviyoTracker.track("Subscribed To Push", HashMap<EventKey, Any?>())
            }
        }

        @JvmStatic
        fun trackQuickAction(actionTypeName: String?, eventValue: String?, quantity: Int?) {
            if (quantity != null) {
                if (quantity == 1) {
                    val manager = AnalyticsManager.getInstance()
                    val event = manager.createEvent()
                    event.b_2 = actionTypeName
                    event.c_2 = CartSource.QUICK_ACTION.toString()
                    event.d_2 = "ANDROID"
                    event.e_2 = null
                    manager.sendEvent(event)
                } else {
                    val manager = AnalyticsManager.getInstance()
                    val event = manager.createEvent()
                    event.b_2 = actionTypeName
                    event.c_2 = CartSource.QUICK_ACTION.toString()
                    event.d_2 = "ANDROID"
                    event.e_2 = null
                    manager.sendEvent(event)
                }
            }
            if (AppConfig.isKlaviyoEnabled()) {
                val properties = HashMap<EventKey, Any?>()
                properties[EventKey.CUSTOM("quick_action_title")] = actionTypeName
                properties[EventKey.CUSTOM("quick_action_handle")] = eventValue
                KlaviyoTracker.track("Quick Action Clicked", properties)
            }
        }

        @JvmStatic
        fun trackReorder(order: Order) {
            if (order.getTotalPrice() != null && order.getTotalPrice().getAmount() != null) {
                val manager = AnalyticsManager.getInstance()
                // The total amount is converted to a Float and stored as e_2. Without a total, no
                // AnalyticsManager event is sent at all.
                val amount = order.getTotalPrice().getAmount().toFloat()
                val event = manager.createEvent()
                event.b_2 = EventName.ORDER_REORDER.toString()
                event.c_2 = CartSource.ORDER.toString()
                event.e_2 = amount
                event.d_2 = "ANDROID"
                manager.sendEvent(event)
            }
            if (AppConfig.isKlaviyoEnabled()) {
                val properties = HashMap<EventKey, Any?>()
                // The order id loses everything from its first "?" on, just as in
                // trackOrderTracked.
                properties[EventKey.CUSTOM("order_id")] = if (order.getId().contains("?")) order.getId().split("?")[0] else order.getId()
                properties[EventKey.CUSTOM("currency")] = order.getTotalPrice().getCurrencyCode().toString()
                if (order.getOrderLineItems() != null) {
                    properties[EventKey.CUSTOM("order_items_ids")] = KlaviyoTracker.getOrderItemIds(order)
                    properties[EventKey.CUSTOM("order_items_titles")] = KlaviyoTracker.getOrderItemTitles(order)
                }
                // The Klaviyo value is the total parsed by AppUtils.parsePrice, not the Float used
                // for the event above.
                KlaviyoTracker.trackWithValue("Reorder Clicked", properties, AppUtils.parsePrice(order.getTotalPrice().getAmount()))
            }
            AnalyticsManager.getInstance()
            if (AppConfig.isIntegrationEnabled("sa")) {
                for (lineItems in order.getOrderLineItems()) {
                    val productVariant = RealmHelper.getVariant(Realm.getDefaultInstance(), lineItems.getVariantId())
                    // The line name is the item title followed by "-value" for each selected
                    // option of the variant found in Realm. A Shirt with options M and Blue gives
                    // Shirt-M-Blue; a variant not in Realm leaves just the title.
                    val eventValue = androidx.collection.a_2.w(lineItems.getTitle())
                    if (productVariant != null) for (variantOption in productVariant.getSelectedOptions() as Iterable<VariantOption>) {
                        eventValue.append("-")
                        eventValue.append(variantOption.getValue())
                    }
                    val variantId = lineItems.getVariantId()
                    // The price is rounded to a whole number, so 19.5 becomes 20. A discount is
                    // passed only when its parsed amount is above zero, and null otherwise.
                    val amount = AppUtils.parseFloat(lineItems.getPrice().getAmount())
                    val discount = lineItems.getTotalDiscount() != null
                        && lineItems.getTotalDiscount().getAmount() != null
                        && AppUtils.parsePrice(lineItems.getTotalDiscount().getAmount()) > 0.0
                    RB.ecommerce().addToCart(
                        variantId,
                        eventValue.toString(),
                        lineItems.getQuantity(),
                        Math.round(amount),
                        if (discount) AppUtils.parsePrice(lineItems.getTotalDiscount().getAmount()) else null,
                        order.getCurrencyCode().toString(),
                        "reOrder",
                        AppUtils.getBasketId(),
                        null
                    )
                }
            }
            val bdObject = AnalyticsManager.getInstance()
            if (AppConfig.isIntegrationEnabled("adjust") && (bdObject.adjustTokens as HashMap<*, *>?) != null) {
                // One AdjustEvent is created before the loop and reused. Each line item adds its
                // parameters to that same object and then calls trackEvent, so the event is
                // tracked once per line item.
                val adjustEvent = AdjustEvent((bdObject.adjustTokens as HashMap<*, *>)["order_reordered"] as String?)
                for (lineItems in order.getOrderLineItems()) {
                    val productVariant = RealmHelper.getVariant(Realm.getDefaultInstance(), lineItems.getVariantId())
                    val eventValue = androidx.collection.a_2.w(lineItems.getTitle())
                    if (productVariant != null) for (variantOption in productVariant.getSelectedOptions() as Iterable<VariantOption>) {
                        eventValue.append("-")
                        eventValue.append(variantOption.getValue())
                    }
                    val variantId = lineItems.getVariantId()
                    val amount = AppUtils.parseFloat(lineItems.getPrice().getAmount())
                    adjustEvent.addCallbackParameter("productId", variantId)
                    adjustEvent.addPartnerParameter("productId", variantId)
                    val variantName = eventValue.toString()
                    adjustEvent.addCallbackParameter("variantName", variantName)
                    adjustEvent.addPartnerParameter("variantName", variantName)
                    val quantityText = lineItems.getQuantity().toString()
                    adjustEvent.addCallbackParameter("quantity", quantityText)
                    adjustEvent.addPartnerParameter("quantity", quantityText)
                    // price and salePrice are both the rounded amount written as Double text, so
                    // 19.6 gives "20.0".
                    val priceText = Math.round(amount).toDouble().toString()
                    adjustEvent.addCallbackParameter("price", priceText)
                    adjustEvent.addPartnerParameter("price", priceText)
                    val salePriceText = Math.round(amount).toDouble().toString()
                    adjustEvent.addCallbackParameter("salePrice", salePriceText)
                    adjustEvent.addPartnerParameter("salePrice", salePriceText)
                    val currencyText = order.getCurrencyCode().toString()
                    adjustEvent.addCallbackParameter("currency", currencyText)
                    adjustEvent.addPartnerParameter("currency", currencyText)
                    adjustEvent.addCallbackParameter("origin", "reOrder")
                    adjustEvent.addPartnerParameter("origin", "reOrder")
                    val basketId = AppUtils.getBasketId()
                    adjustEvent.addCallbackParameter("basketId", basketId)
                    adjustEvent.addPartnerParameter("basketId", basketId)
                    Adjust.trackEvent(adjustEvent)
                }
            }
            AnalyticsManager.getInstance()
            if (AppConfig.isBranchEnabled()) {
                // One BranchUniversalObject is also shared by all line items. Its fields are
                // reassigned on each pass before the per-item INITIATE_PURCHASE event named
                // order_created is sent with the basket id.
                val branchObject = BranchUniversalObject()
                for (lineItems in order.getOrderLineItems()) {
                    val productVariant = RealmHelper.getVariant(Realm.getDefaultInstance(), lineItems.getVariantId())
                    val eventValue = androidx.collection.a_2.w(lineItems.getTitle())
                    if (productVariant != null) for (variantOption in productVariant.getSelectedOptions() as Iterable<VariantOption>) {
                        eventValue.append("-")
                        eventValue.append(variantOption.getValue())
                    }
                    val variantId = lineItems.getVariantId()
                    val amount = AppUtils.parseFloat(lineItems.getPrice().getAmount())
                    branchObject.c = "order_reorder"
                    branchObject.a = variantId
                    branchObject.g = A4.b.PUBLIC
                    branchObject.j = A4.b.PUBLIC
                    val contentMetadata = ContentMetadata()
                    // productId is null when the variant is not found in Realm.
                    val productId = productVariant?.getProductGraphId()
                    val customData = contentMetadata.x
                    customData.put("productId", productId)
                    customData.put("origin", "reOrder")
                    contentMetadata.a = C4.b.COMMERCE_PRODUCT
                    contentMetadata.b = lineItems.getQuantity().toDouble()
                    contentMetadata.j = eventValue.toString()
                    val price = Math.round(amount).toDouble()
                    // The line metadata uses the order's currency, while the event's Currency key
                    // gets the shop currency from the application settings.
                    val orderCurrency = f.valueOf(order.getCurrencyCode().toString())
                    contentMetadata.c = price
                    contentMetadata.d = orderCurrency
                    branchObject.f = contentMetadata
                    val branchEvent = d(C4.a_2.INITIATE_PURCHASE)
                    Collections.addAll(branchEvent.a, branchObject)
                    branchEvent.b(AppUtils.getBasketId(), Defines.Jsonkey.TransactionID.key)
                    branchEvent.e("order_created")
                    val shopCurrency = f.valueOf(BelritoApplication.instance.getShopSettings().currencyCode)
                    branchEvent.b(shopCurrency.toString(), Defines.Jsonkey.Currency.key)
                    branchEvent.d(BelritoApplication.instance.applicationContext)
                }
            }
            // The order_reorder actions use the id cut at its first "?" and run whether or not
            // Klaviyo is on.
            if (order.getId() != null) {
                var parsedOrderId = order.getId().toString()
                if (parsedOrderId.contains("?")) parsedOrderId = parsedOrderId.split("?")[0]
                AnalyticsManager.getInstance()
                AnalyticsManager.trackRelevantBoxOrderAction(parsedOrderId, "order_reorder")
                AnalyticsManager.getInstance().trackAdjustOrderAction(parsedOrderId, "order_reorder")
                AnalyticsManager.getInstance()
                AnalyticsManager.trackBranchOrderAction(parsedOrderId, "order_reorder")
            }
        }

        @JvmStatic
        fun trackRemoveFromCart(productVariant: ProductVariant?) {
            if (AppConfig.isIntegrationEnabled("os") && OneSignal.isInitialized) {
                OneSignal.InAppMessages.addTrigger("action_occured", "remove_from_cart")
            }

            if (productVariant != null) {
                val optionValueTitle = productVariant.getTitle()
                val cartProductVariantId = productVariant.`realmGet$id`()

                var variantId: String? = null
                if (productVariant.`realmGet$id`() != null) variantId = productVariant.`realmGet$id`()

                val cartItemId = productVariant.getProductId()
                if (AppConfig.isIntegrationEnabled("os") && OneSignal.isInitialized) {
                    OneSignal.InAppMessages.addTrigger("remove_from_cart", cartItemId)
                }

                AnalyticsManager.getInstance()
                AnalyticsManager.trackRelevantBoxRemoveFromCart(1, cartProductVariantId, variantId)
                AnalyticsManager.getInstance().trackAdjustRemoveFromCart(1, cartProductVariantId, variantId)
                AnalyticsManager.getInstance()
                AnalyticsManager.trackBranchRemoveFromCart(1, cartProductVariantId, variantId)

                val basketManager = AnalyticsManager.getInstance()
                val basketEventValue = productVariant.`realmGet$id`()
                val event = basketManager.createEvent()
                event.b_2 = EventName.REMOVE_BASKET.toString()
                event.c_2 = CartSource.BASKET.toString()
                event.d_2 = basketEventValue
                event.e_2 = null
                basketManager.sendEvent(event)

                val firebaseManager = AnalyticsManager.getInstance()
                if (AppConfig.isIntegrationEnabled("ga")) {
                    // Firebase gets remove_from_cart with the variant price as value and one item
                    // bundle of quantity 1, named by the variant title.
                    val params = Bundle()
                    params.putString("currency", productVariant.getCurrency())
                    params.putDouble("value", productVariant.getPrice())
                    val productId = productVariant.getProductId()
                    params.putParcelableArray("items", arrayOf<Parcelable?>(AnalyticsManager.createItemBundle(1, productVariant.getPrice(), productId, optionValueTitle)))
                    (firebaseManager.firebaseAnalytics as FirebaseAnalytics).a(params, "remove_from_cart")
                }

                // Klaviyo needs the product to be in Realm. A variant whose product is missing is
                // still reported to every other service.
                val product = RealmHelper.getProduct(Realm.getDefaultInstance(), productVariant.getProductId())
                if (product != null && AppConfig.isKlaviyoEnabled()) {
                    val properties = HashMap<EventKey, Any?>()
                    properties[EventKey.CUSTOM("url")] = product.getOnlineStoreUrl()
                    properties[EventKey.CUSTOM("image_url")] = product.getImageUrl()
                    properties[EventKey.CUSTOM("product_title")] = product.getName()
                    properties[EventKey.CUSTOM("vendor")] = product.getVendor()
                    properties[EventKey.CUSTOM("product_id")] = product.getId()
                    properties[EventKey.CUSTOM("price")] = product.getPriceText()
                    properties[EventKey.CUSTOM("compare_at_price")] = product.getCompareAtPriceText()
                    properties[EventKey.CUSTOM("currency")] = product.getCurrency()
                    properties[EventKey.CUSTOM("product_handle")] = product.getHandle()
                    if (!TextUtils.isEmpty(optionValueTitle)) properties[EventKey.CUSTOM("variant_title")] = optionValueTitle
                    if (!TextUtils.isEmpty(cartProductVariantId)) properties[EventKey.CUSTOM("variant_id")] = cartProductVariantId
                    KlaviyoTracker.track("Removed From Cart", properties)
                }
                AnalyticsManager.getInstance()
                if (AppConfig.isIntegrationEnabled("appsflyer")) {
                    val eventValues = HashMap<String, Any?>()
                    // The AppsFlyer event name here is remove_from_cart without the af_ prefix,
                    // and af_content_id may be null.
                    eventValues["af_content_id"] = productVariant.`realmGet$id`()
                    AppsFlyerLib.getInstance().logEvent(BelritoApplication.instance.applicationContext, "remove_from_cart", eventValues)
                }
            }
        }

        /** Keeps the shopper's email, which the Klaviyo address event sends for a guest. */
        @JvmStatic
        fun setUserEmail(email: String?) {
            // apply saves asynchronously. Passing null removes the stored value, so
            // trackAddressDetails then sends no email for a guest.
            BelritoApplication.instance.preferences.edit().putString("email", email).apply()
        }
    }

    private fun onUploadError(error: VolleyError) {}

    private fun onSyncError(error: VolleyError) {}

    private fun onLoadError(error: VolleyError) {}

    private fun onParseError(error: VolleyError) {}

    private fun onCacheError(error: VolleyError) {}

    private fun onFetchError(error: VolleyError) {}

    /**
     * Passes the customer field names to builder.e in this fixed order, then hands
     * SubQueryDefinition(10) to builder.j. Reordering these calls reorders the names builder
     * receives.
     */
    override fun a(builder: q4.r_2) {
        builder.e("id")
        builder.e("createdAt")
        builder.e("updatedAt")
        builder.e("displayName")
        builder.e("firstName")
        builder.e("lastName")
        builder.e("email")
        builder.e("phone")
        builder.e("tags")
        builder.e("numberOfOrders")
        builder.e("acceptsMarketing")
        builder.j(SubQueryDefinition(10))
    }

    /**
     * Builds one Y1.b for each entry of definitions that has tracks, and a checkpoint list for
     * each entry with more than one track. Each entry's values are read as the h of a.d at each
     * track index and sorted ascending. Every group starts at its lowest value. Y1.b.a records the
     * current values of all groups: once at the start, once per switch point in rising order, and
     * once after the multi-track values are doubled.
     */
    fun e(definitions: Array<Y1.p_2?>): Array<Y1.b?> {
        val checkpointBuilders = ArrayList<ImmutableList.Builder<Any>?>()
        for (index in definitions.indices) {
            val definition = definitions[index]
            // Only entries with at least two tracks get a builder, seeded with Y1.a_2(0L, 0L).
            // Null and single-track entries keep null and end up with an empty checkpoint list.
            if (definition != null && definition.b.size > 1) {
                val builder = ImmutableList.builder<Any>()
                builder.add(Y1.a_2(0L, 0L))
                checkpointBuilders.add(builder)
            } else {
                checkpointBuilders.add(null)
            }
        }
        val count = definitions.size
        val trackBitrates = Array(count) { LongArray(0) }
        for (index in definitions.indices) {
            val definition = definitions[index]
            if (definition == null) {
                trackBitrates[index] = LongArray(0)
            } else {
                val tracks = definition.b
                val bitrates = LongArray(tracks.size)
                trackBitrates[index] = bitrates
                for (trackIndex in tracks.indices) {
                    // A value of -1 is stored as 0, so it sorts first.
                    var bitrate = definition.a.d[tracks[trackIndex]].h.toLong()
                    if (bitrate == -1L) {
                        bitrate = 0L
                    }
                    bitrates[trackIndex] = bitrate
                }
                Arrays.sort(bitrates)
            }
        }
        // selectedIndices records how far each group has moved up its sorted values; all groups
        // start at index 0.
        val selectedIndices = IntArray(count)
        val currentBitrates = LongArray(count)
        for (index in 0 until count) {
            val bitrates = trackBitrates[index]
            // An entry with no values starts at 0 rather than failing on an empty array.
            currentBitrates[index] = if (bitrates.isEmpty()) 0L else bitrates[0]
        }
        Y1.b.a(checkpointBuilders, currentBitrates)
        // The TreeMap keeps switch points sorted by their fraction key in natural order. Groups
        // whose points land on the same fraction share one key, and multimap.e is incremented once
        // per index added.
        val ordering = Ordering.natural<Comparable<Any>>()
        f2.t_2.b(2, "expectedValuesPerKey")
        @Suppress("UNCHECKED_CAST")
        val keyedValues: MutableMap<Any?, Any?> = TreeMap(ordering as Comparator<Any?>)
        val valuesFactory = f2.P_2()
        val multimap = Q_2()
        Preconditions.checkArgument(keyedValues.isEmpty())
        multimap.d = keyedValues
        multimap.f = valuesFactory
        // Orders the switch points of every adaptive track by their log-bitrate position
        for (index in 0 until count) {
            val bitrates = trackBitrates[index]
            if (bitrates.size > 1) {
                // Each neighbouring pair of sorted values gives one switch point: the midpoint of
                // their logarithms, placed as a fraction of the group's log range. For 100, 400
                // and 1600, the range is ln 16 and the midpoints ln 200 and ln 800 give fractions
                // 0.25 and 0.75. A group whose values are all equal has range 0 and puts every
                // point at 1.0.
                var last = bitrates.size
                val logBitrates = DoubleArray(last)
                for (trackIndex in bitrates.indices) {
                    val bitrate = bitrates[trackIndex]
                    logBitrates[trackIndex] = if (bitrate != -1L) Math.log(bitrate.toDouble()) else 0.0
                }
                last--
                val range = logBitrates[last] - logBitrates[0]
                var switchIndex = 0
                while (switchIndex < last) {
                    val previous = logBitrates[switchIndex]
                    switchIndex++
                    val midpoint = (previous + logBitrates[switchIndex]) * 0.5
                    val fraction: Double = if (range == 0.0) 1.0 else (midpoint - logBitrates[0]) / range
                    val trackGroupIndex: Int = index
                    @Suppress("UNCHECKED_CAST")
                    val existing = multimap.d.get(fraction) as MutableCollection<Any?>?
                    if (existing == null) {
                        @Suppress("UNCHECKED_CAST")
                        val created = multimap.c() as MutableCollection<Any?>
                        // The first add into a new collection must succeed; if it is refused, an
                        // AssertionError is thrown.
                        if (!created.add(trackGroupIndex)) {
                            throw AssertionError("New Collection violated the Collection spec")
                        }
                        multimap.e++
                        multimap.d.put(fraction, created)
                        continue
                    }
                    // For an existing key, multimap.e is incremented only when add returns true.
                    if (existing.add(trackGroupIndex)) {
                        multimap.e++
                    }
                }
            }
        }
        // The object in b_2 is built from multimap only once and then cached. Copying it gives
        // switchOrder, one group index per switch point.
        var values = multimap.b_2
        if (values == null) {
            values = f2.r_2(multimap)
            multimap.b_2 = values
        }
        val switchOrder = ImmutableList.copyOf(values)
        // Each entry moves its group one step up its sorted values and records all current values.
        // In the example above, group 0 goes from 100 to 400 and then to 1600, which adds two
        // records.
        for (index in 0 until switchOrder.size) {
            val trackGroupIndex = switchOrder[index] as Int
            val next = ++selectedIndices[trackGroupIndex]
            currentBitrates[trackGroupIndex] = trackBitrates[trackGroupIndex][next]
            Y1.b.a(checkpointBuilders, currentBitrates)
        }
        // After the last switch, each multi-track group has its current value doubled before the
        // final record, so 1600 becomes 3200.
        for (index in definitions.indices) {
            if (checkpointBuilders[index] != null) {
                currentBitrates[index] *= 2L
            }
        }
        Y1.b.a(checkpointBuilders, currentBitrates)
        val listBuilder = ImmutableList.builder<Any>()
        for (index in checkpointBuilders.indices) {
            val builder = checkpointBuilders[index]
            listBuilder.add(if (builder == null) ImmutableList.of<Any>() else builder.build())
        }
        val checkpoints = listBuilder.build()
        val selections = arrayOfNulls<Y1.b>(definitions.size)
        for (index in definitions.indices) {
            val definition = definitions[index]
            if (definition != null) {
                val tracks = definition.b
                if (tracks.size != 0) {
                    val group = definition.a
                    val selection: Y1.b
                    // A single track gets a Y1.b with a one-element array, and several tracks get
                    // a Y1.b with the whole track array. A null entry or an empty track list
                    // leaves its slot null.
                    if (tracks.size == 1) {
                        val singleTrack = intArrayOf(tracks[0])
                        val type = definition.c
                        selection = Y1.b(group, singleTrack)
                    } else {
                        val trackCheckpoints = checkpoints[index] as ImmutableList<Any>
                        selection = Y1.b(group, tracks)
                        if (25000L < 10000) {
                            a2.a_2.F("AdaptiveTrackSelection",
                                "Adjusting minDurationToRetainAfterDiscardMs to be at least minDurationForQualityIncreaseMs")
                        }
                        ImmutableList.copyOf(trackCheckpoints)
                    }
                    selections[index] = selection
                }
            }
        }
        return selections
    }

    /**
     * Maps the number to an h_2 through valueOf.
     */
    override fun findValueByNumber(number: Int): a6.q_2? {
        return h_2.valueOf(number)
    }

    /**
     * Variant 26 gives a fixed text, variant 27 gives d1.l_2.d, and every other variant gives
     * d1.a_2.f.
     */
    override fun get(): Any {
        return when (variant) {
            26 -> "com.google.android.datatransport.events"
            27 -> d1.l_2.d
            else -> d1.a_2.f
        }
    }

    /**
     * Every variant, listed or not, gets a retry count of 1.
     */
    override fun getCurrentRetryCount(): Int {
        when (variant) {
            15 -> return 1
            16 -> return 1
            17 -> return 1
            19 -> return 1
            20 -> return 1
        }
        return 1
    }

    /**
     * Every variant gets a timeout of 60 * 1000 ms, which is 60 seconds.
     */
    override fun getCurrentTimeout(): Int {
        when (variant) {
            15 -> return 60 * 1000
            16 -> return 60 * 1000
            17 -> return 60 * 1000
            19 -> return 60 * 1000
            20 -> return 60 * 1000
        }
        return 60 * 1000
    }

    /**
     * Appends a product's fields to query's StringBuilder. Every nested q4.r_2 here wraps that
     * same builder, so the text comes out exactly in call order. Every '{' appended directly must
     * be matched by a '}' appended directly, so moving or dropping a line can break the nesting of
     * everything after it. Every list field gets the argument text (first:250).
     */
    fun i(query: q4.r_2) {
        query.e("priceRange")
        // builder is the same object as query.c, so direct appends and calls on query write into
        // one text.
        val builder = query.c as StringBuilder
        builder.append('{')
        builder.append("minVariantPrice")
        builder.append('{')
        val priceRangeQuery = q4.r_2(builder)
        priceRangeQuery.e("currencyCode")
        priceRangeQuery.g()
        builder.append('}')
        builder.append('}')
        query.e("compareAtPriceRange")
        builder.append('{')
        builder.append("minVariantPrice")
        builder.append('{')
        val compareAtPriceRangeQuery = q4.r_2(builder)
        compareAtPriceRangeQuery.e("currencyCode")
        compareAtPriceRangeQuery.g()
        builder.append('}')
        builder.append('}')
        query.e("descriptionHtml")
        query.e("requiresSellingPlan")
        query.e("sellingPlanGroups")
        // Each argument set is created fresh for its own field, so first is accepted once there. A
        // second first on the same field would throw.
        val groupArguments = HashSet<String>()
        val groupLimit: Int = 250
        if (!groupArguments.add("first")) {
            throw RuntimeException("Already specified argument first")
        }
        // Writes (first:250) right after the field name, then opens the block that holds nodes.
        builder.append('(')
        builder.append("first")
        builder.append(':')
        builder.append(groupLimit)
        builder.append(')')
        builder.append('{')
        builder.append("nodes")
        builder.append('{')
        com.google.android.gms.internal.measurement.a_2.m(',', ',', "name", "appName", builder)
        com.google.android.gms.internal.measurement.a_2.m('{', ',', "options", "name", builder)
        builder.append("values")
        builder.append('}')
        builder.append(',')
        builder.append("sellingPlans")
        val planArguments = HashSet<String>()
        val planLimit: Int = 250
        if (!planArguments.add("first")) {
            throw RuntimeException("Already specified argument first")
        }
        builder.append('(')
        builder.append("first")
        builder.append(':')
        builder.append(planLimit)
        builder.append(')')
        builder.append('{')
        val sellingPlanDetails = QueryDefinitionSet(6)
        builder.append("nodes")
        builder.append('{')
        // sellingPlanDetails gets a Y2_2 built on the same builder. The four closing braces after
        // it end, in order, the blocks opened for nodes, sellingPlans, nodes and
        // sellingPlanGroups.
        sellingPlanDetails.j(Y2_2(builder))
        builder.append('}')
        builder.append('}')
        builder.append('}')
        builder.append('}')
        query.e("totalInventory")
        query.e("title")
        query.e("handle")
        query.e("onlineStoreUrl")
        query.e("availableForSale")
        query.e("tags")
        val identifiers = AppUtils.getMetafieldIdentifiers()
        query.e("metafields")
        // The metafields argument lists each identifier from AppUtils.getMetafieldIdentifiers,
        // written by its own a and separated by commas: two identifiers give
        // (identifiers:[first,second]). An empty list gives (identifiers:[]).
        builder.append("(identifiers:")
        builder.append('[')
        var separator = ""
        // getMetafieldIdentifiers must return an ArrayList of c1_2, or this cast throws.
        for (identifier in identifiers as ArrayList<c1_2>) {
            builder.append(separator)
            identifier.a(builder)
            separator = ","
        }
        builder.append(']')
        builder.append(')')
        builder.append('{')
        val metafieldQuery: A5.m0_2 = q4.r_2(17, builder)
        metafieldQuery.e("namespace")
        metafieldQuery.e("key")
        metafieldQuery.e("value")
        metafieldQuery.e("type")
        metafieldQuery.e("description")
        builder.append('}')
        query.e("collections")
        val collectionArguments = HashSet<String>()
        val collectionLimit: Int = 250
        if (!collectionArguments.add("first")) {
            throw RuntimeException("Already specified argument first")
        }
        builder.append('(')
        builder.append("first")
        builder.append(':')
        builder.append(collectionLimit)
        builder.append(')')
        builder.append('{')
        // collections nests edges and node around the title field, and the three braces that
        // follow close all three blocks.
        builder.append("edges")
        builder.append('{')
        builder.append("node")
        builder.append('{')
        q4.r_2(9, builder).e("title")
        builder.append('}')
        builder.append('}')
        builder.append('}')
        query.e("options")
        HashSet<String>()
        // The options block is opened and closed directly around id and the text written by
        // K6.d.t.
        builder.append('{')
        builder.append("id")
        K6.d.t(',', ',', "name", "values", builder)
        builder.append('}')
        query.e("productType")
        query.e("vendor")
        query.e("description")
        HashSet<String>()
        // compareAtPriceRange here gets amount under both minVariantPrice and maxVariantPrice.
        // compareRangeBuilder is the same builder again.
        query.e("compareAtPriceRange")
        builder.append('{')
        val compareRangeQuery: A5.m0_2 = q4.r_2(builder)
        compareRangeQuery.e("minVariantPrice")
        val compareRangeBuilder = compareRangeQuery.c as StringBuilder
        compareRangeBuilder.append('{')
        val compareMinQuery = q4.r_2(compareRangeBuilder)
        compareMinQuery.e("amount")
        compareMinQuery.i()
        compareRangeBuilder.append('}')
        compareRangeQuery.e("maxVariantPrice")
        compareRangeBuilder.append('{')
        val compareMaxQuery = q4.r_2(compareRangeBuilder)
        compareMaxQuery.e("amount")
        compareMaxQuery.i()
        compareRangeBuilder.append('}')
        builder.append('}')
        // priceRange gets amount under minVariantPrice but currencyCode under maxVariantPrice.
        query.e("priceRange")
        builder.append('{')
        val priceQuery: A5.m0_2 = q4.r_2(builder)
        priceQuery.e("minVariantPrice")
        val priceBuilder = priceQuery.c as StringBuilder
        priceBuilder.append('{')
        val minPriceQuery = q4.r_2(priceBuilder)
        minPriceQuery.e("amount")
        minPriceQuery.i()
        priceBuilder.append('}')
        priceQuery.e("maxVariantPrice")
        priceBuilder.append('{')
        val maxPriceQuery = q4.r_2(priceBuilder)
        maxPriceQuery.e("currencyCode")
        maxPriceQuery.g()
        priceBuilder.append('}')
        builder.append('}')
        // mediaNode.f is called with each media type name in turn: ExternalVideo, Model3d, Video
        // and MediaImage. Each call is followed by the fields for that type, and all blocks opened
        // in this span are closed before featuredImage.
        query.e("media")
        val mediaArguments = HashSet<String>()
        val mediaLimit: Int = 250
        if (!mediaArguments.add("first")) {
            throw RuntimeException("Already specified argument first")
        }
        builder.append('(')
        builder.append("first")
        builder.append(':')
        builder.append(mediaLimit)
        builder.append(')')
        builder.append('{')
        builder.append("edges")
        builder.append('{')
        builder.append("node")
        builder.append('{')
        val mediaNode: A5.m0_2 = q4.r_2(builder)
        mediaNode.e("__typename")
        mediaNode.f("ExternalVideo")
        builder.append("id")
        builder.append(',')
        com.google.android.gms.internal.measurement.a_2.m(',', ',', "embeddedUrl", "mediaContentType", builder)
        com.google.android.gms.internal.measurement.a_2.m('{', ',', "previewImage", "id", builder)
        builder.append("url")
        HashSet<String>()
        builder.append('}')
        builder.append('}')
        mediaNode.f("Model3d")
        builder.append("id")
        builder.append(',')
        com.google.android.gms.internal.measurement.a_2.m('{', ',', "previewImage", "id", builder)
        builder.append("url")
        HashSet<String>()
        builder.append('}')
        builder.append(',')
        builder.append("sources")
        K6.d.t('{', ',', "url", "format", builder)
        builder.append('}')
        builder.append('}')
        mediaNode.f("Video")
        com.google.android.gms.internal.measurement.a_2.m(',', '{', "id", "previewImage", builder)
        builder.append("id")
        builder.append(',')
        builder.append("url")
        HashSet<String>()
        builder.append('}')
        K6.d.t(',', '{', "sources", "url", builder)
        K6.d.t(',', ',', "height", "width", builder)
        builder.append(',')
        builder.append("format")
        builder.append('}')
        builder.append('}')
        mediaNode.f("MediaImage")
        builder.append("id")
        builder.append(',')
        com.google.android.gms.internal.measurement.a_2.m('{', ',', "previewImage", "id", builder)
        builder.append("url")
        HashSet<String>()
        builder.append('}')
        builder.append(',')
        builder.append("image")
        com.google.android.gms.internal.measurement.a_2.v(builder, '{', "id", ',')
        builder.append("url")
        HashSet<String>()
        builder.append('}')
        builder.append('}')
        builder.append('}')
        builder.append('}')
        builder.append('}')
        query.e("featuredImage")
        builder.append('{')
        // featuredImage gets id and url. Then imageFieldsQuery, built on the same builder, is
        // passed to imageDefinitions.d and to s4.b.a before the block is closed.
        val featuredImageQuery: A5.m0_2 = q4.r_2(builder)
        featuredImageQuery.e("id")
        val imageDefinitions = QueryDefinitionSet(5)
        featuredImageQuery.e("url")
        val imageFieldsQuery = q4.m0_2(featuredImageQuery, builder)
        imageDefinitions.d(imageFieldsQuery)
        s4.b.a(imageFieldsQuery)
        builder.append('}')
        query.e("images")
        val imageArguments = HashSet<String>()
        val imageLimit: Int = 250
        if (!imageArguments.add("first")) {
            throw RuntimeException("Already specified argument first")
        }
        builder.append('(')
        builder.append("first")
        builder.append(':')
        builder.append(imageLimit)
        builder.append(')')
        builder.append('{')
        builder.append("edges")
        builder.append('{')
        com.google.android.gms.internal.measurement.a_2.m('{', ',', "node", "id", builder)
        builder.append("url")
        HashSet<String>()
        builder.append('}')
        builder.append('}')
        builder.append('}')
        // variants nests edges and node. q4.r_2(27, builder) is passed to variantsGeneric.k, and
        // the chained appends at the end close node, edges and variants.
        query.e("variants")
        val variantArguments = HashSet<String>()
        val variantLimit: Int = 250
        if (!variantArguments.add("first")) {
            throw RuntimeException("Already specified argument first")
        }
        builder.append('(')
        builder.append("first")
        builder.append(':')
        builder.append(variantLimit)
        builder.append(')')
        builder.append('{')
        builder.append("edges")
        builder.append('{')
        val variantsGeneric = QueryDefinitionSet(2)
        builder.append("node")
        builder.append('{')
        variantsGeneric.k(q4.r_2(27, builder))
        builder.append('}').append('}').append('}')
    }

    /**
     * Appends a variant line's fields to query's StringBuilder. StringBuilder.append returns the
     * builder itself, so afterProduct, afterPrice, afterCompareAtPrice and afterImage are all that
     * same builder, and the chain just continues the text. price and compareAtPrice each get
     * {amount,currencyCode}, and image gets {id,url}.
     */
    fun j(query: q4.r_2) {
        query.e("requiresShipping")
        query.e("title")
        query.e("product")
        val builder = query.c as StringBuilder
        builder.append('{')
        q4.r_2(26, builder).e("title")
        val afterProduct = builder.append('}')
        query.e("price")
        val afterPrice = afterProduct.append('{').append("amount").append(',').append("currencyCode").append('}')
        query.e("compareAtPrice")
        val afterCompareAtPrice = afterPrice.append('{').append("amount").append(',').append("currencyCode").append('}')
        query.e("image")
        val afterImage = afterCompareAtPrice.append('{').append("id").append(',').append("url")
        HashSet<String>()
        afterImage.append('}')
    }

    override fun onError(status: Int, error: String) {}

    override fun onSuccess() {}

    /**
     * With variant 8, picks an encoder for the format and delegates to its q. With any other
     * variant, encodes AZTEC inline in these steps: read the hints, build encoding states byte by
     * byte and keep the minimum, add error correction bits, fit the smallest layer count, draw
     * layers, mode message and grid into a matrix, then scale the result to at least 200 by 200.
     */
    override fun q(
        contents: String,
        format: BarcodeFormat,
        hints: EnumMap<*, *>
    ): j3.b {
        return when (variant) {
            8 -> {
                // AZTEC maps to a new AnalyticsTracker(29), whose q takes the inline branch
                // because 29 is not 8. A format with no entry here throws IllegalArgumentException
                // naming the format.
                val encoder: m_2 = when (format) {
                    BarcodeFormat.EAN_8 -> t3.h_2(1)
                    BarcodeFormat.UPC_E -> t3.h_2(2)
                    BarcodeFormat.EAN_13 -> t3.h_2(0)
                    BarcodeFormat.UPC_A -> h1.r0_2(10)
                    BarcodeFormat.QR_CODE -> M2.e(9)
                    BarcodeFormat.CODE_39 -> t3.j_2(2)
                    BarcodeFormat.CODE_93 -> t3.j_2(3)
                    BarcodeFormat.CODE_128 -> t3.j_2(1)
                    BarcodeFormat.ITF -> t3.j_2(0)
                    BarcodeFormat.PDF_417 -> x3.d()
                    BarcodeFormat.CODABAR -> t3.b()
                    BarcodeFormat.DATA_MATRIX -> d7.d(24)
                    BarcodeFormat.AZTEC -> AnalyticsTracker(29)
                    else -> throw IllegalArgumentException("No encoder available for format $format")
                }
                encoder.q(contents, format, hints)
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val hintMap = hints as Map<Any?, Any?>
                // Missing hints fall back to ISO-8859-1, an error correction value of 33, and 0
                // layers, which means the layer count is searched below. Hint values are parsed
                // from their text, so a non-numeric value throws NumberFormatException, and this
                // happens before the format check.
                var charset: Charset = StandardCharsets.ISO_8859_1
                val charsetHint = EncodeHintType.CHARACTER_SET
                if (hintMap.containsKey(charsetHint)) {
                    charset = Charset.forName(hintMap[charsetHint]!!.toString())
                }
                val eccHint = EncodeHintType.ERROR_CORRECTION
                val eccPercent = if (hintMap.containsKey(eccHint)) Integer.parseInt(hintMap[eccHint]!!.toString()) else 33
                val layersHint = EncodeHintType.AZTEC_LAYERS
                val userLayers = if (hintMap.containsKey(layersHint)) Integer.parseInt(hintMap[layersHint]!!.toString()) else 0

                // Only AZTEC is accepted here, for example when this class serves as the AZTEC
                // encoder for variant 8.
                if (format != BarcodeFormat.AZTEC) {
                    throw IllegalArgumentException("Can only encode AZTEC, but got $format")
                }
                // String.toByteArray replaces characters the charset cannot represent with its
                // replacement bytes, so such characters do not survive into the code.
                val highLevelEncoder = g3.c(contents.toByteArray(charset))
                var states: Collection<*> = Collections.singletonList(g3.e.e)
                val text = highLevelEncoder.a
                val maxFullLayers = 32
                var index = 0
                // Builds the cheapest encoding state over the whole text
                while (index < text.size) {
                    // Four byte values each form a pair code from 2 to 5 with the next byte, when
                    // that next byte is 10 or 32. A pair uses up both bytes, because index moves
                    // to nextIndex before the shared increment. The last byte is paired with 0,
                    // which never matches.
                    val nextIndex = index + 1
                    val nextChar: Byte = if (nextIndex < text.size) text[nextIndex] else 0
                    val pairCode = when (text[index].toInt()) {
                        13 -> if (nextChar.toInt() == 10) 2 else 0
                        44 -> if (nextChar.toInt() == 32) 4 else 0
                        46 -> if (nextChar.toInt() == 32) 3 else 0
                        58 -> if (nextChar.toInt() == 32) 5 else 0
                        else -> 0
                    }
                    if (pairCode > 0) {
                        val nextStates = LinkedList<g3.e>()
                        for (item in states) {
                            val state = item as g3.e
                            // For a pair, each state gives candidates from state.b(index): through
                            // d with mode 4 and the pair code, and through e as well unless
                            // state.a is already 4. Codes 3 and 4 add a mode 2 route with 16 minus
                            // the code, that is 13 or 12, followed by 1. A state whose c_2 is
                            // above 0 also advances through a(index) and then a(nextIndex).
                            val stateNoBinary = state.b(index)
                            nextStates.add(stateNoBinary.d(4, pairCode))
                            if (state.a != 4) {
                                nextStates.add(stateNoBinary.e(4, pairCode))
                            }
                            if (pairCode == 3 || pairCode == 4) {
                                nextStates.add(stateNoBinary.d(2, 16 - pairCode).d(2, 1))
                            }
                            if (state.c_2 > 0) {
                                nextStates.add(state.a(index).a(nextIndex))
                            }
                        }
                        states = g3.c.a(nextStates)
                        index = nextIndex
                    } else {
                        val nextStates = LinkedList<g3.e>()
                        for (item in states) {
                            val state = item as g3.e
                            // For a single byte, each mode from 0 to 4 whose table holds the byte
                            // gives candidates. It uses d when the current mode's table lacks the
                            // byte, when the mode is the current one, or when it is mode 2. It
                            // uses e when the current table lacks the byte and g3.c.e allows the
                            // move. a(index) is added when c_2 is above 0 or the current table
                            // lacks the byte.
                            val ch = text[index].toInt() and 0xff
                            val charMap = g3.c.d
                            val charInCurrentTable = charMap[state.a][ch] > 0
                            var mode = 0
                            var stateNoBinary: g3.e? = null
                            var currentMode: Int
                            while (true) {
                                currentMode = state.a
                                if (mode > 4) {
                                    break
                                }
                                val charInMode = charMap[mode][ch]
                                if (charInMode > 0) {
                                    if (stateNoBinary == null) {
                                        stateNoBinary = state.b(index)
                                    }
                                    val latchState = stateNoBinary!!
                                    if (!charInCurrentTable || mode == currentMode || mode == 2) {
                                        nextStates.add(latchState.d(mode, charInMode))
                                    }
                                    if (!charInCurrentTable && g3.c.e[currentMode][mode] >= 0) {
                                        nextStates.add(latchState.e(mode, charInMode))
                                    }
                                }
                                mode++
                            }
                            if (state.c_2 > 0 || charMap[currentMode][ch] == 0) {
                                nextStates.add(state.a(index))
                            }
                        }
                        // After each step, states holds only what g3.c.a returns for the candidate
                        // list, which bounds what the next byte builds on.
                        states = g3.c.a(nextStates)
                    }
                    index++
                }
                // The final state is the minimum under the S3.q_2(3) comparator. Its b(text.size)
                // gives the last token, and following the a links while adding each token at the
                // front puts the tokens back in text order before each appends its bits.
                @Suppress("UNCHECKED_CAST")
                val bestState = Collections.min(states as Collection<g3.e>, S3.q_2(3) as Comparator<in g3.e>)
                val tokens = LinkedList<g3.f>()
                var token: g3.f? = bestState.b(text.size).b
                while (token != null) {
                    tokens.addFirst(token)
                    token = token.a
                }
                val bits = j3.a_2()
                val iterator = tokens.iterator()
                while (iterator.hasNext()) {
                    iterator.next().a(bits, text)
                }
                val dataBits = bits.b
                // eccBits is derived from the data bit count and the error correction value.
                // totalSizeBits, data plus eccBits, is the least the symbol must hold.
                val eccBits = androidx.collection.a_2.b(dataBits, eccPercent, 100, 11)
                val totalSizeBits = dataBits + eccBits
                val wordSizes = g3.b.a
                var compact = false
                var layers = 0
                var totalBitsInLayer = 0
                var wordSize: Int
                var stuffedBits: j3.a_2?
                if (userLayers == 0) {
                    wordSize = 0
                    stuffedBits = null
                    var found = false
                    // Indexes 0 to 3 try compact symbols with 1 to 4 layers; indexes 4 to 32 try
                    // full symbols with that many layers. The first fit wins. Capacity is ((88 or
                    // 112) + 16 * layers) * layers bits: 104 for one compact layer and 704 for
                    // four full layers. Bits are re-stuffed only when the word size changes. A fit
                    // needs stuffed bits plus eccBits within the capacity rounded down to whole
                    // words, and for compact symbols at most 64 words.
                    for (layerIndex in 0..32) {
                        compact = layerIndex <= 3
                        layers = if (compact) layerIndex + 1 else layerIndex
                        totalBitsInLayer = ((if (compact) 88 else 112) + (layers shl 4)) * layers
                        if (totalSizeBits <= totalBitsInLayer) {
                            if (stuffedBits == null || wordSize != wordSizes[layers]) {
                                wordSize = wordSizes[layers]
                                stuffedBits = g3.b.c(bits, wordSize)
                            }
                            val usableBitsInLayers = totalBitsInLayer - totalBitsInLayer % wordSize
                            val stuffedSize = stuffedBits!!.b
                            if ((!compact || stuffedSize <= (wordSize shl 6)) && stuffedSize + eccBits <= usableBitsInLayers) {
                                found = true
                                break
                            }
                        }
                    }
                    // Not even 32 full layers could hold the data, so encoding stops here.
                    if (!found) {
                        throw IllegalArgumentException("Data too large for an Aztec code")
                    }
                } else {
                    // A negative layer hint asks for a compact symbol with that many layers, and a
                    // positive one for a full symbol, so -2 means two compact layers. Compact
                    // allows at most 4 layers and full at most 32. The checks below apply the
                    // search's rules but throw instead of trying a larger size.
                    compact = userLayers < 0
                    layers = Math.abs(userLayers)
                    if (layers > (if (compact) 4 else maxFullLayers)) {
                        throw IllegalArgumentException(androidx.collection.a_2.j(userLayers, "Illegal value ", " for layers"))
                    }
                    totalBitsInLayer = ((if (compact) 88 else 112) + (layers shl 4)) * layers
                    wordSize = wordSizes[layers]
                    val usableBitsInLayers = totalBitsInLayer - totalBitsInLayer % wordSize
                    val stuffed = g3.b.c(bits, wordSize)
                    stuffedBits = stuffed
                    val stuffedSize = stuffed.b
                    if (eccBits + stuffedSize > usableBitsInLayers) {
                        throw IllegalArgumentException("Data to large for user specified layer")
                    }
                    if (compact && stuffedSize > (wordSize shl 6)) {
                        throw IllegalArgumentException("Data to large for user specified layer")
                    }
                }
                val stuffedMessage = stuffedBits!!
                // messageBits is built from the stuffed data, the layer capacity and the word
                // size. messageSizeInWords counts whole data words: 120 stuffed bits at a word
                // size of 6 give 20.
                val messageBits = g3.b.b(totalBitsInLayer, wordSize, stuffedMessage)
                val messageSizeInWords = stuffedMessage.b / wordSize
                val modeMessageBits = j3.a_2()
                val modeMessage: j3.a_2
                // The mode message holds layers minus 1 and words minus 1, in 2 and 6 bits for
                // compact or in 5 and 11 bits for full. It is passed to g3.b.b with 28 or 40,
                // matching positions 0 to 27 or 0 to 39 that the drawing loops read below.
                if (compact) {
                    modeMessageBits.b(layers - 1, 2)
                    modeMessageBits.b(messageSizeInWords - 1, 6)
                    modeMessage = g3.b.b(28, 4, modeMessageBits)
                } else {
                    modeMessageBits.b(layers - 1, 5)
                    modeMessageBits.b(messageSizeInWords - 1, 11)
                    modeMessage = g3.b.b(40, 4, modeMessageBits)
                }
                // The data area is (11 or 14) + 4 * layers modules wide. Compact symbols use it as
                // is; full ones insert an extra line every 15 positions out from the center. With
                // four full layers, base 30 gives matrixSize 31: positions 0 to 14 stay 0 to 14,
                // positions 15 to 29 move to 16 to 30, and 15 is left free. With five layers, base
                // 34 gives 37.
                val baseMatrixSize = (if (!compact) 14 else 11) + (layers shl 2)
                val alignmentMap = IntArray(baseMatrixSize)
                val matrixSize: Int
                if (compact) {
                    for (position in 0 until baseMatrixSize) {
                        alignmentMap[position] = position
                    }
                    matrixSize = baseMatrixSize
                } else {
                    val half = baseMatrixSize / 2
                    matrixSize = (half - 1) / 15 * 2 + (baseMatrixSize + 1)
                    val origCenter = matrixSize / 2
                    for (position in 0 until half) {
                        val newOffset = position / 15 + position
                        alignmentMap[half - position - 1] = origCenter - newOffset - 1
                        alignmentMap[half + position] = newOffset + origCenter + 1
                    }
                }
                val matrix = j3.b(matrixSize, matrixSize)
                var rowOffset = 0
                // Layers are drawn from the outer edge inwards. Layer 0 has layers * 4 + 9
                // (compact) or + 12 (full) columns of two bits on each of four sides, and
                // rowOffset advances 8 bits per column. A one-layer compact symbol thus uses 13
                // columns and 104 bits, exactly its capacity.
                for (layer in 0 until layers) {
                    val rowSize = ((layers - layer) shl 2) + (if (compact) 9 else 12)
                    for (column in 0 until rowSize) {
                        val columnOffset = column shl 1
                        for (bit in 0 until 2) {
                            if (messageBits.d(rowOffset + columnOffset + bit)) {
                                val base = layer shl 1
                                matrix.f(alignmentMap[base + bit], alignmentMap[base + column])
                            }
                            if (messageBits.d((rowSize shl 1) + rowOffset + columnOffset + bit)) {
                                val base = layer shl 1
                                matrix.f(alignmentMap[base + column], alignmentMap[baseMatrixSize - 1 - base - bit])
                            }
                            if (messageBits.d((rowSize shl 2) + rowOffset + columnOffset + bit)) {
                                val base = baseMatrixSize - 1 - (layer shl 1)
                                matrix.f(alignmentMap[base - bit], alignmentMap[base - column])
                            }
                            if (messageBits.d(rowSize * 6 + rowOffset + columnOffset + bit)) {
                                val base = layer shl 1
                                matrix.f(alignmentMap[baseMatrixSize - 1 - base - column], alignmentMap[base + bit])
                            }
                        }
                    }
                    rowOffset += rowSize shl 3
                }
                // The mode message ring sits 5 modules from the center for compact symbols and 7
                // for full ones, with 7 or 10 bits per side. Full symbols skip the center line:
                // with center 15, positions 0 to 4 land on 10 to 14 and positions 5 to 9 on 16 to
                // 20.
                val center = matrixSize / 2
                if (compact) {
                    for (position in 0 until 7) {
                        val offset = center - 3 + position
                        if (modeMessage.d(position)) {
                            matrix.f(offset, center - 5)
                        }
                        if (modeMessage.d(position + 7)) {
                            matrix.f(center + 5, offset)
                        }
                        if (modeMessage.d(20 - position)) {
                            matrix.f(offset, center + 5)
                        }
                        if (modeMessage.d(27 - position)) {
                            matrix.f(center - 5, offset)
                        }
                    }
                } else {
                    for (position in 0 until 10) {
                        val offset = position / 5 + (center - 5 + position)
                        if (modeMessage.d(position)) {
                            matrix.f(offset, center - 7)
                        }
                        if (modeMessage.d(position + 10)) {
                            matrix.f(center + 7, offset)
                        }
                        if (modeMessage.d(29 - position)) {
                            matrix.f(offset, center + 7)
                        }
                        if (modeMessage.d(39 - position)) {
                            matrix.f(center - 7, offset)
                        }
                    }
                }
                // g3.b.a is called with 5 or 7. Full symbols then draw lines at the center and
                // every 16 modules outwards, setting every second module, one line pair per 15
                // positions of half the base. Four full layers (base 30) get only the center
                // lines; five (base 34) get offsets 0 and 16.
                if (compact) {
                    g3.b.a(matrix, center, 5)
                } else {
                    g3.b.a(matrix, center, 7)
                    var position = 0
                    var gridOffset = 0
                    while (position < baseMatrixSize / 2 - 1) {
                        var k = center and 1
                        while (k < matrixSize) {
                            val low = center - gridOffset
                            matrix.f(low, k)
                            val high = center + gridOffset
                            matrix.f(high, k)
                            matrix.f(k, low)
                            matrix.f(k, high)
                            k += 2
                        }
                        position += 15
                        gridOffset += 16
                    }
                }
                // Scales the code up to at least 200x200 with centered padding
                val inputWidth = matrix.a
                // A 15-module symbol gets multiple 13 and 2 pixels of left and top padding, since
                // 200 - 195 = 5 is halved down. A symbol wider than 200 keeps its size with
                // multiple 1.
                val outputWidth = Math.max(200, inputWidth)
                val inputHeight = matrix.b
                val outputHeight = Math.max(200, inputHeight)
                val multiple = Math.min(outputWidth / inputWidth, outputHeight / inputHeight)
                val leftPadding = (outputWidth - inputWidth * multiple) / 2
                var topPadding = (outputHeight - inputHeight * multiple) / 2
                val output = j3.b(outputWidth, outputHeight)
                var inputY = 0
                while (inputY < inputHeight) {
                    var outputX = leftPadding
                    var inputX = 0
                    while (inputX < inputWidth) {
                        // Each set module becomes a multiple-by-multiple square. topPadding also
                        // serves as the output row and moves down by multiple per input row.
                        if (matrix.b(inputX, inputY)) {
                            output.g(outputX, topPadding, multiple, multiple)
                        }
                        inputX++
                        outputX += multiple
                    }
                    inputY++
                    topPadding += multiple
                }
                output
            }
        }
    }

    /**
     * Returns the registrar's components in their original order. Each component whose a is
     * non-null is replaced by a copy with factory k_2(10, name, component) and the other six
     * values carried over. Components with a null a are kept unchanged. An element that is not a
     * C2.c throws at the cast.
     */
    fun r(componentList: ComponentRegistrar): List<C2.c<*>> {
        val componentListReturn = ArrayList<C2.c<*>>()
        for (item in componentList.getComponents() as List<*>) {
            var component = item as C2.c<*>
            val name = component.a
            if (name != null) {
                // Wraps the factory of every named component
                val wrappedFactory = k_2(10, name, component)
                val type = component.e
                val publishedEvents = component.g
                val providedInterfaces = component.b
                val dependencies = component.c
                val instantiation = component.d
                component = C2.c(name, providedInterfaces, dependencies, instantiation, type, wrappedFactory, publishedEvents)
            }
            componentListReturn.add(component)
        }
        return componentListReturn
    }

    /**
     * Only reads variant and never throws error back. Volley treats a retry call that does not
     * throw as allowing another attempt.
     */
    override fun retry(error: VolleyError) {
        val currentVariant = variant
    }
}

/*
 * Handles taps on the product detail screen of Theme3ProductDetailActivity. Each listener instance
 * is built with one action code, and onClick branches on that code. The code reads the product and
 * views from the activity at click time, so the activity must have them set before a tap. The
 * wishlist branch writes the new favorite state to a preferences string set and to Realm, then
 * reads product.isFavorite back to choose which tracking events go to the internal analytics
 * manager and to the enabled services. The share branch sends share events, then shares through an
 * AppsFlyer invite link, a Glide bitmap load or a plain-text chooser.
 */
package app.productdetail

import tracking.AnalyticsManager
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import C4.a_2 as StandardEventType
import C4.d as TrackingEvent
import com.appsflyer.AppsFlyerLib
import com.appsflyer.share.ShareInviteHelper
import com.google.android.gms.internal.measurement.a_2
import com.google.firebase.analytics.FirebaseAnalytics
import com.klaviyo.analytics.model.EventKey
import com.belrito.BelritoApplication
import com.belrito.base.activity.chat.MessageScreenActivity
import com.belrito.base.model.AppConfig
import com.belrito.base.model.EventName
import com.belrito.base.model.CartSource as EventTargetType
import com.belrito.base.model.klaviyo.KlaviyoTracker
import com.belrito.base.util.AppUtils
import com.belrito.base.util.DialogClickListener
import com.belrito.base.util.ShareImageTarget
import com.belrito.theme3.activity.Theme3ProductDetailActivity
import com.onesignal.OneSignal
import A4.b as IndexMode
import data.ProductQueries
import attributes.AttributeTracker as EventTask
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import io.branch.indexing.BranchUniversalObject
import io.branch.referral.util.ContentMetadata
import io.realm.Realm
import app.listener.StringIds
import app.analytics.AnalyticsTracker

/**
 * Holds the screen whose product, buttons and views are read on every click, and the action code
 * that picks which branch this instance runs; both are vals and never change after construction.
 */
class ProductDetailClickListener(
    private val activity: Theme3ProductDetailActivity,
    private val action: Int,
) : View.OnClickListener {

    /**
     * The clicked view is not used; the result depends only on action and the activity's current
     * state, so the same listener works on whichever view it is attached to.
     */
    override fun onClick(view: View?) {
        when (action) {
            // Delegates to the activity's own back handling rather than finishing it directly.
            ACTION_BACK -> activity.onBackPressed()
            ACTION_ADD_TO_CART -> {
                // Forwards the tap to the real add-to-cart button only while it is enabled, so
                // that button's click handler does the work; a disabled button makes this tap do
                // nothing, and the !! throws if the activity has not set the button.
                if (activity.addToCartButton!!.isEnabled) {
                    activity.addToCartButton!!.callOnClick()
                }
            }

            ACTION_WISHLIST -> {
                // Opened here and closed at the end of this branch, after the favorites query that
                // still needs it.
                val realm = Realm.getDefaultInstance()
                val product = activity.product!!
                // The new state is the inverse of the stored flag; every later branch reads
                // product.isFavorite again after the transaction, so a failed write leaves the
                // old value and the events then describe the unchanged state.
                var isAddToWishList = !product.isFavorite
                // Any exception from the preference or Realm steps is swallowed by the empty
                // catch, so the click still goes on to the tracking and the icon change.
                try {
                    // Work on a copy so the preferences register the change when it is stored
                    var model: MutableSet<String>? =
                        BelritoApplication.instance.preferences.getStringSet("favoriteteList", null)
                            ?.let { HashSet<String>(it) }
                    // A missing preference yields null, so the first favorite starts from an empty
                    // set.
                    if (model == null) {
                        model = HashSet<String>()
                    }

                    // Adding checks contains first so an id is stored once; removing an id that is
                    // not in the set leaves it unchanged. Example: set {a}, tapping product b
                    // while not favorite gives {a, b}.
                    if ((isAddToWishList) && !model.contains(product.id)) {
                        model.add(product.id)
                    } else if (!isAddToWishList) {
                        model.remove(product.id)
                    }
                    // commit writes synchronously, so the set is on disk before the Realm update
                    // starts.
                    BelritoApplication.instance.preferences.edit()
                        .putStringSet("favoriteteList", model).commit()

                    // Realm's beginTransaction throws when this thread already has an open
                    // transaction, so any pending one is committed first.
                    if (realm.isInTransaction) {
                        realm.commitTransaction()
                    }
                    realm.beginTransaction()
                    product.isFavorite = isAddToWishList
                    // Stores the changed flag by inserting or updating the product object by its
                    // primary key.
                    realm.copyToRealmOrUpdate(product)
                    realm.commitTransaction()
                } catch (ignored: Exception) {
                }

                // Tracking calls
                AnalyticsTracker.getInstance()
                if (product != null) {
                    val analyticsManager = AnalyticsManager.getInstance()
                    // Read after the write, so a successful add sends FAVOURITE and a successful
                    // removal sends UNFAVOURITE.
                    val isFavourite = product.isFavorite
                    val productName = product.name
                    if (isFavourite) {
                        // Both cases fill the same fields with the same target type and product
                        // name and differ only in the EventName.
                        val event = analyticsManager.createEvent()
                        event.b_2 = EventName.FAVOURITE.toString()
                        event.c_2 = EventTargetType.PRODUCT.toString()
                        event.d_2 = productName
                        event.e_2 = null
                        analyticsManager.sendEvent(event)
                    } else {
                        val event = analyticsManager.createEvent()
                        event.b_2 = EventName.UNFAVOURITE.toString()
                        event.c_2 = EventTargetType.PRODUCT.toString()
                        event.d_2 = productName
                        event.e_2 = null
                        analyticsManager.sendEvent(event)
                    }
                    // Adding to the wishlist reaches every enabled service: the product action and
                    // view counters, Branch, Facebook, AppsFlyer, Firebase, EventTask and the
                    // OneSignal triggers.
                    if (product.isFavorite) {
                        AnalyticsManager.getInstance()
                        AnalyticsManager.trackProductAction(product.id, "add_to_wishlist")
                        AnalyticsManager.getInstance()
                            .trackProductView(product.id)
                        AnalyticsManager.getInstance()
                        val productId = product.id
                        // Only when Branch is enabled is an ADD_TO_WISHLIST event built, from the
                        // product id with productId in its metadata and the pairs entity/product
                        // and id/productId.
                        if (AppConfig.isBranchEnabled()) {
                            val branchObject = BranchUniversalObject()
                            branchObject.a = productId
                            branchObject.g = IndexMode.PUBLIC
                            branchObject.j = IndexMode.PUBLIC
                            val metadata = ContentMetadata()
                            metadata.x.put("productId", productId)
                            branchObject.f = metadata
                            val branchEvent = TrackingEvent(StandardEventType.ADD_TO_WISHLIST)
                            branchEvent.a.add(branchObject)
                            branchEvent.a("entity", "product")
                            branchEvent.a("id", productId)
                            branchEvent.d(BelritoApplication.instance.applicationContext)
                        }

                        val facebookManager = AnalyticsManager.getInstance()
                        val facebookProductId = product.id
                        val currency = product.currency
                        val price = product.price
                        // Facebook needs the feature flag, a non-empty app id, a product id and a
                        // currency; a null price still logs, with value 0.0, so price null and
                        // currency USD gives value 0.0.
                        if (AppConfig.isFacebookEnabled() &&
                            !TextUtils.isEmpty(AppConfig.getFacebookAppId()) &&
                            facebookProductId != null && currency != null
                        ) {
                            val bundle = Bundle()
                            bundle.putString("fb_content_id", facebookProductId)
                            bundle.putString("fb_currency", currency)
                            val value: Double = price ?: 0.0
                            facebookManager.facebookLogger.eventLogger
                                .logEvent("fb_mobile_add_to_wishlist", value, bundle)
                        }

                        AnalyticsManager.getInstance()
                        if (AppConfig.isIntegrationEnabled("appsflyer")) {
                            // Each AppsFlyer field is added only when present, so a product with
                            // no type sends only af_content_id, af_price and af_currency.
                            val map = HashMap<String, Any?>()
                            if (!TextUtils.isEmpty(product.id)) {
                                map["af_content_id"] = product.id
                            }
                            if (product.price != null) {
                                map["af_price"] = product.price
                            }
                            if (!TextUtils.isEmpty(product.currency)) {
                                map["af_currency"] = product.currency
                            }
                            if (!TextUtils.isEmpty(product.productType)) {
                                map["af_content_type"] = product.productType
                            }
                            AppsFlyerLib.getInstance().logEvent(
                                BelritoApplication.instance.applicationContext,
                                "af_add_to_wishlist",
                                map
                            )
                        }

                        val gaManager = AnalyticsManager.getInstance()
                        if (AppConfig.isIntegrationEnabled("ga")) {
                            val bundle = Bundle()
                            bundle.putString("currency", product.currency)
                            // putDouble takes a primitive double, so a null price is sent as 0.0
                            // as for Facebook.
                            bundle.putDouble("value", product.price ?: 0.0)
                            // The items array holds exactly one bundle, built by
                            // AnalyticsManager.createItemBundle from 1, the price, the id and the
                            // name.
                            bundle.putParcelableArray(
                                "items",
                                arrayOf<Parcelable>(
                                    AnalyticsManager.createItemBundle(
                                        1,
                                        product.price,
                                        product.id,
                                        product.name
                                    )
                                )
                            )
                            (gaManager.firebaseAnalytics as FirebaseAnalytics).a(bundle, "add_to_wishlist")
                        }
                        // Sent on every add, with no integration flag checked.
                        EventTask.trackEvent("AddToWishlist")
                        val triggerProductId = product.id
                        // Two triggers are set under the same OneSignal check: one keyed
                        // add_to_wishlist carrying the product id, and a generic action_occured
                        // trigger naming the action.
                        if (AppConfig.isIntegrationEnabled("os") && OneSignal.isInitialized) {
                            OneSignal.InAppMessages.addTrigger("add_to_wishlist", triggerProductId)
                        }
                        if (AppConfig.isIntegrationEnabled("os") && OneSignal.isInitialized) {
                            OneSignal.InAppMessages.addTrigger("action_occured", "add_to_wishlist")
                        }
                    } else {
                        // Removal sends a smaller set: the action and view counters, a Branch
                        // custom event named remove_from_wishlist without the entity pair, and
                        // only the generic OneSignal trigger; Facebook, AppsFlyer, Firebase and
                        // EventTask are not called.
                        AnalyticsManager.getInstance()
                        AnalyticsManager.trackProductAction(product.id, "remove_from_wishlist")
                        AnalyticsManager.getInstance()
                            .trackProductView(product.id)
                        AnalyticsManager.getInstance()
                        val productId = product.id
                        if (AppConfig.isBranchEnabled()) {
                            val branchObject = BranchUniversalObject()
                            branchObject.a = productId
                            branchObject.g = IndexMode.PUBLIC
                            branchObject.j = IndexMode.PUBLIC
                            val metadata = ContentMetadata()
                            metadata.x.put("productId", productId)
                            branchObject.f = metadata
                            val branchEvent = TrackingEvent("remove_from_wishlist")
                            branchEvent.a.add(branchObject)
                            branchEvent.a("id", productId)
                            branchEvent.d(BelritoApplication.instance.applicationContext)
                        }
                        if (AppConfig.isIntegrationEnabled("os") && OneSignal.isInitialized) {
                            OneSignal.InAppMessages.addTrigger("action_occured", "remove_from_wishlist")
                        }
                    }

                    // Klaviyo gets the same property map for add and remove, with null values kept
                    // as they are; only the event name differs, chosen from the stored flag.
                    if (AppConfig.isKlaviyoEnabled()) {
                        if (product.isFavorite) {
                            if (AppConfig.isKlaviyoEnabled()) {
                                val map = HashMap<EventKey, Any?>()
                                map[EventKey.CUSTOM("url")] = product.productUrl
                                map[EventKey.CUSTOM("image_url")] = product.imageUrl
                                map[EventKey.CUSTOM("product_title")] = product.name
                                map[EventKey.CUSTOM("vendor")] = product.vendor
                                map[EventKey.CUSTOM("product_id")] = product.id
                                map[EventKey.CUSTOM("price")] = product.price
                                map[EventKey.CUSTOM("compare_at_price")] = product.compareAtPrice
                                map[EventKey.CUSTOM("currency")] = product.currency
                                map[EventKey.CUSTOM("product_handle")] = product.handle
                                KlaviyoTracker.track("Added To Wishlist", map)
                            }
                        } else if (AppConfig.isKlaviyoEnabled()) {
                            val map = HashMap<EventKey, Any?>()
                            map[EventKey.CUSTOM("url")] = product.productUrl
                            map[EventKey.CUSTOM("image_url")] = product.imageUrl
                            map[EventKey.CUSTOM("product_title")] = product.name
                            map[EventKey.CUSTOM("vendor")] = product.vendor
                            map[EventKey.CUSTOM("product_id")] = product.id
                            map[EventKey.CUSTOM("price")] = product.price
                            map[EventKey.CUSTOM("compare_at_price")] = product.compareAtPrice
                            map[EventKey.CUSTOM("currency")] = product.currency
                            map[EventKey.CUSTOM("product_handle")] = product.handle
                            KlaviyoTracker.track("Removed From Wishlist", map)
                        }
                    }
                }

                // The heart icon flips its own activated state rather than reading
                // product.isFavorite, then updateIcon redraws it.
                activity.favoriteLottieView!!.isActivated = !activity.favoriteLottieView!!.isActivated
                activity.favoriteLottieView!!.updateIcon()
                // The OneSignal tag describes the whole wishlist after this change: has_items
                // while the Realm favorites query returns anything, empty once the last favorite
                // is removed.
                if (AppConfig.isIntegrationEnabled("os") && OneSignal.isInitialized) {
                    ProductQueries.getFavoriteProducts(realm)
                    val favouriteProductList =
                        ProductQueries.getFavoriteProducts(realm)
                    if (favouriteProductList.isNotEmpty()) {
                        OneSignal.User.addTag("wishlistStatus", "has_items")
                    } else {
                        OneSignal.User.addTag("wishlistStatus", "empty")
                    }
                }
                // Matches the getDefaultInstance above; the query results are read before this,
                // since Realm results cannot be used after the instance is closed.
                realm.close()
            }

            // Opens variant selection through AppUtils with the activity's cart button, product,
            // amount label, varinatController, animation view, scroll view and variant root,
            // tagged with the source product_detail_page.
            ACTION_VARIANT_MENU -> AppUtils.setupProductDetail(
                activity,
                activity.addToCartButton,
                activity.product,
                activity.amountLabel,
                activity.varinatController,
                activity.addToCartAnimationLottieView,
                activity.scrollView,
                activity.layoutVariantRoot,
                "product_detail_page"
            )

            ACTION_SHARE -> {
                // The !! throws if no product has been loaded; image may still be null, and that
                // decides the share path below.
                val product = activity.product!!
                val image = product.imageUrl
                // Analytics are sent before any share UI appears, so they fire even if the user
                // then cancels the share.
                AnalyticsTracker.getInstance()
                val analyticsManager = AnalyticsManager.getInstance()
                val event = analyticsManager.createEvent()
                val productName = product.name
                val shareEventName = EventName.SHARE
                event.b_2 = shareEventName.toString()
                event.c_2 = EventTargetType.PRODUCT.toString()
                event.d_2 = productName
                event.e_2 = null
                analyticsManager.sendEvent(event)
                AnalyticsManager.getInstance()
                // The product action uses the SHARE enum's string form as its action name, the
                // same value sent as the event name above.
                AnalyticsManager.trackProductAction(
                    product.id,
                    shareEventName.toString()
                )
                AnalyticsManager.getInstance().trackProductView(product.id)
                val gaManager = AnalyticsManager.getInstance()
                // The Firebase share event includes content_type only when the product type is
                // non-empty; item_id is always put, even when the id is null.
                if (AppConfig.isIntegrationEnabled("ga")) {
                    val bundle = Bundle()
                    if (!TextUtils.isEmpty(product.productType)) {
                        bundle.putString("content_type", product.productType)
                    }
                    bundle.putString("item_id", product.id)
                    (gaManager.firebaseAnalytics as FirebaseAnalytics).a(bundle, "share")
                }

                // With AppsFlyer on, the share goes through an invite link even when an image
                // exists; the OneLink template comes from the integration's templateId value.
                if (AppConfig.isIntegrationEnabled("appsflyer")) {
                    AppsFlyerLib.getInstance()
                        .setAppInviteOneLink(
                            AppConfig.getIntegrationValue(
                                "appsflyer",
                                "templateId"
                            )
                        )
                    val linkGenerator = ShareInviteHelper.generateInviteUrl(
                        BelritoApplication.instance.applicationContext
                    )
                    // The generated link deep-links to the product URL and is tagged with the
                    // mobile_share channel.
                    linkGenerator.addParameter("deep_link_value", product.productUrl)
                    linkGenerator.setChannel("mobile_share")

                    // Link creation completes asynchronously and hands its result to
                    // DialogClickListener, which is given the activity and the product.
                    linkGenerator.generateLink(
                        BelritoApplication.instance.applicationContext,
                        DialogClickListener(activity, product)
                    )
                } else if (image != null) {
                    val realm = Realm.getDefaultInstance()
                    val shopModel = ProductQueries.getShopModel(realm)
                    var shareLink: String? = ""
                    // The shop setting chooses between product.productUrl and product.shareUrl; a null
                    // result becomes an empty string so the shared text never contains "null".
                    shareLink = if (shopModel.isShareUsingProductUrl()) {
                        product.productUrl
                    } else {
                        product.shareUrl
                    }
                    if (shareLink == null) {
                        shareLink = ""
                    }
                    // The bitmap is decoded as ARGB_8888 with both original and transformed data
                    // cached on disk, then delivered to ShareImageTarget together with the product
                    // and the chosen link.
                    val request = Glide.with(activity).asBitmap().load(image)
                    request.format(DecodeFormat.PREFER_ARGB_8888)
                    request.diskCacheStrategy(DiskCacheStrategy.ALL)
                    request.into(ShareImageTarget(product, shareLink, activity))
                } else {
                    val realm = Realm.getDefaultInstance()
                    val shopModel = ProductQueries.getShopModel(realm)
                    var shareLink: String? = ""
                    // Same link choice as in the image path: the shop setting picks productUrl or
                    // shareUrl, and null becomes an empty string.
                    shareLink = if (shopModel.isShareUsingProductUrl()) {
                        product.productUrl
                    } else {
                        product.shareUrl
                    }
                    if (shareLink == null) {
                        shareLink = ""
                    }
                    val shareIntent = Intent()
                    shareIntent.action = Intent.ACTION_SEND
                    // Without a name no text is attached, so the chooser gets a text/plain share
                    // with no text; with name Mug and an empty link the text is Mug followed by a
                    // newline.
                    if (product.name != null) {
                        shareIntent.putExtra(Intent.EXTRA_TEXT, product.name + "\n" + shareLink)
                    }
                    shareIntent.type = "text/plain"
                    // The chooser title comes from the preview_button_title_tap_to_share string
                    // resource.
                    activity.startActivity(
                        Intent.createChooser(
                            shareIntent,
                            BelritoApplication.instance.resources.getString(StringIds.preview_button_title_tap_to_share)
                        )
                    )
                }
            }

            else -> {
                // Any action code other than 0 to 4 lands here. When a_2.z returns false for the
                // application, a product bottom sheet opens with productId and type productDetail;
                // otherwise MessageScreenActivity starts with productId and type feedback.
                if (!a_2.z(BelritoApplication.instance)) {
                    val bundle = Bundle()
                    bundle.putString("productId", activity.product!!.id)
                    bundle.putString("type", "productDetail")
                    AppUtils.showProductBottomSheet(activity.supportFragmentManager, bundle)
                } else {
                    val intent = Intent(activity, MessageScreenActivity::class.java)
                    intent.putExtra("productId", activity.product!!.id)
                    intent.putExtra("type", "feedback")
                    activity.startActivity(intent)
                }
            }
        }
    }

    /**
     * Action codes passed to the constructor; onClick compares against them and sends any other
     * value to the else branch.
     */
    companion object {
        private const val ACTION_BACK = 0
        private const val ACTION_ADD_TO_CART = 1
        private const val ACTION_WISHLIST = 2
        private const val ACTION_VARIANT_MENU = 3
        private const val ACTION_SHARE = 4
    }
}

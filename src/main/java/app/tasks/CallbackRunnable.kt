/*
 * Packages a deferred callback as a Runnable. Each constructor stores up to five untyped values
 * plus an integer type code, and run() switches on that code to cast the values back and execute
 * one of several callback bodies. The constructors differ in parameter order and in how they fix
 * the code: the first always sets 0, the last always sets 7, and the two general ones take it from
 * the caller. Field names do not match their roles; in several branches exception holds a result
 * array and extra holds a caller's list. Any code other than 0 to 6 reaches the final branch.
 */
package app.tasks

import app.analytics.AnalyticsTracker as AnalyticsManager
import android.app.AlertDialog
import android.graphics.Bitmap
import android.text.TextUtils
import android.util.Log
import androidx.activity.ComponentActivity
import cart.ProductEntity
import shopify.ShopifyCollection as CollectionNode
import com.facebook.login.widget.ProfilePictureView
import com.belrito.BelritoApplication
import com.belrito.base.activity.BaseActivityCallback
import com.belrito.base.activity.BaseProductDetailActivity
import com.belrito.base.activity.IntegrationSearchFilterActivity
import com.belrito.base.activity.BelritoBaseActivity
import com.belrito.base.model.IntegrationSettings
import com.belrito.base.model.Product
import com.belrito.base.model.ProductMedia
import com.belrito.base.model.ProductVariant
import com.belrito.base.model.VariantOption
import com.belrito.base.model.translate.Translation
import com.belrito.base.service.BasketService
import com.belrito.base.service.ProductService
import com.belrito.base.service.ServiceCallback
import com.belrito.base.util.AppUtils
import com.belrito.base.util.ProductListCallback
import com.belrito.base.util.TranslationParser
import com.belrito.base.view.TouchyWebView
import com.shopify.checkoutsheetkit.CheckoutWebView
import data.ProductQueries as DataManager
import org.greenrobot.eventbus.EventBus
import images.ImageResult
import io.realm.RealmList
import io.realm.Realm
import io.swagger.client.model.CategoryDto
import io.swagger.client.model.InitialDataConfigDto
import java.io.Serializable
import java.util.ArrayList
import java.util.Locale
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref
import listeners.CategoryProductsCallback
import org.json.JSONObject
import pictures.PictureRequestListener
import search.SearchResponseParser
import events.FilterEvent

class CallbackRunnable : Runnable {
    /**
     * Selects the branch in run(). Values 0 to 6 each have their own branch, and every other value
     * falls to the last one, which expects the layout set by the latch constructor.
     */
    val type: Int
    /**
     * Main subject of the callback. Depending on type, it is an image request, an activity, a
     * collection, a service, a response array or a reference holder.
     */
    val target: Any?
    val exception: Serializable?
    val success: Boolean
    /**
     * Secondary payload whose meaning depends on type, for example a bitmap, a string passed to
     * prepareHtml, a variant map or a product list.
     */
    val extra: Any?
    val obj: Any?

    constructor(
        target: ImageResult?,
        exception: Exception?,
        success: Boolean,
        extra: Bitmap?,
        obj: PictureRequestListener?
    ) {
        // Image results always use branch 0, so callers of this constructor pass no type.
        type = 0
        this.target = target
        this.exception = exception
        this.success = success
        this.extra = extra
        this.obj = obj
    }

    /**
     * General constructor for branches whose extra is Serializable. The exception argument is cast
     * to Serializable here, so a non-serializable object fails at construction rather than in
     * run(); null passes the cast.
     */
    constructor(
        target: Any?,
        success: Boolean,
        exception: Any?,
        extra: Serializable?,
        obj: Any?,
        type: Int
    ) {
        this.type = type
        this.target = target
        this.success = success
        this.exception = exception as Serializable?
        this.extra = extra
        this.obj = obj
    }

    /**
     * Same role as the previous constructor, but with success first and extra untyped, so a
     * non-serializable extra such as a Realm list or a map fits. The exception argument must still
     * be Serializable or null.
     */
    constructor(
        success: Boolean,
        target: Any?,
        exception: Any?,
        extra: Any?,
        obj: Any?,
        type: Int
    ) {
        this.type = type
        this.success = success
        this.target = target
        this.exception = exception as Serializable?
        this.extra = extra
        this.obj = obj
    }

    /**
     * Always sets type 7, which run() sends to the final branch. The error string is stored in the
     * exception field, which works because String is Serializable.
     */
    constructor(target: Ref.ObjectRef<Any?>?, error: String?, extra: ComponentActivity?, success: Boolean, obj: CountDownLatch?) {
        this.type = 7
        this.target = target
        this.exception = error
        this.extra = extra
        this.success = success
        this.obj = obj
    }

    override fun run() {
        // type selects which callback body runs
        when (type) {
            // Rebuilds an ImageResult from the stored request, error, success flag and bitmap. It
            // then passes that result, together with the listener's view cast to
            // ProfilePictureView, to ProfilePictureView.a.
            0 -> {
                val request = target as ImageResult
                val result = ImageResult(request, exception as Exception?, success, extra as Bitmap?)
                ProfilePictureView.a((obj as PictureRequestListener).view as ProfilePictureView, result)
            }
            1 -> {
                // Only the success path does anything here. Exception holds an array whose first
                // element is passed to prepareHtml together with extra, and the resulting HTML is
                // loaded into the web view.
                if (success) {
                    val html: String? = AppUtils.prepareHtml(
                        (target as BaseProductDetailActivity).getActivityContext(),
                        (exception as Array<*>)[0] as String?, extra as String?
                    )
                    val app = DataManager.getShop(Realm.getDefaultInstance())
                    // The base URL is the stored shop's domain with an https scheme, so the
                    // WebView resolves relative links in the HTML against that host.
                    val url = "https://" + app.getDomain()

                    (obj as TouchyWebView).loadDataWithBaseURL(
                        url,
                        html!!,
                        "text/html; charset=utf-8",
                        "UTF-8",
                        null
                    )
                }
            }
            // Search results branch. Exception holds the response array whose first element is the
            // JSON response, extra is the search location used for analytics, and obj is the list
            // callback. Nothing runs when success is false.
            2 -> {
                val objects = exception as Array<*>?
                val location = extra as String?
                val activity = target as IntegrationSearchFilterActivity
                if (success) {
                    var products: ArrayList<*>? = null
                    // A parse failure is reported as a null product list, as below.
                    try {
                        // The response is stored on the activity first, so the later pagination,
                        // analytics and filter steps all read it from there.
                        activity.responseJson = objects!![0] as JSONObject?
                        products = SearchResponseParser.parseProducts(activity.responseJson)
                        // For every provider except the one named here, paging comes from
                        // parsePagination using the activity's current page. For that provider,
                        // hasNextPage is set further down, and only once a product list exists.
                        if (!IntegrationSettings.isSearchProvider("searchanise")) activity.hasNextPage =
                            SearchResponseParser.parsePagination(activity.responseJson, activity.currentPage).hasMore
                    } catch (e: Exception) {
                        e.localizedMessage?.let { Log.d("test event", it) }
                        (obj as ProductListCallback?)!!.onResult(null, "0", false, null, 0)
                        // Returning here keeps the success path from running after the callback
                        // has already been given the empty result.
                        return
                    }
                    val callback = obj as ProductListCallback?
                    try {
                        // A successful parse that yields a null list gets the same empty answer as
                        // a parse failure, with no analytics and no filter event.
                        if (products != null) {
                            if (IntegrationSettings.isSearchProvider("searchanise")) {
                                activity.hasNextPage = SearchResponseParser.hasMoreResults(activity.responseJson)
                            }
                            AnalyticsManager.getInstance()
                            // The analytics count is the size of the activity's existing product
                            // list, or 0 when that list is null, not the size of the newly parsed
                            // page.
                            AnalyticsManager.trackSearch(
                                (if (activity.productList == null) 0 else activity.productList.size),
                                location
                            )

                            // The page is sent as a string; for example, currentPage 3 becomes
                            // "3".
                            callback!!.onResult(
                                products,
                                "${activity.currentPage}",
                                activity.hasNextPage,
                                null,
                                0
                            )
                            // Filters are parsed from the response for the default search and for
                            // the first named provider, and taken from the activity's own filters
                            // for the second. No event is posted for any other provider.
                            if (IntegrationSettings.isDefaultSearch() || IntegrationSettings.isSearchProvider("searchanise")) {
                                val eventBus = EventBus.getDefault()
                                val event = FilterEvent()
                                event.filters = SearchResponseParser.parseFilters(activity.responseJson)
                                eventBus.post(event)
                            } else if (IntegrationSettings.isSearchProvider("boostsearch")) {
                                val eventBus = EventBus.getDefault()
                                val event = FilterEvent()
                                event.filters = activity.filters
                                eventBus.post(event)
                            }

                            // Runs only after the callback and any filter event, so the activity's
                            // page state is already updated when it is called.
                            activity.onSearchCompleted()
                        } else {
                            callback!!.onResult(null, "0", false, null, 0)
                        }
                    } catch (e: Exception) {
                        // Errors after parsing, including any thrown by the callback, are only
                        // logged. Depending on where the error was thrown, the callback may or may
                        // not have run.
                        e.localizedMessage?.let { Log.d("test event", it) }
                    }
                }
            }
            // Basket branch. Exception holds product entities, extra is a variant-id-to-quantity
            // map and obj is a progress dialog.
            3 -> {
                val activity = target as BelritoBaseActivity
                val dialog = obj as AlertDialog?
                if (success) {
                    val map = extra as HashMap<String, Int>?
                    for (productEntity in exception as ArrayList<ProductEntity>) {
                        // Each entity whose product exists in the local store puts its first
                        // variant's id into the map with quantity 1. An existing entry for that id
                        // is overwritten, not incremented, and entities with no stored product are
                        // skipped.
                        if (DataManager.findProduct(
                                Realm.getDefaultInstance(),
                                productEntity.productId
                            ) != null
                        ) {
                            map!![
                                (
                                        DataManager.findProduct(
                                            Realm.getDefaultInstance(),
                                            productEntity.productId
                                        ).getVariants()[0] as ProductVariant
                                        ).getVariantId()
                            ] = 1
                        }
                    }
                    // The filled map goes to the basket service along with a BaseActivityCallback
                    // built from 4, the activity and the dialog.
                    BasketService.addItems(
                        map,
                        BaseActivityCallback(
                            4,
                            activity,
                            dialog
                        )
                    )
                }
                // The dialog is dismissed on both outcomes; on success this happens right after
                // the add request is started.
                dialog!!.dismiss()
            }
            // Category branch. Target is the collection, exception is an array whose first element
            // is the fetched product list, extra is the list to fill and obj is the callback.
            4 -> {
                val callback = obj as CategoryProductsCallback?
                if (success) {
                    val category: CollectionNode = target as CollectionNode
                    // The collection's own title is the default. Any category entry whose
                    // collection id matches after toComparableId replaces it.
                    var title = category.get("title") as String?
                    if (!BelritoApplication.instance.categoryList
                            .isEmpty()
                    ) {
                        // The loop does not stop at a match, so when several entries match, the
                        // last one decides the title.
                        for (categoryDto in BelritoApplication.instance.categoryList as List<CategoryDto>) {
                            if (AppUtils.toComparableId(categoryDto.getCollectionId())
                                    .equals(AppUtils.toComparableId(category.getId().value))
                            ) {
                                // A null or empty category title keeps the collection's own title.
                                title = if (!TextUtils.isEmpty(
                                        categoryDto.getTitle()
                                    )
                                ) {
                                    categoryDto.getTitle()
                                } else {
                                    category.get("title") as String?
                                }
                            }
                        }
                    }
                    val productIds = (exception as Array<*>)[0] as RealmList<Product>?
                    val products = extra as RealmList<Product>?
                    if (productIds != null) {
                        // Fetched products are appended to the list from extra, so any products
                        // already in that list stay ahead of them.
                        products!!.addAll(productIds)
                    }
                    callback!!.onResult(
                        title,
                        products
                    )
                } else {
                    // On failure the callback receives null for both the title and the products.
                    callback!!.onResult(null, null)
                }
            }
            // Chooses the app language from the shop's locales, then continues to loadInitialData
            // whether or not the fetch succeeded.
            5 -> {
                val tempObject = target as ProductService
                if (success) {
                    // The shop's locale list is stored on the application before any matching
                    // takes place.
                    val locales: ArrayList<String>? =
                        (exception as Array<*>)[0] as ArrayList<String>?
                    BelritoApplication.instance.shopLocales = locales
                    val useShopifyLocale = IntegrationSettings.isIntegrationActive("shopifylocale")
                    var defaultLocale = ""
                    // With this integration active, a locale with a region matches on the part
                    // before the dash, and that part is stored. For example, shop locale pt-BR on
                    // a device set to pt calls setLanguage with pt. A locale without a region must
                    // equal the device language exactly.
                    if (useShopifyLocale) {
                        // Every matching locale calls setLanguage and the loop keeps going, so the
                        // last match in the list wins. Locales that do not match leave
                        // defaultLocale unchanged.
                        for (locale in locales!!) {
                            defaultLocale = if (locale.contains("-") &&
                                locale.split("-".toRegex())
                                    .dropLastWhile { it.isEmpty() }
                                    .toTypedArray()[0] ==
                                AppUtils.getCurrentLocale()
                                    .language
                            ) {
                                DataManager.setLanguage(
                                    locale.split("-".toRegex())
                                        .dropLastWhile { it.isEmpty() }
                                        .toTypedArray()[0]
                                )
                                locale.split("-".toRegex())
                                    .dropLastWhile { it.isEmpty() }
                                    .toTypedArray()[0]
                            } else if (locale == AppUtils.getCurrentLocale()
                                    .language
                            ) {
                                DataManager.setLanguage(locale)
                                locale
                            } else {
                                continue
                            }
                        }
                    } else {
                        // Without the integration, locale codes are compared whole, with one
                        // exception: a device set to language zh and country TW matches the shop
                        // locale tw.
                        for (locale in locales!!) {
                            defaultLocale = if (AppUtils.getCurrentLocale()
                                    .language == "zh" && AppUtils.getCurrentLocale()
                                    .country
                                    .lowercase(Locale.getDefault()) == "tw" && locale == "tw"
                            ) {
                                DataManager.setLanguage("tw")
                                locale
                            } else if (locale == AppUtils.getCurrentLocale()
                                    .language
                            ) {
                                DataManager.setLanguage(locale)
                                locale
                            } else {
                                continue
                            }
                        }
                    }
                    // The language counts as changed only when a match was found, a stored
                    // language exists, and the stored language differs from the match. For
                    // example, stored en and matched fr gives true, while no match at all gives
                    // false.
                    DataManager.setLanguageChanged(
                        (!TextUtils.isEmpty(defaultLocale) && DataManager.getSettings(Realm.getDefaultInstance())
                            .getLanguage() != null &&
                                DataManager.getSettings(Realm.getDefaultInstance())
                                    .getLanguage() != defaultLocale)
                    )
                } else {
                    // A failed locale fetch never marks the language as changed.
                    DataManager.setLanguageChanged(false)
                }
                // Extra and obj are passed through unchanged, as the list and the config for the
                // next loading step.
                tempObject.loadInitialData(
                    extra as ArrayList<*>?,
                    obj as InitialDataConfigDto?
                )
            }
            // Translation branch. Target holds an array whose first element is the JSON response,
            // exception is passed to the parser, extra is the product list and obj is the
            // callback.
            6 -> {
                val products = extra as List<Product>?
                val callback = obj as ServiceCallback?
                if (success) {
                    val translations = (TranslationParser
                        .parse(
                            (target as Array<*>)[0] as JSONObject?,
                            exception as ArrayList<*>?
                        ) as ArrayList<Translation>)
                    // Only product-type translations are applied. Indexes in each translation pick
                    // the product, then the media entry, or the variant and option. keyVariantType
                    // writes the title of the media entry at variantIndex, and unknown keys are
                    // ignored.
                    for (translation in translations) {
                        if (translation.type.equals(
                                "product"
                            )
                        ) {
                            if (translation.key.equals(
                                    "keyName"
                                )
                            ) {
                                // The name is written through `realmSet$name`, while the other
                                // fields are written through their setters.
                                products!![translation.productIndex]
                                    .`realmSet$name`(translation.value)
                            } else if (translation.key.equals("keyDesc")) {
                                products!![translation.productIndex]
                                    .setDescription(translation.value)
                            } else if (translation.key.equals(
                                    "keyVariantType"
                                )
                            ) {
                                (products!![translation.productIndex]
                                    .getMedia()[translation.variantIndex] as ProductMedia)
                                    .setTitle(translation.value)
                            } else if (translation.key.equals(
                                    "keyVariantInfo"
                                )
                            ) {
                                ((products!![translation.productIndex]
                                    .getVariants()[translation.variantIndex] as ProductVariant)
                                    .getOptions()[translation.optionIndex] as VariantOption)
                                    .setValue(translation.value)
                            }
                        }
                    }
                    // Both paths give the callback the product list wrapped in a one-element
                    // array, together with true. On failure the products are therefore returned
                    // untranslated.
                    callback!!.onResult(
                        arrayOf<Any?>(products),
                        true
                    )
                } else {
                    callback!!.onResult(
                        arrayOf<Any?>(products),
                        true
                    )
                }
            }
            else -> {
                // Every type other than 0 to 6, including the 7 set by the latch constructor,
                // forwards the five stored values unchanged to CheckoutWebView.Companion.a.
                CheckoutWebView.Companion.a(
                    target as Ref.ObjectRef<Any?>?,
                    exception as String?,
                    extra as ComponentActivity?,
                    success,
                    obj as CountDownLatch?
                )
            }
        }
    }
}

/*
 * Holds a single Runnable that bundles up to three untyped arguments with an integer selector, so
 * that many unrelated small jobs can be posted as one object type and run later on whatever thread
 * runs it. When run, the selector picks one branch, and that branch casts the three arguments to
 * the types it expects. Most branches only forward to a listener, service, dialog or navigator.
 * The storefront branches (20 to 25) parse GraphQL or JSON results, write to Realm and report back
 * through callbacks. The branches share no state; each reads only its own three arguments and the
 * singletons it names.
 */
package app.dispatch

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.util.Pair
import android.view.View
import androidx.appcompat.app.AlertDialog as AppCompatAlertDialog
import androidx.constraintlayout.core.state.IndexedAction
import androidx.constraintlayout.core.state.QueryArgument
import androidx.room.QueryInterceptorDatabase
import androidx.work.WorkRequest
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.WorkerUpdater
import androidx.work.impl.utils.futures.SettableFuture
import app.checkout.ui.CartJsBridge
import app.checkout.ui.ReviewDialogHolder
import bridges.WebMessageBridge
import collect.ItemListBuilder
import collect.PeriodList
import appsflyer.AFa1dSDK
import appsflyer.AFc1wSDK
import com.facebook.FacebookException
import com.facebook.FacebookServiceException
import com.facebook.login.CustomTabLoginMethodHandler
import com.facebook.login.LoginClient
import com.facebook.login.NativeAppLoginMethodHandler
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.messaging.EnhancedIntentService
import com.belrito.BelritoApplication
import com.belrito.base.activity.CommonChooseLanguageAndCurrencyActivity
import com.belrito.base.activity.DetailTabDescriptionActivity
import com.belrito.base.activity.BelritoBaseActivity
import com.belrito.base.activity.ProductCategoryHolder
import com.belrito.base.adapter.CommonBasketAdapter
import com.belrito.base.adapter.CommonMultiStoreListAdapter
import com.belrito.base.adapter.NotificationAdapter
import com.belrito.base.fragment.CommonShippingFragment
import com.belrito.base.fragment.loyalty.CommonLoyaltyFragment
import com.belrito.base.model.AppConfig
import com.belrito.base.model.MenuItem
import com.belrito.base.model.Page
import com.belrito.base.model.Product
import com.belrito.base.model.ShowcaseSource
import com.belrito.base.service.CallbackWrapper as ActionCallback
import com.belrito.base.service.BasketCallback
import com.belrito.base.service.EmptyBasketCallback
import com.belrito.base.service.LoadCallback
import com.belrito.base.service.LoginCallback
import com.belrito.base.service.MutationCallback
import com.belrito.base.service.ProductService
import com.belrito.base.service.LoadCallback as ResultCallback
import com.belrito.base.service.ServiceResponse
import com.belrito.base.service.ShowcaseService
import com.belrito.base.service.TokenRefreshCallback
import com.belrito.base.service.CallbackWrapper as WorkerCallback
import com.belrito.base.util.AppActionCallback
import com.belrito.base.util.AppUtils
import com.belrito.base.util.ModelConverter
import com.onesignal.core.internal.application.impl.ApplicationService
import decoder.DecoderReuseInfo
import navigation.CollectionNavigator
import events.EventSource
import io.realm.Realm
import io.realm.RealmList
import io.realm.RealmResultsIterator
import io.realm.internal.CollectionIterator
import io.swagger.client.ApiException
import java.util.ArrayList
import java.util.Collections
import java.util.Date
import java.util.HashMap
import java.util.LinkedHashMap
import kotlin.jvm.internal.Ref
import listeners.ListenerEntry
import org.json.JSONException
import org.json.JSONObject
import player.PeriodInfo
import player.PlayerEventRelay
import player.PlayerSession
import player.TrackFormat
import playeranalytics.FormatChangedEvent
import data.ProductQueries
import queue.QueueTracker
import renderer.RendererEventDispatcher
import app.listener.StringIds
import shopify.AccessToken
import shopify.Country
import shopify.Localization
import shopify.Mutation
import storefront.MutationQuery
import shopify.Node
import shopify.QueryRoot
import storefront.RootQuery
import shopify.ServiceFailure
import shopify.ServiceResult
import shopify.ServiceSuccess
import shopify.Shop
import shopify.ShopifyCollection
import shopify.ShopifyCustomer
import shopify.ShopifyPage
import shopify.TokenCreatePayload
import shopify.UserError
import app.analytics.AnalyticsTracker

// Runs one deferred task; providedType selects which one and the three arguments carry its inputs.
class DispatchTask(@JvmField val first: Any?, @JvmField val second: Any?, @JvmField val third: Any?, @JvmField val providedType: Int) : Runnable {
    /**
     * Each branch casts first, second and third to the exact types that branch expects, so an
     * argument of the wrong type throws ClassCastException as soon as it is used. Every branch
     * returns right after its work, so control never falls into another branch.
     */
    public override fun run() {
        // Any selector outside 0 to 28, including negative values, ends up in the else branch,
        // which expects a listener entry, a Pair and load info.
        when (providedType) {
            0 -> {
                // The event's window index and period key are read from the source and handed on
                // to the listener together with the optional load info in third.
                val source = first as EventSource
                (second as MediaEventListener).onEvent(source.windowIndex, source.periodKey as MediaPeriodKey?, third as MediaLoadInfo?)
                return
            }
            1 -> {
                val adapter = first as CommonBasketAdapter
                // The empty-state view is hidden before navigating, so the basket list no longer
                // shows its placeholder once an item is opened.
                adapter.emptyView.visibility = View.GONE
                val productIds = second as Array<String?>
                val productId = third as String?
                productIds[0] = productId
                val realm = Realm.getDefaultInstance()
                // The product must exist in the default Realm, because the non-null assertion on
                // the next call throws if the lookup returns null.
                val product : Product? = ProductQueries.findProduct(realm, productId)
                AnalyticsTracker.getInstance()
                // Records an item-selected analytics event tagged with the "cart" source before
                // the detail screen opens.
                AnalyticsTracker.trackItemSelected(product!!, "cart")
                realm.close()
                val intent : Intent? = Intent(adapter.context, AppUtils.getActivityClass("productDetail", true))
                intent!!.putExtra("productId", productId)
                intent.putExtra("productIdList", productIds)
                // Position 0 matches slot 0 of productIds, which was just set to the tapped
                // product.
                intent.putExtra("position", 0)
                adapter.context.startActivity(intent)
                return
            }
            2 -> {
                (first as AlertDialog).dismiss()
                // third is a Kotlin Ref wrapper whose element must be a String product id; the
                // detail screen gets that id and a one-element list holding it.
                val intent : Intent? = Intent((second as NotificationAdapter).context, AppUtils.getActivityClass("productDetail", true))
                intent!!.putExtra("productId", (third as Ref.ObjectRef<*>).element as String?)
                intent.putExtra("productIdList", arrayOf<String?>((third as Ref.ObjectRef<*>).element as String?))
                (second as NotificationAdapter).context.startActivity(intent)
                (first as AlertDialog).hide()
                return
            }
            3 -> {
                // Navigates from the bridge fragment's activity, with the two strings passed
                // through unchanged, start index 0 and the flag false.
                CollectionNavigator.show((first as CartJsBridge).fragment.activity, second as String?, third as String?, 0, false)
                return
            }
            4 -> {
                ((first as ReviewDialogHolder).fragment as CommonShippingFragment).selectionText.setText((second as Array<*>)[0] as String?)
                (third as AppCompatAlertDialog).dismiss()
                return
            }
            5 -> {
                // Same navigation as branch 3, but started from a web message bridge rather than
                // the cart bridge.
                CollectionNavigator.show((first as WebMessageBridge).fragment.activity, second as String?, third as String?, 0, false)
                return
            }
            6 -> {
                // Unlike branches 3 and 5, the final flag is true. The web view then steps back
                // one page if it has history, so returning from the collection shows the previous
                // loyalty page.
                CollectionNavigator.show((first as CommonLoyaltyFragment).requireActivity(), second as String?, third as String?, 0, true)
                if ((first as CommonLoyaltyFragment).webView!!.canGoBack()) {
                    (first as CommonLoyaltyFragment).webView!!.goBack()
                    return
                }
                return
            }
            7 -> {
                // Passes the executed SQL and its bind arguments to the interceptor database's
                // static notifier.
                QueryInterceptorDatabase.notifyExecSql((first as QueryInterceptorDatabase), second as String?, third as Array<Any?>?)
                return
            }
            8 -> {
                // Works like branch 7 for queries; here the bind arguments come as an ArrayList
                // instead of an array.
                QueryInterceptorDatabase.notifyQuery((first as QueryInterceptorDatabase), second as String?, third as ArrayList<Any?>?)
                return
            }
            9 -> {
                // Hands the future, the WorkManager instance and the new request to the updater,
                // which is expected to complete the future.
                WorkerUpdater.applyUpdate((first as SettableFuture<*>), second as WorkManagerImpl?, third as WorkRequest?)
                return
            }
            10 -> {
                val dispatcher = first as RendererEventDispatcher
                // The collector comes from the renderer listener's player. A single event time is
                // taken and used both as the send timestamp and inside the event, so the two
                // always match.
                val collector = dispatcher.listener.player.analyticsCollector
                val eventTime = collector.currentEventTime()
                // Sends a format-changed event under event id 1017, carrying the new track format
                // and the optional decoder reuse info.
                collector.sendEvent(eventTime, 1017, FormatChangedEvent(eventTime, second as TrackFormat?, third as DecoderReuseInfo?))
                return
            }
            11 -> {
                AFa1dSDK.f(first as AFa1dSDK, second as Context?, third as Intent?)
                return
            }
            12 -> {
                AFc1wSDK.a(first as AFc1wSDK, second as Throwable?, third as String?)
                return
            }
            13 -> {
                val handler = first as CustomTabLoginMethodHandler
                val request = second as LoginClient.Request
                val values = third as Bundle
                try {
                    // The code exchange runs first; onComplete is reached with the bundle only if
                    // the exchange throws no FacebookException.
                    handler.processCodeExchange(request, values)
                    handler.onComplete(request, values, null)
                } catch (e : FacebookException) {
                    // On failure, completion is still reported, but with a null bundle and the
                    // exception, so the handler always finishes the request one way or the other.
                    handler.onComplete(request, null, e)
                }

                return
            }
            14 -> {
                val handler = first as NativeAppLoginMethodHandler
                val request = second as LoginClient.Request
                val extras = third as Bundle
                try {
                    // Success handling runs only after a code exchange that does not throw.
                    handler.processCodeExchange(request, extras)
                    handler.handleResultOk(request, extras)
                } catch (e : FacebookServiceException) {
                    val requestError = e.requestError
                    handler.handleResultError(request, requestError.errorType, requestError.errorMessage, requestError.errorCode.toString())
                } catch (e : FacebookException) {
                    // Other SDK failures carry only a message, so the error type and code are
                    // passed as null.
                    handler.handleResultError(request, null, e.message, null)
                }

                return
            }
            15 -> {
                try {
                    (first as EnhancedIntentService).handleIntent(second as Intent?)
                } finally {
                    (third as TaskCompletionSource<Any?>).setResult(null)
                }

                return
            }
            16 -> {
                val activity = first as CommonChooseLanguageAndCurrencyActivity
                (second as AlertDialog).dismiss()
                // The adapter's selection is saved only the first time. On later runs
                // savedSelection is already set, so the original choice is restored, not whatever
                // the old list had selected.
                if (activity.savedSelection == null) {
                    activity.savedSelection = (activity.recyclerView.adapter as CommonMultiStoreListAdapter).selection
                }
                (activity.recyclerView.adapter as CommonMultiStoreListAdapter).storeList = (third as Array<*>)[0] as List<HashMap<String?, String?>>
                (activity.recyclerView.adapter as CommonMultiStoreListAdapter).notifyDataSetChanged()
                (activity.recyclerView.adapter as CommonMultiStoreListAdapter).selection = activity.savedSelection
                (activity.recyclerView.adapter as CommonMultiStoreListAdapter).notifyDataSetChanged()
                return
            }
            17 -> {
                // The activity must be non-null, because it is asserted here before showTitle is
                // read.
                if ((first as ProductCategoryHolder).activity!!.showTitle) {
                    if (TextUtils.isEmpty(second as String?)) {
                        // With titles shown and an empty second string, navigation gets a null
                        // title and only third, so no blank title is displayed.
                        CollectionNavigator.show((first as ProductCategoryHolder).activity, null, third as String?, 0, false)
                    } else {
                        // In both non-empty paths the arguments are swapped relative to the input:
                        // third goes first and second goes second. For example, second "Shoes" and
                        // third "c1" become show(activity, "c1", "Shoes", ...).
                        CollectionNavigator.show((first as ProductCategoryHolder).activity, third as String?, second as String?, 0, false)
                    }

                } else {
                    CollectionNavigator.show((first as ProductCategoryHolder).activity, third as String?, second as String?, 0, false)
                }

                return
            }
            18 -> {
                (first as DetailTabDescriptionActivity).showAlert(0, second as String?, third as String?)
                return
            }
            19 -> {
                (first as BelritoBaseActivity).handleResults(second as ArrayList<*>?, third as HashMap<*, *>?)
                return
            }
            20 -> {
                val service = first as ShowcaseService
                val result = second as ServiceResult?
                val query = third as RootQuery?
                if (result is ServiceSuccess) {
                    val response = result.response
                    if (!response.hasErrors) {
                        val availableCountries = ((response.data as QueryRoot).get("localization") as Localization).get("availableCountries") as List<*>?
                        if (availableCountries != null && (((response.data as QueryRoot).get("localization") as Localization).get("availableCountries") as List<*>).size > 0) {
                            val application = BelritoApplication.instance
                            val countries = ((response.data as QueryRoot).get("localization") as Localization).get("availableCountries") as List<*>
                            val convertedCountries = ArrayList<Any?>()
                            for (country in countries) {
                                convertedCountries.add(ModelConverter.toCountry(country as Country?))
                            }
                            application.availableCountries = convertedCountries
                        }

                        val shop = (response.data as QueryRoot).get("shop") as Shop?
                        if (shop != null) {
                            val showcaseSource = ShowcaseSource()
                            // The shop's id value and name are copied into a ShowcaseSource, which
                            // is stored by primary key, so a later run updates the same row.
                            showcaseSource.id = ((response.data as QueryRoot).get("shop") as Shop).getId().value
                            showcaseSource.name = ((response.data as QueryRoot).get("shop") as Shop).get("name") as String?
                            try {
                                val realm = Realm.getDefaultInstance()
                                // Any transaction already open on this thread is committed first,
                                // because Realm throws if beginTransaction is called while one is
                                // active. Any exception in this save is swallowed, and the setup
                                // chain carries on.
                                if (realm.isInTransaction()) {
                                    realm.commitTransaction()
                                }
                                realm.beginTransaction()
                                realm.copyToRealmOrUpdate(showcaseSource)
                                realm.commitTransaction()
                                realm.close()
                            } catch (ignored : Exception) {}

                        }
                        // The current country is replaced from the localization's own country
                        // field, and then the currency for the current locale is saved under
                        // "currentCurrency".
                        BelritoApplication.instance.currentCountry = ModelConverter.toCountry(((response.data as QueryRoot).get("localization") as Localization).get("country") as Country?)
                        BelritoApplication.instance.preferences.edit().putString("currentCurrency", ShowcaseService.getInstance().getCurrency(AppUtils.getCurrentLocale())).apply()
                        System.currentTimeMillis()
                        val realm = Realm.getDefaultInstance()
                        val menuItemRealmQuery = realm.where(MenuItem::class.java)
                        // Menu items are read in ascending "sequence" order, and their types are
                        // appended to the service's menuTypes list in that order.
                        menuItemRealmQuery.sort("sequence")
                        menuItemRealmQuery.checkValid()
                        val menuRealmResults = menuItemRealmQuery.createResults()
                        val iterator : CollectionIterator = RealmResultsIterator(menuRealmResults)
                        val menuTypes = service.menuTypes
                        while (iterator.hasNext()) {
                            menuTypes.add((iterator.next() as MenuItem).getType())
                        }
                        var v_showBrands : Boolean = false
                        // showBrands ends up true if at least one menu type equals "SHOWCASE"
                        // exactly; later matches do not change the result.
                        for (type in menuTypes) {
                            if (type!! == "SHOWCASE") {
                                v_showBrands = true
                            }
                        }
                        // Token refresh starts only when a customer is stored and has a non-empty
                        // token. Otherwise action 26 is posted to the application context.
                        if (ProductQueries.findCustomer(realm) != null && !TextUtils.isEmpty(ProductQueries.findCustomer(realm).getToken())) {
                            Log.i("runningServicesCount ", "refreshTokenRSC: " + service.runningServices.size + " " + service.runningServices.toString())
                            // "refreshToken" is added at most once, so the service's
                            // running-services list tracks outstanding work without duplicate
                            // entries.
                            if (!service.runningServices.contains("refreshToken")) {
                                service.runningServices.add("refreshToken")
                            }
                            // External auth uses the product service's own refresh call, while
                            // storefront auth sends a token-renew mutation built from the stored
                            // token. The integer in each TokenRefreshCallback tells the two paths
                            // apart.
                            if (ProductQueries.findAuthSettings(realm).isExternalAuth()) {
                                ProductService.refreshToken(TokenRefreshCallback(service, 0))
                            } else {
                                val token = ProductQueries.findCustomer(realm).getToken()
                                val refreshCallback = TokenRefreshCallback(service, 1)
                                val argument = QueryArgument(token, 17)
                                val mutation = ProductQueries.buildMutation(Collections.emptyList<Any>(), argument)
                                BelritoApplication.instance.getGraphClient().mutateGraph(mutation).enqueue(MutationCallback(refreshCallback, mutation))
                            }

                        } else {
                            AppUtils.postAction(BelritoApplication.instance.applicationContext, IndexedAction(26))
                        }
                        // The Realm opened for the menu and customer reads is closed only after
                        // both lookups are finished.
                        realm.close()

                        val pendingId : String? = service.pendingId
                        // A non-empty pending id from the service is handed to the application's
                        // pendingIds collection.
                        if (!TextUtils.isEmpty(pendingId)) {
                            BelritoApplication.instance.pendingIds.add(pendingId)
                        }

                        if (v_showBrands) {
                            service.loadShowcase()
                        }
                        // Review sorting loads only if the review module is enabled and its
                        // "sortEnabled" setting parses as true. A missing setting counts as false,
                        // and Boolean.valueOf treats anything other than a case-insensitive "true"
                        // as false.
                        if (AppConfig.isModuleEnabled("review") && (if (AppConfig.getModuleSetting("review", "sortEnabled") != null) java.lang.Boolean.valueOf(AppConfig.getModuleSetting("review", "sortEnabled")) else false)) {
                            service.loadReviewSort()
                        }
                        val basketMap = LinkedHashMap<String?, Int?>()
                        val preferences = service.preferences
                        if (preferences != null) {
                            // Basket items are kept as a JSON object of variant id to quantity
                            val basketItemsStringMap : String? = preferences.getString("basketItems", JSONObject().toString())
                            try {
                                val basketJSONObject = JSONObject(basketItemsStringMap)
                                val itr = basketJSONObject.keys()
                                while (itr.hasNext()) {
                                    val variantId : String = itr.next()
                                    basketMap.put(variantId, basketJSONObject.get(variantId) as Int?)
                                }
                            } catch (e : JSONException) {
                                e.printStackTrace()
                            }

                        }
                        if (!basketMap.isEmpty()) {
                            // A locally stored basket is pushed with syncBasket. With none, the
                            // remote basket for the saved basket id is loaded instead.
                            ProductService.syncBasket(basketMap, BasketCallback(service, 0))
                        } else {
                            val basketId : String? = AppUtils.getBasketId()
                            ProductService.loadBasket(EmptyBasketCallback(0), basketId)
                        }

                        // Each load is marked in runningServices before it starts, so the service
                        // can tell while it is still in flight.
                        if (!service.runningServices.contains("needCollection")) {
                            service.runningServices.add("needCollection")
                        }
                        ProductService.loadCollections(service.collectionIds, LoadCallback(service, 0))
                        if (!service.runningServices.contains("needProducts")) {
                            service.runningServices.add("needProducts")
                        }
                        // Product loading uses callback kind 3, which separates it from the
                        // collection load's kind 0 in the shared LoadCallback type.
                        ShowcaseService.loadProducts(LoadCallback(service, 3), null)
                        // finish is called only if runningServices is empty at this point, that
                        // is, only after every entry added above has been removed again.
                        if (service.runningServices.size == 0) {
                            service.finish()
                        }
                        return
                    }
                    ServiceResponse.sendBugsnagWarning(query, result, "Shopify", "getCurrency", null)
                    service.onError(Exception(), 0)
                } else {
                    ServiceResponse.sendBugsnagWarning(query, result, "Shopify", "getCurrency", null)
                    service.onError(Exception(), 0)
                }
                return
            }
            21 -> {
                // The API exception and the raw text in second are reported against the
                // initial-data endpoint, with an empty query string. The callback then gets an
                // empty result with success false.
                ServiceResponse.sendBugsnagWarning("", (first as ApiException?), "Brightcart", "/api/config/initial-data", (second as String?))
                (third as WorkerCallback).onResult(arrayOf<Any?>(), false)
                return
            }
            22 -> {
                val result = first as ServiceResult?
                val callback = second as ActionCallback
                val query = third as RootQuery?
                if (result is ServiceSuccess && result.response.data != null && (result.response.data as QueryRoot).getNodes() != null) {
                    val nodes = (result.response.data as QueryRoot).getNodes() as List<*>
                    val pagesToSave = RealmList<Page>()
                    for (node in nodes) {
                        // Null nodes and nodes without an id are skipped, so only pages that can
                        // be keyed are converted and saved.
                        if (node != null && (node as Node).getId() != null) {
                            pagesToSave.add(ModelConverter.toPage(node as ShopifyPage, true))
                        }
                    }
                    try {
                        val realm = Realm.getDefaultInstance()
                        // An open transaction is committed first so that beginTransaction does not
                        // throw, and then all pages are written in one transaction.
                        if (realm.isInTransaction()) {
                            realm.commitTransaction()
                        }
                        realm.beginTransaction()
                        for (page in pagesToSave) {
                            realm.copyToRealmOrUpdate(page)
                        }
                        realm.commitTransaction()
                        realm.close()
                    } catch (e : Exception) {
                        e.printStackTrace()
                    }

                    // Success is reported even if the Realm save threw, because that exception is
                    // only printed.
                    callback.onResult(arrayOf<Any?>(), true)
                } else {
                    ServiceResponse.sendBugsnagWarning(query, result, "Shopify", "getPagesByIDs", null)
                    callback.onResult(arrayOf<Any?>(), false)
                }

                return
            }
            23 -> {
                // first is cast straight to ServiceSuccess, so this branch expects a successful
                // result; its "collection" field may still be null.
                val collection = (((first as ServiceResult) as ServiceSuccess).response.data as QueryRoot).get("collection") as ShopifyCollection?
                val callback = second as AppActionCallback
                // A missing collection reports false right away, and nothing is saved.
                if (collection == null) {
                    callback.onResult(false)
                    return
                } else {
                    val collectionSettings = BelritoApplication.instance.collectionSettings
                    val collectionList = RealmList<Any?>()
                    collectionList.add(ModelConverter.toCollection(collection, collectionSettings))
                    val collections = third as ArrayList<Any?>
                    // The converted collection is appended to the caller's list in third, and the
                    // whole list is saved, not just the new item.
                    collections.addAll(collectionList)
                    val realm = Realm.getDefaultInstance()
                    // saveCollections reports back through a ResultCallback of kind 1 that wraps
                    // the caller's callback. The default Realm instance is held open while the
                    // save call is made.
                    ProductQueries.saveCollections(collections, ResultCallback(callback, 1))
                    realm.close()
                }

                return
            }
            24 -> {
                val result = first as ServiceResult?
                val callback = second as ActionCallback
                val mutation = third as MutationQuery?
                if (result is ServiceSuccess) {
                    try {
                        // GraphQL errors take priority over the payload: the first error is
                        // reported and no token is read.
                        if (result.response.hasErrors) {
                            callback.onResult(arrayOf<Any?>(result.response.errors.get(0)), false)
                        } else {
                            val mutationData = result.response.data as Mutation?
                            if (mutationData != null) {
                                val customerObj = (result.response.data as Mutation).get("customerAccessTokenCreate") as TokenCreatePayload
                                val tokenObj = customerObj.get("customerAccessToken") as AccessToken?
                                if (mutationData.responseData != null && tokenObj != null && tokenObj.get("accessToken") as String? != null) {
                                    val accessToken = tokenObj.get("accessToken") as String?
                                    val expiresAt = tokenObj.get("expiresAt") as Date?
                                    val customers = arrayOfNulls<ShopifyCustomer>(1)
                                    val query = ProductQueries.buildQuery(AppUtils.getCustomerQueryFields(), QueryArgument(accessToken, 11))
                                    BelritoApplication.instance.getGraphClient().queryGraph(query).enqueue(LoginCallback(result, query, callback, customers, accessToken, expiresAt))
                                } else if (customerObj.get("customerUserErrors") as List<*>? != null && (customerObj.get("customerUserErrors") as List<*>).size > 0) {
                                    callback.onResult(arrayOf<Any?>(((customerObj.get("customerUserErrors") as List<*>)[0] as UserError).getMessage()), false)
                                } else {
                                    callback.onResult(arrayOf<Any?>(), false)
                                }
                            }
                        }
                    } catch (e1 : Exception) {
                        ServiceResponse.sendBugsnagWarning(mutation, result, "Shopify", "loginShopify", null)
                        callback.onResult(arrayOf<Any?>(), false)
                    }
                } else {
                    ServiceResponse.sendBugsnagWarning(mutation, result, "Shopify", "loginShopify", null)
                    // A non-success result is treated as a ServiceFailure, and its error is passed
                    // to the caller.
                    callback.onResult(arrayOf<Any?>((result as ServiceFailure).error), false)
                }

                return
            }
            25 -> {
                val customerId = third as String?
                val json = first as JSONObject?
                val callback = second as WorkerCallback
                if (json != null) {
                    try {
                        // An "errors" key that is present and not JSON null takes priority: the
                        // first error object's "message" is reported as the failure.
                        if (json.has("errors") && json.get("errors") !== JSONObject.NULL) {
                            callback.onResult(arrayOf<Any?>((json.getJSONArray("errors").get(0) as JSONObject).getString("message")), false)
                        } else {
                            if (json.has("data")) {
                                val data = json.get("data")
                                val nullValue = JSONObject.NULL
                                // Both "data" and "data.customer" must be present and not JSON
                                // null. Anything short of that, such as {"data":null}, reports
                                // failure with an empty array.
                                if (data !== nullValue && (json.get("data") as JSONObject).has("customer") && (json.get("data") as JSONObject).get("customer") !== nullValue) {
                                    val customer = ModelConverter.toCustomer(customerId, (json.get("data") as JSONObject).get("customer") as JSONObject)
                                    // The converted customer is saved under the id passed in third
                                    // before either callback path runs.
                                    AppUtils.saveCustomer(customer)
                                    if (BelritoApplication.instance.customerConfig != null) {
                                        // When a customer config exists, fetchCustomer takes over
                                        // the callback and delivers the final result itself;
                                        // otherwise the saved customer is returned directly.
                                        ProductService.fetchCustomer(callback)
                                        return
                                    }
                                    callback.onResult(arrayOf<Any?>(customer), true)
                                    return
                                }
                            }
                            callback.onResult(arrayOf<Any?>(), false)
                        }
                    } catch (e : JSONException) {
                        // A JSON value of the wrong type also ends in failure rather than an
                        // exception.
                        callback.onResult(arrayOf<Any?>(), false)
                    }
                } else {
                    callback.onResult(arrayOf<Any?>(), false)
                }

                return
            }
            26 -> {
                val product = second as Product?
                val context = third as Context?
                try {
                    // A null title becomes the empty string, so the share text is never null.
                    var title : String? = (first as String?)
                    if (title == null) {
                        title = ""
                    }
                    val shareIntent : Intent? = Intent()
                    shareIntent!!.action = Intent.ACTION_SEND
                    // The text extra is added only when the product has a name, so a nameless
                    // product is shared with no text. The product itself must be non-null.
                    if (product!!.getName() != null) {
                        shareIntent.putExtra(Intent.EXTRA_TEXT, title)
                    }
                    shareIntent.type = "text/plain"
                    // The chooser title comes from the share string resource. Any exception in
                    // this branch, including a null product or context, is swallowed, so the share
                    // simply does not appear.
                    context!!.startActivity(Intent.createChooser(shareIntent, BelritoApplication.instance.resources.getString(StringIds.preview_button_title_tap_to_share)))
                } catch (e : Exception) {}

                return
            }
            27 -> {
                // Passes the service, the runnable and the second service reference to the static
                // helper unchanged.
                ApplicationService.runWithService((first as ApplicationService), (second as Runnable?), (third as ApplicationService?))
                return
            }
            28 -> {
                val relay = first as PlayerEventRelay
                // The builder is turned into an item list once, and that list is copied into the
                // tracker's periods.
                val items = (second as ItemListBuilder).build()
                val collector = relay.analyticsCollector
                val player = collector.player
                val tracker = collector.queueTracker
                tracker.periods = PeriodList.copyOf(items)
                // The current and reading periods are set only when the list has items. The first
                // item becomes the current period, and the reading period comes from third.
                if (!items.isEmpty()) {
                    tracker.currentPeriod = items.get(0) as MediaPeriodKey?
                    val period = third as MediaPeriodKey
                    tracker.readingPeriod = period
                }

                // A playing period already set is kept. It is resolved from the player, the
                // periods, the current period and the timeline only when it is null, which is why
                // periods must be set first.
                if (tracker.playingPeriod as MediaPeriodKey? == null) {
                    tracker.playingPeriod = QueueTracker.resolvePeriod(player, tracker.periods as PeriodList?, tracker.currentPeriod as MediaPeriodKey?, tracker.timeline as PeriodInfo?)
                }

                // The tracker is updated last, against the player's live timeline, so it sees all
                // three period fields already set.
                tracker.update(player.getTimeline())
                return
            }
            else -> {
                // The listener entry's owner must be a PlayerSession, whose analytics collector
                // receives the event.
                val collector = ((first as ListenerEntry).owner as PlayerSession).analyticsCollector
                val pair = second as Pair<*, *>
                // The Pair carries the window index and the period key, which are dispatched along
                // with the load info from third.
                collector.dispatchEvent(pair.first as Int?, pair.second as MediaPeriodKey?, third as MediaLoadInfo?)
                return
            }
        }
    }
}

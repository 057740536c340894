/*
 * Runs one of several unrelated jobs, chosen by kind, with its inputs carried in five untyped
 * slots that each branch casts to the types it needs. The secondary constructors fix kind and
 * store their arguments in the slots in a different order than they are declared. Each branch
 * therefore reads slots by position, not by constructor parameter name. A slot of the wrong type
 * fails with a ClassCastException at its cast, unless that cast sits inside a try that catches it.
 */
package app.task

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkRequest
import androidx.work.impl.OperationImpl
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.WorkerUpdater
import app.analytics.AnalyticsTracker
import app.listener.WorkerCallback
import com.belrito.BelritoApplication
import com.belrito.base.CommonVariant
import com.belrito.base.adapter.CommonBasketAdapter
import com.belrito.base.model.AppConfig
import com.belrito.base.model.ProductMedia
import com.belrito.base.model.SearchParams
import com.belrito.base.util.ProductListCallback as ProductResultListener
import com.belrito.base.service.ProductService
import com.belrito.base.service.CartService
import com.belrito.base.service.VariantsQueryCallback
import com.belrito.base.util.AppUtils
import com.belrito.base.util.RealmConverter
import com.belrito.base.util.ProductListCallback as ResultListener
import com.belrito.base.view.BelritoTextView
import com.belrito.theme3.fragment.Theme3CategoryFragment
import io.realm.Realm
import io.realm.RealmList
import io.swagger.client.model.InitialDataConfigDto
import io.swagger.client.model.ThemeConfigDTO
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Ref
import org.json.JSONObject
import shopify.ServiceResult
import shopify.ServiceSuccess
import graph.ProductModel
import shopify.QueryRoot
import data.ProductQueries
import scan.ScanActivityHolder

/**
 * kind selects the branch in run. Values 0 to 5 have their own branches, and every other value,
 * including the 6 set by the fragment constructor, runs the last branch.
 */
class DispatchRunnable(val target: Any?, val payload: Any?, val data: Any?, val extra: Any?, val extraTwo: Any?, val kind: Int) : Runnable {

    /**
     * Stores operation in payload and name in data, so the kind 3 branch reads them from those
     * swapped slots when calling WorkerUpdater.a.
     */
    constructor(workManager: WorkManagerImpl, name: String, operation: OperationImpl, enqueueNew: Function0<Unit>, workRequest: WorkRequest) :
            this(workManager, operation, name, enqueueNew, workRequest, 3)

    /**
     * Slot order differs from parameter order: filters goes to payload, nextPage to data, products
     * to extra and hasNextPage to extraTwo, which is how the last branch reads them.
     */
    constructor(fragment: Theme3CategoryFragment, filters: List<*>?, products: List<*>?, hasNextPage: Boolean?, nextPage: String?) :
            this(fragment, filters, nextPage, products, hasNextPage, 6)

    override fun run() {
        when (kind) {
            // Fetches a JSON document from the URL in target and publishes the field named by data
            // through the shared ObjectRef, then wakes one thread waiting on the condition.
            0 -> {
                val error = extraTwo as Condition
                val openIdKeyUrl = target as URL
                val urlConnectionReadResult = payload as Ref.ObjectRef<String>
                val dKey = data as String
                val dKeyCountLock = extra as ReentrantLock
                val connection = openIdKeyUrl.openConnection() as HttpURLConnection
                try {
                    try {
                        val rd = BufferedReader(InputStreamReader(connection.inputStream, Charsets.UTF_8))
                        val text: String = rd.readText()
                        connection.inputStream.close()
                        val responseJSON = JSONObject(text)
                        // optString returns a default instead of throwing when the key is absent,
                        // so a missing field still completes normally. Only I/O or JSON parse
                        // errors reach the catch, and they leave the ref as it was.
                        urlConnectionReadResult.element = responseJSON.optString(dKey)
                    } catch (e: Exception) {
                        Log.d(OpenIdKeyLoader::class.java.getName(), if (e.message != null) e.message else "Error getting public key")
                    }

                } finally {
                    // Runs after a successful read and after a caught error alike, so the waiter
                    // is signalled in both cases and must inspect the ref to tell a result from a
                    // failure.
                    connection.disconnect()
                    // Wake the thread waiting for the key
                    dKeyCountLock.lock()
                    try {
                        error.signal()
                    } finally {
                        dKeyCountLock.unlock()
                    }
                }
            }
            // Builds a variant adapter from the callback's values for the media item, registers it
            // with the callback, then attaches the layout to the group.
            1 -> {
                val rvPosterAudioVoiceType = target as RecyclerView
                val posterAudioVoiceHandler = payload as WorkerCallback
                val obContentVoice = data as ProductMedia
                val posterInstructionVoiceTypeGroup = extra as ViewGroup
                val posterInstructionVoice = extraTwo as LinearLayout
                // Any exception is swallowed and steps done before it stay done. For example, if
                // addView throws, the adapter remains set on the RecyclerView and registered in
                // variantAdapters.
                try {
                    rvPosterAudioVoiceType.setAdapter(CommonVariant.ItemVariantInfoAdapter(posterAudioVoiceHandler,
                            posterAudioVoiceHandler.getVariantValues(obContentVoice)))
                    // Reads the adapter back from the RecyclerView so the instance tracked in
                    // variantAdapters is the one just set.
                    posterAudioVoiceHandler.variantAdapters
                            .add(rvPosterAudioVoiceType.getAdapter() as CommonVariant.ItemVariantInfoAdapter)
                    posterInstructionVoiceTypeGroup.addView(posterInstructionVoice)
                } catch (ignored: Exception) {

                }
            }
            // Fills the featured-products holder. Null results bind as zero items, and a null or
            // empty title clears the text view.
            2 -> {
                val adapter = target as CommonBasketAdapter
                adapter.suggestionsLoading = true
                // Copies into a fresh list, so the caller's list is not handed to
                // bindFeaturedProducts.
                val itemList = ArrayList<Any>()
                val results = payload as List<Any>?
                if (results != null) {
                    itemList.addAll(results)
                }
                val title = data as String?
                if (TextUtils.isEmpty(title)) {
                    (extra as BelritoTextView).text = ""
                } else {
                    (extra as BelritoTextView).text = title
                }
                adapter.bindFeaturedProducts(itemList, (extraTwo as CommonBasketAdapter.FeaturedProductHolder).itemView)
            }
            // Here target, data, payload, extra and extraTwo hold the work manager, name,
            // operation, callback and request from the secondary constructor, passed on in that
            // order.
            3 -> {
                WorkerUpdater.a(target as WorkManagerImpl, data as String,
                        payload as OperationImpl, extra as Function0<Unit>, extraTwo as WorkRequest)
            }
            // Turns a product query result into a variant lookup. The target list is copied, the
            // products field is read from the response, and then either the variants are fetched
            // or the listener gets an empty result at once.
            4 -> {
                val mAddons = RealmList<Any?>()
                val addonsChangeListener = payload as ServiceResult
                val addons = target as RealmList<Any?>?
                if (null != addons) {
                    mAddons.addAll(addons)
                }
                // Assumes the result is a ServiceSuccess whose data is a QueryRoot. Any other
                // result throws here, before the listener is called.
                val productModel = ((addonsChangeListener as ServiceSuccess).response.data as QueryRoot).getField(
                        "products") as ProductModel
                val variantsList = productModel.variants()
                val listener = extraTwo as ResultListener
                // Example: two variants go to CartService.fetchVariants with the copied add-ons,
                // the Activity in data and the SearchParams in extra. Zero variants call onResult
                // directly with an empty list, the details value and a count of 0.
                if (variantsList.size > 0) {
                    val finalVariantIds = RealmConverter.toRealmList(variantsList)
                    // The instance is closed at once; the call only ensures a default Realm
                    // exists on this thread.
                    Realm.getDefaultInstance().close()
                    CartService.fetchVariants(VariantsQueryCallback(mAddons, productModel, data as Activity,
                            variantsList, extra as SearchParams, listener as ProductResultListener), null, finalVariantIds)
                } else {
                    listener.onResult(RealmList<Any?>(), null, productModel.details().value(), null, 0)
                }
            }
            // Either launches a pending deferred deep link and returns, or applies the initial
            // config in data; a single run never does both.
            5 -> {
                val mThemeService = target as ProductService
                // The flag lets the link launch happen only while it is false. It is written as
                // true after any launch attempt, even one whose startActivity threw.
                if (!BelritoApplication.instance.preferences.getBoolean("fb_deffered_deeplink", false)) {
                    val linkHolder = payload as ScanActivityHolder?
                    val targetUri = linkHolder?.targetUri as Uri?
                    if (targetUri != null) {
                        try {
                            ProductService.currentActivity.startActivity(Intent(Intent.ACTION_VIEW,
                                    targetUri))
                        } catch (ignored: Exception) {

                        }
                        BelritoApplication.instance.preferences.edit().putBoolean("fb_deffered_deeplink", true).apply()
                        return
                    }
                }
                // Reached when the flag is already set, when there is no holder, or when the
                // holder has no target URI.
                mThemeService.applyInitialConfig(data as InitialDataConfigDto)
            }
            else -> {
                // Appends one page of products to the category fragment. Here suggestions are the
                // filters, maxPrice is the next-page cursor, shouldPlaySound is the hasNextPage
                // flag, and extra holds the products.
                val suggestions = payload as List<Nothing>?
                val shouldPlaySound = extraTwo as Boolean?
                val maxPrice = data as String?
                val fragment = target as Theme3CategoryFragment
                // If filter setup or hiding the progress bar throws, for example because
                // progressBar is null, the run stops before any products are shown.
                try {
                    if (AppConfig.isIntegrationEnabled("shopifyFilter")) {
                        fragment.shopifyFilters = suggestions
                        val filterButton = fragment.filterTextView
                        if (filterButton != null) {
                            fragment.setupFilterTextView(filterButton)
                        }
                    }
                    fragment.progressBar!!.setVisibility(View.GONE)
                } catch (e: Exception) {
                    return
                }
                // Exceptions in the rest of this branch are swallowed, so a failure leaves
                // whatever views were already updated.
                try {
                    val results = extra as List<Nothing>?
                    if (null != results) {
                        // hasNextPage comes straight from extraTwo and may be null.
                        fragment.hasNextPage = shouldPlaySound

                        val adapter = fragment.itemListAdapter
                        val realm = Realm.getDefaultInstance()
                        // First page: hide the placeholder, then show the list or the empty view
                        if (adapter != null && adapter.items.isEmpty()) {
                            fragment.skeletonScreen?.hide()
                            fragment.recyclerView?.setVisibility(View.VISIBLE)
                            if (results.size < 1) {
                                fragment.recyclerView?.setVisibility(View.GONE)
                                fragment.noProductLayout!!.setVisibility(View.VISIBLE)
                                realm.close()
                                return
                            } else {
                                fragment.noProductLayout!!.setVisibility(View.GONE)
                                if (!AppUtils.isEmpty(fragment.categoryId) && null != fragment.filterTextView &&
                                        ProductQueries.getSettings(realm).isFilterVisible()) {
                                    fragment.filterTextView.setVisibility(View.VISIBLE)
                                }
                            }
                        }
                        // Products are appended, not replaced, so each later page extends the list
                        // already shown.
                        val itemAdapter = fragment.itemListAdapter
                        itemAdapter.items.addAll(results)
                        itemAdapter.notifyDataSetChanged()
                        // menuName takes priority. Otherwise the stored category's name is used,
                        // and nothing is tracked if neither is present.
                        if (!TextUtils.isEmpty(fragment.menuName)) {
                            AnalyticsTracker.trackViewItemList(fragment.menuName, results)
                        } else if (!TextUtils.isEmpty(fragment.categoryId) &&
                                ProductQueries.findCategory(realm,
                                        fragment.categoryId) != null &&
                                !TextUtils.isEmpty(ProductQueries.findCategory(realm,
                                        fragment.categoryId).`realmGet$name`())) {
                            AnalyticsTracker.trackViewItemList(ProductQueries.findCategory(realm,
                                    fragment.categoryId).`realmGet$name`(), results)
                        }
                        realm.close()
                        // The raw cursor is kept in pageNo even when it is not numeric.
                        fragment.pageNo = maxPrice
                        // Only an all-digit cursor becomes pageNumber, e.g. "3" sets 3, while an
                        // opaque, empty or missing (last page) cursor leaves pageNumber unchanged.
                        if (!TextUtils.isEmpty(fragment.pageNo) && TextUtils.isDigitsOnly(fragment.pageNo)) {
                            fragment.pageNumber = Integer.parseInt(fragment.pageNo)
                        }
                        fragment.itemListAdapter.notifyDataSetChanged()
                    } else {
                        // A null product list hides the spinner, and the empty view appears only
                        // while pageNo is still null.
                        fragment.progressBar!!.setVisibility(View.GONE)
                        if (fragment.pageNo == null) {
                            fragment.noProductLayout!!.setVisibility(View.VISIBLE)
                            fragment.skeletonScreen?.hide()
                        }
                    }

                    // Re-enables quick sort after a page result. The early returns for a failed
                    // setup or an empty first page skip this step, and so does any exception
                    // thrown above.
                    val adapter = fragment.quickSortListener
                    if (adapter != null) {
                        adapter.host.quickSortView?.setSortEnable(true)
                    }
                } catch (ignored: Exception) {

                }
            }
        }
    }
}

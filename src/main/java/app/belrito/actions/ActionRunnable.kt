/*
 * Runs one of twenty deferred UI or data callbacks, selected by the integer kind, on whatever
 * thread the runnable is posted to. Each branch casts the loosely typed slots target, extra and
 * extra2 to the types that branch expects, and uses flag to choose between a success path and a
 * fallback path. Several branches first dismiss a dialog or hide a progress bar, then open an
 * activity, rebind a list adapter, persist data through ProductQueries, or report the outcome
 * through ActionCallback or ServiceCallback. Every slot has to match the type its branch expects,
 * or the cast throws ClassCastException.
 */
package app.belrito.actions

import app.listener.StringIds
import app.listener.ResourceIds
import app.tasks.TaskRunnable
import app.tasks.ShopModel
import app.checkout.ui.OrderResultCallback
import app.analytics.AnalyticsTracker
import tracking.AnalyticsManager
import scan.ScanActivityHolder
import navigation.CollectionNavigator
import data.ProductQueries
import collections.ListUtils
import callbacks.CallbackTask
import org.greenrobot.eventbus.EventBus
import events.UpdateEvent
import sizechart.SizeChartInfo as SizeChart
import logging.Logger
import tracking.InstallTracker
import tracker.TrackParam
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import com.belrito.BelritoApplication
import com.belrito.base.activity.CommonCategoryActivity
import com.belrito.base.activity.CommonFiltersActivity
import com.belrito.base.activity.LogHelper
import com.belrito.base.activity.BelritoBaseActivity
import com.belrito.base.activity.ThemeBaseActivity
import com.belrito.base.adapter.AllCollectionsType1Adapter
import com.belrito.base.adapter.AllCollectionsType2Adapter
import com.belrito.base.adapter.AllCollectionsType2SubAdapter
import com.belrito.base.adapter.AllCollectionsType3Adapter
import com.belrito.base.adapter.AllCollectionsType4Adapter
import com.belrito.base.adapter.BasketWidgetAdapter
import com.belrito.base.adapter.CommonBasketAdapter
import com.belrito.base.adapter.NotificationAdapter
import com.belrito.base.adapter.OrderShopifyAdapter
import com.belrito.base.fragment.AllCollectionType1Fragment
import com.belrito.base.fragment.AllCollectionType2Fragment
import com.belrito.base.fragment.AllCollectionType2SubFragment
import com.belrito.base.fragment.AllCollectionType3Fragment
import com.belrito.base.fragment.AllCollectionType4Fragment
import com.belrito.base.fragment.BaseFragment
import com.belrito.base.fragment.CommonOrderFragment
import com.belrito.base.model.Order
import com.belrito.base.model.MenuItem
import com.belrito.base.model.Customer as CustomerModel
import com.belrito.base.model.Product
import com.belrito.base.util.ActionCallback as ServiceActionCallback
import com.belrito.base.service.ServiceCallback
import com.belrito.base.util.ActionCallback
import com.belrito.base.util.StringUtils
import com.belrito.base.util.AppUtils
import com.belrito.base.util.AlertDialogHelper
import com.belrito.theme3.activity.Theme3ProductDetailActivity
import io.realm.RealmList
import io.realm.Realm
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import kotlin.jvm.internal.Ref
import org.json.JSONObject

/**
 * Runs one of several deferred UI callbacks; [kind] picks which one.
 */
class ActionRunnable(
    val flag: Boolean,
    val target: Any?,
    val extra: Any?,
    val extra2: Any?,
    val kind: Int
) : Runnable {

    /**
     * Puts the dialog in the extra slot, so branches that dismiss extra as an AlertDialog (kinds
     * 1, 3 and 16) can be built with the dialog first.
     */
    constructor(dialog: AlertDialog, flag: Boolean, target: Any?, extra2: Any?, kind: Int) : this(flag, target, dialog, extra2, kind)

    /**
     * Only the argument order changes; every value lands in the slot of the same name.
     */
    constructor(target: Any?, flag: Boolean, extra: Any?, extra2: Any?, kind: Int) : this(flag, target, extra, extra2, kind)

    /**
     * Builds kind 0 with the scan holder as target, the dialog as extra and the product id as
     * extra2.
     */
    constructor(b: ScanActivityHolder, alertDialog: AlertDialog, flag: Boolean, productId: String?) : this(flag, b, alertDialog, productId, 0)

    /**
     * Builds kind 3; the dialog goes into extra and the notification reference into extra2, the
     * reverse of the parameter order.
     */
    constructor(flag: Boolean, adapter: NotificationAdapter, notification: Ref.ObjectRef<*>, dialog: AlertDialog) : this(flag, adapter, dialog, notification, 3)

    /**
     * Dispatch depends only on kind, and any value above 19 falls to the install-tracking branch
     * at the end.
     */
    override fun run() {
        when (kind) {
            0 -> {
                val scan = target as ScanActivityHolder
                val alertDialog = extra as AlertDialog
                // The dialog is dismissed before either outcome, so it never stays on screen
                // behind the new activity or alert.
                alertDialog.dismiss()
                val origin = scan.ids as ScanOrigin
                if (flag) {
                    val intent = Intent(origin.context, AppUtils.getActivityClass("productDetail", true))
                    intent.putExtra("productId", extra2 as String?)
                    // The same id is sent both alone and as a one-element array under a second
                    // key.
                    intent.putExtra("productIdList", arrayOf(extra2 as String?))
                    origin.activity.startActivity(intent)
                } else {
                    // A false flag means no product was found, and an OK-only alert with no action
                    // is shown instead of navigating.
                    AlertDialogHelper(origin.context)
                        .showAlert(origin.activity.getString(StringIds.chat_application_alert_message_no_product), origin.activity.getString(StringIds.button_title_ok), null)
                }
            }
            1 -> {
                (extra as AlertDialog).dismiss()
                if (flag) {
                    val manager = AnalyticsManager.getInstance()
                    val holder = target as BasketWidgetAdapter.BasketWidgetHolder
                    // The click is logged with the "basketWidget" source before the detail screen
                    // opens, and only on the success path.
                    manager.logProductClick(holder.product, "basketWidget")
                    val basketWidget = extra2 as BasketWidgetAdapter
                    val intent = Intent(basketWidget.context, AppUtils.getActivityClass("productDetail", true))
                    intent.putExtra("productId", holder.product.id)
                    intent.putExtra("position", 0)
                    (basketWidget.context as BelritoBaseActivity).startActivity(intent)
                }
            }
            2 -> {
                val basketWidget = target as CommonBasketAdapter
                val items = ArrayList<Any?>()
                if (flag) {
                    // Only element 0 of the extra array is used, and it must be a RealmList; with
                    // flag false the holder is bound to an empty list.
                    items.addAll((extra as Array<Any?>)[0] as RealmList<*>)
                }
                basketWidget.bindProducts(items, (extra2 as CommonBasketAdapter.IntegrationProductHolder).itemView)
            }
            3 -> {
                (extra as AlertDialog).dismiss()
                if (flag) {
                    val adapter = target as NotificationAdapter
                    val intent = Intent(adapter.context, CommonCategoryActivity::class.java)
                    // The category id is read from the ObjectRef's element when the runnable runs,
                    // so a value written into the ref after construction is still seen.
                    intent.putExtra("categoryId", (extra2 as Ref.ObjectRef<*>).element as String?)
                    adapter.context.startActivity(intent)
                }
            }
            4 -> {
                val adapter = target as OrderShopifyAdapter
                // 8 is View.GONE, so the progress bar is hidden before either outcome is shown.
                adapter.progressBar.setVisibility(8)
                val context = adapter.context
                val errorMsg = extra as Array<Any?>?
                if (flag) {
                    val order = extra2 as Order
                    // Even with flag true, a non-empty message array wins: its first entry is
                    // shown in an alert that is given a TaskRunnable of kind 13 with this adapter
                    // and order; only a null or empty array leads to reorder tracking and the
                    // basket screen.
                    if (errorMsg != null && errorMsg.isNotEmpty()) {
                        AlertDialogHelper(context)
                            .showAlert(errorMsg[0].toString(), context.getString(StringIds.button_title_ok), TaskRunnable(13, adapter, order))
                    } else {
                        AnalyticsTracker.getInstance()
                        AnalyticsTracker.trackReorder(order)
                        context.startActivity(Intent(context, AppUtils.getActivityClass("basket", false)))
                    }
                } else {
                    // Example: with flag false and a null or empty array, the generic error string
                    // is shown; with ["Out of stock"] that text is shown instead.
                    val errorString = if (errorMsg != null && errorMsg.isNotEmpty()) errorMsg[0] as String?
                    else context.getString(StringIds.ann_error_has_occured)
                    AlertDialogHelper(context)
                        .showAlert(errorString, context.getString(StringIds.button_title_ok), ShopModel(adapter, 4))
                }
            }
            // Kinds 5 through 9 share one shape: hide the progress bar, notify the listener on the
            // first page only, then, on success, save the fetched categories and have the adapter
            // load the fragment's current page.
            5 -> {
                val fragment = target as AllCollectionType1Fragment
                val progressBar = fragment.progressBar
                progressBar?.setVisibility(8)
                // The listener is told only when page is 0, so later pages loaded by scrolling do
                // not fire onLoaded again.
                if (fragment.page == 0 && fragment.listener != null) {
                    fragment.listener.onLoaded()
                }
                if (flag) {
                    // The categories are saved before loadPage runs, so the adapter can read the
                    // freshly stored rows for this page.
                    ProductQueries.saveCategories(ListUtils.toList(extra as List<Any>))
                    val adapter = extra2 as AllCollectionsType1Adapter
                    val categoryId = fragment.categoryId
                    val title = fragment.title
                    val page = fragment.page
                    adapter.loadPage(page, categoryId, title)
                }
            }
            6 -> {
                val fragment = target as AllCollectionType2Fragment
                val progressBar = fragment.progressBar
                progressBar?.setVisibility(8)
                if (fragment.page == 0 && fragment.listener != null) {
                    fragment.listener.onLoaded()
                }
                if (flag) {
                    ProductQueries.saveCategories(ListUtils.toList(extra as List<Any>))
                    val adapter = extra2 as AllCollectionsType2Adapter
                    val title = fragment.title
                    val page = fragment.page
                    // This adapter's loadPage takes no category id, only the page and title.
                    adapter.loadPage(page, title)
                }
            }
            // Unlike kinds 5, 6, 8 and 9, this branch queries the stored categories itself instead
            // of calling loadPage on the adapter.
            7 -> {
                val fragment = target as AllCollectionType2SubFragment
                val progressBar = fragment.progressBar
                progressBar?.setVisibility(8)
                if (fragment.page == 0 && fragment.listener != null) {
                    fragment.listener.onLoaded()
                }
                if (flag) {
                    ProductQueries.saveCategories(ListUtils.toList(extra as List<Any>))
                    val adapter = extra2 as AllCollectionsType2SubAdapter
                    val categoryId = fragment.categoryId
                    val title = fragment.title
                    val page = fragment.page
                    adapter.title = title
                    // The Realm opened here is closed only after notifyDataSetChanged, so the rows
                    // added to the adapter were read while it was still open.
                    val realm = Realm.getDefaultInstance()
                    val list = ProductQueries.findCategories(realm, categoryId, title, page)
                    if (list != null) {
                        adapter.items.addAll(list)
                    } else {
                        // A null query result marks the adapter as finished, so no further page is
                        // requested; the adapter is still notified.
                        adapter.isLastPage = true
                    }
                    adapter.notifyDataSetChanged()
                    realm.close()
                }
            }
            8 -> {
                val fragment = target as AllCollectionType3Fragment
                val progressBar = fragment.progressBar
                progressBar?.setVisibility(8)
                if (fragment.page == 0 && fragment.listener != null) {
                    fragment.listener.onLoaded()
                }
                if (flag) {
                    ProductQueries.saveCategories(ListUtils.toList(extra as List<Any>))
                    val adapter = extra2 as AllCollectionsType3Adapter
                    val categoryId = fragment.categoryId
                    val title = fragment.title
                    val page = fragment.page
                    adapter.loadPage(page, categoryId, title)
                }
            }
            9 -> {
                val fragment = target as AllCollectionType4Fragment
                val progressBar = fragment.progressBar
                progressBar?.setVisibility(8)
                if (fragment.page == 0 && fragment.listener != null) {
                    fragment.listener.onLoaded()
                }
                if (flag) {
                    ProductQueries.saveCategories(ListUtils.toList(extra as List<Any>))
                    val adapter = extra2 as AllCollectionsType4Adapter
                    val categoryId = fragment.categoryId
                    val title = fragment.title
                    val page = fragment.page
                    adapter.loadPage(page, categoryId, title)
                }
            }
            10 -> {
                val fragment = target as CommonOrderFragment
                if (flag) {
                    // On success the orders come from element 0 of the result array; otherwise the
                    // list passed in extra2 is shown, and in both cases the fragment's progress
                    // bar is handed to the new adapter.
                    fragment.recycler.setAdapter(OrderShopifyAdapter((extra as Array<Any?>)[0] as List<Any>, fragment.activity, fragment.progressBar))
                } else {
                    fragment.recycler.setAdapter(OrderShopifyAdapter(extra2 as List<Any>, fragment.activity, fragment.progressBar))
                }
            }
            11 -> {
                // Same as kind 10, except that the fragment is reached through the
                // OrderResultCallback and the fallback list is a RealmList.
                val fragment = (target as OrderResultCallback).fragment
                if (flag) {
                    fragment.recycler.setAdapter(OrderShopifyAdapter((extra as Array<Any?>)[0] as List<Any>, fragment.activity, fragment.progressBar))
                } else {
                    fragment.recycler.setAdapter(OrderShopifyAdapter(extra2 as RealmList<*>, fragment.activity, fragment.progressBar))
                }
            }
            12 -> {
                if (flag) {
                    (target as Ref.BooleanRef).element = true
                    if ((extra as Ref.BooleanRef).element) {
                        (extra2 as ActionCallback).onComplete(true)
                    }
                }
            }
            13 -> {
                val activity = target as CommonFiltersActivity
                val callback = extra2 as ActionCallback
                if (flag) {
                    val errorMsg = extra as Array<Any?>?
                    if (errorMsg != null) {
                        try {
                            if (errorMsg.isNotEmpty()) {
                                // A success needs flag true, a non-null and non-empty array, and
                                // no exception while reading or parsing the first entry as a
                                // JSONObject.
                                activity.filterJson = errorMsg[0] as JSONObject?
                                activity.filters = CollectionNavigator.parseFilters(activity.filterJson)
                                activity.isLoading = false
                                callback.onComplete(true)
                                // The return skips the onComplete(false) call below, so the
                                // callback is reported exactly once on success.
                                return
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            // A parse failure falls through to report false as well.
                        }
                    }
                }
                try {
                    // Every other path reaches this point, for example flag true with an empty
                    // array. Exceptions thrown by the callback are printed instead of propagating
                    // out of run.
                    callback.onComplete(false)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            14 -> {
                val activity: BelritoBaseActivity = target as ThemeBaseActivity
                val selected = extra as MenuItem
                // With flag false the fragment is opened with a null menu id, while the bundle
                // path below always sends selected.id.
                val menuId = if (flag) selected.id else null
                // When this check on the application instance returns false, the order screen
                // starts from a bundle; otherwise the order fragment replaces the content of the
                // container view, with extra2 as a Short.
                if (!com.google.android.gms.internal.measurement.a_2.z(BelritoApplication.instance)) {
                    val bundle = Bundle()
                    bundle.putString("from", "order")
                    bundle.putString("menuId", selected.id)
                    AppUtils.startWithBundle(activity.activityContext, bundle)
                } else {
                    val fragment: BaseFragment = AppUtils.createFragment("order", false, null)
                    activity.replaceFragment(ResourceIds.container, activity, fragment, menuId, extra2 as Short?)
                }
            }
            15 -> {
                val callback = extra2 as ActionCallback
                if (flag) {
                    Realm.getDefaultInstance()
                    val map = extra as HashMap<Any, Any>
                    // The map and callback are wrapped in a CallbackTask of kind 5, and the target
                    // list is what gets loaded; with flag false the callback reports failure at
                    // once.
                    ProductQueries.loadWithCallback(CallbackTask(5, map, callback as ServiceActionCallback), target as List<Any>)
                } else {
                    callback.onComplete(false)
                }
            }
            16 -> {
                (extra as AlertDialog).dismiss()
                val context = target as Context
                if (flag) {
                    AlertDialogHelper(context).showSuccess()
                    // An UpdateEvent is posted on both paths, so subscribers refresh whether the
                    // action succeeded or failed.
                    EventBus.getDefault().post(UpdateEvent())
                } else {
                    // The message is element 0 of the extra2 array, and the button label is
                    // upper-cased in the device's default locale.
                    AlertDialogHelper(context).showAlert((extra2 as Array<Any?>)[0] as String?, context.getString(StringIds.button_title_ok).uppercase(Locale.getDefault()), null)
                    EventBus.getDefault().post(UpdateEvent())
                }
            }
            17 -> {
                val callback = extra as ServiceCallback
                // Both paths save the customer and call onResult with true; flag only picks the
                // source, element 0 of the target array or the customer in extra2.
                if (flag) {
                    val result = arrayOfNulls<Any>(1)
                    val data = target as Array<Any?>
                    ProductQueries.saveCustomer(data[0] as CustomerModel?)
                    result[0] = data[0]
                    callback.onResult(result, true)
                } else {
                    val result = arrayOfNulls<Any>(1)
                    val customer = extra2 as CustomerModel?
                    result[0] = customer
                    ProductQueries.saveCustomer(customer)
                    callback.onResult(result, true)
                }
            }
            18 -> {
                val callback = extra as ServiceCallback
                // Same pattern as kind 17, but for a Product and saveProduct.
                if (flag) {
                    val result = arrayOfNulls<Any>(1)
                    val data = target as Array<Any?>
                    ProductQueries.saveProduct(data[0] as Product?)
                    result[0] = data[0]
                    callback.onResult(result, true)
                } else {
                    val result = arrayOfNulls<Any>(1)
                    val product = extra2 as Product?
                    result[0] = product
                    ProductQueries.saveProduct(product)
                    callback.onResult(result, true)
                }
            }
            19 -> {
                val activity = target as Theme3ProductDetailActivity
                val group = extra as ViewGroup
                if (flag) {
                    activity.bindSizeChart(group, extra2 as SizeChart)
                } else {
                    // With flag false the size-chart group is hidden (8 is View.GONE) and its
                    // click listener is cleared, so the hidden view cannot react to taps.
                    group.setVisibility(8)
                    group.setOnClickListener(null)
                }
            }
            else -> {
                // Reports the app download together with its installer and referrer
                val installTracker = target as InstallTracker
                if (flag) {
                    try {
                        // With flag true this blocks the running thread for 3000 ms before
                        // reporting; an interruption is only logged.
                        Thread.sleep(3000L)
                    } catch (e2: Exception) {
                        Logger.tag("ContentValues")
                        LogHelper.error()
                    }
                }
                val tag = InstallTracker.TAG
                Logger.tag(tag)
                LogHelper.debug()
                val sb = StringBuilder("http://")
                // Example: a package a.b with versionCode 7 yields the scheme prefix followed by
                // a.b:7.
                sb.append(installTracker.packageInfo.packageName).append(":").append(Integer.toString(installTracker.packageInfo.versionCode))
                // The installer package name is cut to at most 200 characters, and it is null when
                // the package manager reports no installer.
                val installerPackageName = installTracker.packageManager.getInstallerPackageName(installTracker.packageInfo.packageName)?.take(200)
                val eventTracker = installTracker.tracker
                // Only for this store installer is the stored referrer added; for example,
                // installer X with referrer extras r=1 becomes X/?r=1.
                val installer = if (installerPackageName == "com.android.vending") {
                    val extractedReferrer = eventTracker.client.prefs.getString("referrer.extras", null)
                    if (extractedReferrer != null) "$installerPackageName/?$extractedReferrer" else installerPackageName
                } else {
                    installerPackageName
                }
                // The scheme prefix is added only to a non-null installer, so a missing installer
                // is sent as a null referrer.
                val finalInstaller = if (installer != null) "http://$installer" else installer
                // The extra slot holds the event whose parameters are filled in below, and the
                // eventTracker sends it.
                val event = extra as StringUtils
                event.set(TrackParam.EVENT_CATEGORY, "Application")
                event.set(TrackParam.EVENT_ACTION, "downloaded")
                event.set(TrackParam.ACTION_NAME, "application/downloaded")
                event.set(TrackParam.URL_PATH, "/application/downloaded")
                event.set(TrackParam.DOWNLOAD, sb.toString())
                event.set(TrackParam.REFERRER, finalInstaller)
                eventTracker.track(event)
                Logger.tag(tag)
                LogHelper.debug()
            }
        }
    }
}

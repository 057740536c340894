/*
 * Adapts many unrelated callback interfaces onto one class. Each instance holds a target object
 * and an integer kind, and every interface method casts target to the type it needs. Methods that
 * serve several roles switch on kind to pick a branch. Network, task and scan results are
 * converted or forwarded to their owner, and most UI-facing branches post the work through
 * runOnUiThread. Database branches keep their SQL between beginTransaction,
 * setTransactionSuccessful and endTransaction, so a thrown error ends the transaction without
 * marking it successful. The kind and target pairing is fixed at construction and never checked,
 * so a mismatched pair fails with ClassCastException at the branch's first cast.
 */
package app.dispatch

import app.tasks.TaskRunnable

import io.branch.referral.BranchError
import querybuilder.UserModel

import app.tasks2.ResultCallback
import app.tasks2.DispatchRunnable

import app.checkout.ui.OrderFragmentTask
import app.checkout.ui.AnimationProgressListener
import app.checkout.ui.FragmentUiTask

import transport.DestinationContext

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Display

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.work.impl.WorkDatabase

import media.MessagingRegistry
import logging.Logger
import defaults.DefaultTarget
import eventstore.EventDatabase
import scheduling.EventScheduler
import clientmetrics.MetricsReport
import com.google.gson.internal.reflect.ReflectionHelper
import synchronization.GuardedSection
import graphql.ResponseNode
import com.google.zxing.integration.android.IntentIntegrator
import com.google.zxing.integration.android.IntentResult
import data.ProductQueries as RealmQueries

import appsflyer.AFa1dSDK
import appsflyer.AFd1cSDK
import appsflyer.AFe1zSDK
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.messaging.D_2
import com.google.firebase.messaging.p_2
import com.google.gson.internal.ObjectConstructor
import com.google.gson.internal.UnsafeAllocator
import com.belrito.BelritoApplication
import com.belrito.base.activity.BranchActivity
import com.belrito.base.activity.CommonBasketActivity
import com.belrito.base.activity.CommonCALoginActivity
import com.belrito.base.activity.CommonChooseAdressActivity
import com.belrito.base.activity.CommonForgotPasswordActivity
import com.belrito.base.activity.CommonSearchFilterActivity
import com.belrito.base.activity.AddressResultRunnable
import com.belrito.base.activity.BasketActionRunnable
import com.belrito.base.activity.ScanActivity
import com.belrito.base.fragment.CommonFooterDetailFragment
import com.belrito.base.fragment.CommonOrderFragment
import com.belrito.base.fragment.CommonPageFragment
import com.belrito.base.fragment.CommonShowcaseFragment
import com.belrito.base.fragment.CommonUrlFragment
import com.belrito.base.fragment.GroupShowcaseFragment
import com.belrito.base.model.DiscountApplication
import com.belrito.base.model.FulFillmentTrackingInformation
import com.belrito.base.model.Fulfillment
import com.belrito.base.model.LineItemImage
import com.belrito.base.model.Order
import com.belrito.base.model.OrderLineItem
import com.belrito.base.model.Price
import com.belrito.base.model.ShowcaseItem
import com.belrito.base.model.ShowcaseReference
import com.belrito.base.service.IndexedCallback
import com.belrito.base.service.SubQueryDefinition
import com.belrito.base.service.ServiceCallback
import com.belrito.base.service.StoreCursorCallback
import com.belrito.base.util.BasketRefreshListener
import com.belrito.base.util.AppUtils
import com.belrito.base.util.ModelConverter
import com.belrito.base.view.ScrollChangeListener

import io.realm.RealmList

import java.io.IOException
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.util.Date
import java.util.concurrent.ScheduledFuture

import org.json.JSONException
import org.json.JSONObject

import storefront.CustomerCreateInput
import storefront.Money
import storefront.MutationQuery
import storefront.MutationDefinition
import storefront.OrderNode
import storefront.OrderConnection
import storefront.DiscountApplicationConnection
import storefront.OrderEdge
import storefront.DiscountApplicationEdge
import storefront.OrderFinancialStatus
import storefront.OrderFulfillmentStatus
import storefront.LineItemNode
import storefront.LineItemConnection
import storefront.FulfillmentNode
import storefront.TrackingInfo
import storefront.MailingAddress
import storefront.DiscountApplicationNode
import storefront.CurrencyCode
import storefront.CustomerQuery

/** Routes every callback to the handler that [kind] selects on [target]. */
class CallbackDispatcher :
    ScrollChangeListener,
    ServiceCallback,
    ActivityResultCallback<Any?>,
    TabLayoutMediator.TabConfigurationStrategy,
    SupportSQLiteOpenHelper.Factory,
    GuardedSection<Any?>,
    AFd1cSDK,
    Continuation<Any?, Any?>,
    OnCompleteListener<Any?>,
    ObjectConstructor<Any?>,
    BasketRefreshListener,
    MutationDefinition {

    /**
     * Selects the branch in onResult, onScrollChanged, execute, construct and onComplete. Every
     * other method ignores it and uses target with one fixed type.
     */
    @JvmField
    val kind: Int

    /**
     * The object the chosen branch casts and acts on. Its runtime type must match what kind
     * selects, or the first cast throws.
     */
    @JvmField
    val target: Any?

    constructor() {
        // Kind 11 matches no explicit case in any of the kind-switched methods, so each of them
        // takes its else branch for an instance built this way.
        this.kind = 11
        this.target = DefaultTarget.INSTANCE
    }

    /**
     * Takes target before kind. Callers choose the pair, and nothing here validates it.
     */
    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * On success, results carries the response payload. On failure it may carry error details or
     * be empty, and kind 4 treats those two cases differently.
     */
    override fun onResult(
        results: Array<Any?>,
        success: Boolean,
    ) {
        when (this.kind) {
            4 -> {
                val fragment = this.target as CommonOrderFragment
                if (success) {
                    // Only the first element is read, as the order connection. getField returns
                    // untyped values, so every field below is cast at the point of use.
                    val connection: ResponseNode = results[0] as OrderConnection
                    // An empty edges list skips conversion and posts FragmentUiTask with 1 instead
                    // of an order list.
                    if ((connection.getField("edges") as List<*>).size != 0) {
                        // Collects one converted Order per edge, in the order the edges arrive.
                        val orders = RealmList<Order>()
                        for (edge in connection.getField("edges") as List<OrderEdge>) {
                            val node = edge.getField("node") as OrderNode
                            val order = Order()
                            // Each scalar is copied only when non-null, so an absent field leaves
                            // the Order's own default in place rather than overwriting it with
                            // null.
                            if (node.getId() != null) {
                                order.setId(node.getId().value)
                            }
                            if ((node.getField("name") as String?) != null) {
                                order.setName(node.getField("name") as String?)
                            }
                            if ((node.getField("financialStatus") as OrderFinancialStatus?) != null) {
                                order.setFinancialStatus((node.getField("financialStatus") as OrderFinancialStatus).toString())
                            }
                            if ((node.getField("fulfillmentStatus") as OrderFulfillmentStatus?) != null) {
                                order.setFulfillmentStatus((node.getField("fulfillmentStatus") as OrderFulfillmentStatus).toString())
                            }
                            if ((node.getField("currencyCode") as CurrencyCode?) != null) {
                                order.setCurrencyCode((node.getField("currencyCode") as CurrencyCode).toString())
                            }
                            if ((node.getField("email") as String?) != null) {
                                order.setEmail(node.getField("email") as String?)
                            }
                            if ((node.getField("orderNumber") as Int?) != null) {
                                order.setNumber(node.getField("orderNumber") as Int?)
                            }
                            if ((node.getField("phone") as String?) != null) {
                                order.setPhone(node.getField("phone") as String?)
                            }
                            if ((node.getField("processedAt") as Date?) != null) {
                                order.setProcessedAt(node.getField("processedAt") as Date?)
                            }
                            // Each of the four money totals becomes a fresh Price carrying both
                            // amount and currency code, so a tax of 2.50 keeps its currency beside
                            // the amount.
                            if ((node.getField("totalPrice") as Money?) != null) {
                                order.setTotalPrice(
                                    Price().setAmount((node.getField("totalPrice") as Money).getAmount())
                                        .setCurrencyCode((node.getField("totalPrice") as Money).getCurrencyCode().toString())
                                )
                            }
                            if ((node.getField("totalShippingPrice") as Money?) != null) {
                                order.setTotalShippingPrice(
                                    Price()
                                        .setAmount((node.getField("totalShippingPrice") as Money).getAmount())
                                        .setCurrencyCode((node.getField("totalShippingPrice") as Money).getCurrencyCode().toString())
                                )
                            }
                            if ((node.getField("totalTax") as Money?) != null) {
                                order.setTotalTax(
                                    Price().setAmount((node.getField("totalTax") as Money).getAmount())
                                        .setCurrencyCode((node.getField("totalTax") as Money).getCurrencyCode().toString())
                                )
                            }
                            if ((node.getField("subtotalPrice") as Money?) != null) {
                                order.setSubtotalPrice(
                                    Price().setAmount((node.getField("subtotalPrice") as Money).getAmount())
                                        .setCurrencyCode((node.getField("subtotalPrice") as Money).getCurrencyCode().toString())
                                )
                            }
                            // The address is converted by ModelConverter, not copied field by
                            // field.
                            if ((node.getField("shippingAddress") as MailingAddress?) != null) {
                                order.setShippingAddress(ModelConverter.convertAddress(node.getField("shippingAddress") as MailingAddress))
                            }
                            // Each successful fulfillment becomes one Fulfillment. Its
                            // trackingInfo list is cast without a null check, so it must be
                            // present on every fulfillment node.
                            if ((node.getField("successfulFulfillments") as List<*>?) != null) {
                                val list = ArrayList<Fulfillment>()
                                val iterator = (node.getField("successfulFulfillments") as List<*>).iterator()
                                while (iterator.hasNext()) {
                                    val fulfillmentNode: ResponseNode = iterator.next() as FulfillmentNode
                                    val fulfillment = Fulfillment()
                                    val trackingList = ArrayList<FulFillmentTrackingInformation>()
                                    val trackingIterator = (fulfillmentNode.getField("trackingInfo") as List<*>).iterator()
                                    while (trackingIterator.hasNext()) {
                                        val trackingInfo: ResponseNode = trackingIterator.next() as TrackingInfo
                                        val information = FulFillmentTrackingInformation()
                                        information.setNumber(trackingInfo.getField("number") as String?)
                                        information.setUrl(trackingInfo.getField("url") as String?)
                                        // The company is read from the fulfillment node, not from
                                        // the tracking entry, so every tracking entry of one
                                        // fulfillment gets the same company.
                                        trackingList.add(information.setCompany(fulfillmentNode.getField("trackingCompany") as String?))
                                    }
                                    fulfillment.setFulFillmentTrackingInformations(trackingList)
                                    list.add(fulfillment)
                                }
                                order.setFulfillments(list)
                            }
                            // All three conditions must hold before element 0 is read: the
                            // connection exists, its edges exist, and the edges are not empty.
                            if ((node.getField("discountApplications") as DiscountApplicationConnection?) != null
                                && ((node.getField("discountApplications") as DiscountApplicationConnection).getField("edges") as List<*>?) != null
                                && !((node.getField("discountApplications") as DiscountApplicationConnection).getField("edges") as List<*>).isEmpty()
                            ) {
                                val list = ArrayList<DiscountApplication>()
                                // Only the first discount's target type is kept, so the list
                                // always holds exactly one entry. Three discount edges still yield
                                // one DiscountApplication, taken from edge 0.
                                val application = DiscountApplication()
                                application.setTargetType(
                                    ((((node.getField("discountApplications") as DiscountApplicationConnection)
                                        .getField("edges") as List<*>)[0] as DiscountApplicationEdge).getField("node") as DiscountApplicationNode)
                                        .getTargetType().toString()
                                )
                                list.add(application)
                                order.setDiscountApplications(list)
                            }
                            if ((node.getField("lineItems") as LineItemConnection?) != null) {
                                val list = ArrayList<OrderLineItem>()
                                // Line items are read from the connection's nodes list, not from
                                // edges as orders are.
                                for (lineItem in (node.getField("lineItems") as LineItemConnection).getField("nodes") as List<LineItemNode>) {
                                    val item = OrderLineItem()
                                    // The original total becomes the item price and the discounted
                                    // total becomes the item total. Neither Money value is
                                    // null-checked here.
                                    item.setPrice(
                                        Price().setAmount((lineItem.getField("originalTotalPrice") as Money).getAmount())
                                            .setCurrencyCode((lineItem.getField("originalTotalPrice") as Money).getCurrencyCode().toString())
                                    )
                                    item.setTotalPrice(
                                        Price()
                                            .setAmount((lineItem.getField("discountedTotalPrice") as Money).getAmount())
                                            .setCurrencyCode((lineItem.getField("discountedTotalPrice") as Money).getCurrencyCode().toString())
                                    )
                                    item.setTitle(lineItem.getField("title") as String?)
                                    item.setQuantity(lineItem.getField("quantity") as Int?)
                                    // Variant-derived fields are set only when a variant exists.
                                    // Inside that guard the variant id is read unconditionally,
                                    // while image, title and product are each checked.
                                    if (lineItem.getVariant() != null) {
                                        if (lineItem.getVariant().getImage() != null) {
                                            val image = LineItemImage()
                                            val imageId = lineItem.getVariant().getImage().getId().value
                                            image.url = lineItem.getVariant().getImage().getUrl()
                                            item.setImage(image)
                                        }
                                        if (lineItem.getVariant().getTitle() != null) {
                                            item.setVariantTitle(lineItem.getVariant().getTitle())
                                        }
                                        if (lineItem.getVariant().getProduct() != null) {
                                            item.setProductId(lineItem.getVariant().getProduct().getId().value)
                                        }
                                        item.setVariantId(lineItem.getVariant().getId().value)
                                        if ((lineItem.getVariant().getField("requiresShipping") as Boolean?) != null) {
                                            item.setRequiresShipping(lineItem.getVariant().getField("requiresShipping") as Boolean?)
                                        }
                                    }
                                    list.add(item)
                                }
                                order.setOrderLineItems(list)
                            }
                            orders.add(order)
                        }
                        // The fragment may be detached by the time the response arrives. In that
                        // case activity is null and the converted orders are dropped without
                        // notice.
                        if (fragment.activity != null) {
                            // TaskRunnable with 15 carries the RealmList to the fragment on the UI
                            // thread.
                            fragment.activity!!.runOnUiThread(TaskRunnable(15, fragment, orders))
                        }
                    } else if (fragment.activity != null) {
                        fragment.activity!!.runOnUiThread(FragmentUiTask(fragment, 1))
                    }
                } else if (results.size > 0) {
                    if (fragment.activity != null) {
                        fragment.activity!!.runOnUiThread(OrderFragmentTask(fragment, results, 2))
                    }
                } else if (fragment.activity != null) {
                    fragment.activity!!.runOnUiThread(FragmentUiTask(fragment, 2))
                }
            }

            25 -> {
                val activity = this.target as CommonCALoginActivity
                // Only the success flag reaches the activity; the results array is not forwarded.
                activity.runOnUiThread(camera.TaskRunnable(success, activity, 6))
            }

            26 -> {
                // Kind 26 passes success and the raw results to AddressResultRunnable without
                // inspecting them.
                val adapter = this.target as CommonChooseAdressActivity.AddressAdapter
                val runnable = AddressResultRunnable(adapter, success, results, 0)
                // The adapter posts through its enclosing activity because the result arrives off
                // the UI thread.
                adapter.activity.runOnUiThread(runnable)
            }

            else -> {
                val activity = this.target as CommonForgotPasswordActivity
                // Any kind other than 4, 25 or 26 lands here and is treated as a forgot-password
                // response.
                activity.runOnUiThread(DispatchRunnable(activity, success, results, 13))
            }
        }
    }

    override fun onScrollChanged(scrollY: Int, oldScrollY: Int) {
        when (this.kind) {
            3 -> {
                val commonFooterDetailFragment = this.target as CommonFooterDetailFragment
                // Acts only while scrolling upward. If the new position is above the threshold,
                // the view is pushed back to it. With a threshold of 200, moving from 180 to 150
                // calls scrollTo(0, 200).
                if (scrollY < oldScrollY) {
                    if (scrollY < commonFooterDetailFragment.scrollThreshold) {
                        commonFooterDetailFragment.scrollView.scrollTo(0, commonFooterDetailFragment.scrollThreshold)
                    }
                }
            }

            5 -> {
                val pageFragment = this.target as CommonPageFragment
                // The hide path needs three things: the bar is not already hidden, the user is
                // scrolling down, and the bar's visibility is not 8.
                if (!pageFragment.bottomBarHidden && scrollY > oldScrollY && pageFragment.bottomBar.visibility != 8) {
                    // The flag is set before the animation starts, so scroll events that arrive
                    // during the slide-out do not start a second one.
                    pageFragment.bottomBarHidden = true
                    YoYo.with(Techniques.SlideOutDown).duration(pageFragment.animationDuration)
                        .withListener(AnimationProgressListener(pageFragment, 0)).playOn(pageFragment.bottomBar)
                } else if (oldScrollY > scrollY && pageFragment.bottomBar.visibility != 0
                    && (pageFragment.webView.canGoBack() || pageFragment.webView.canGoForward())
                ) {
                    // The bar is shown again only when scrolling up, its visibility is not 0, and
                    // the web view has history in at least one direction.
                    pageFragment.showBottomBar()
                }
            }

            else -> {
                // Every kind other than 3 and 5 runs the same hide and show rules against
                // CommonUrlFragment, with listener variant 1 instead of 0.
                val urlFragment = this.target as CommonUrlFragment
                if (!urlFragment.bottomBarHidden && scrollY > oldScrollY && urlFragment.bottomBar.visibility != 8) {
                    urlFragment.bottomBarHidden = true
                    YoYo.with(Techniques.SlideOutDown).duration(urlFragment.animationDuration)
                        .withListener(AnimationProgressListener(urlFragment, 1)).playOn(urlFragment.bottomBar)
                } else if (oldScrollY > scrollY && urlFragment.bottomBar.visibility != 0
                    && (urlFragment.webView.canGoForward() || urlFragment.webView.canGoBack())
                ) {
                    urlFragment.showBottomBar()
                }
            }
        }
    }

    /**
     * Converts the display refresh rate into a frame period in nanoseconds, and sets the offset to
     * 80 percent of that period using integer arithmetic.
     */
    fun updateRefreshRate(display: Display?) {
        val registry = this.target as MessagingRegistry
        if (display != null) {
            // At 60 Hz, 1E09 / 60 truncates to 16666666 ns. The offset is then 16666666 * 80 / 100
            // = 13333332 ns.
            registry.vsyncDurationNs = (1E09 / display.refreshRate).toLong()
            registry.vsyncOffsetNs = registry.vsyncDurationNs * 80L / 100L
        } else {
            Logger.w("VideoFrameReleaseHelper", "Unable to query display refresh rate")
            // Without a display, both fields get the same fixed negative value instead of a
            // measured one.
            registry.vsyncDurationNs = -9223372036854775807L
            registry.vsyncOffsetNs = -9223372036854775807L
        }
    }

    /**
     * Ignores kind. target must be a Context, which WorkDatabase.Companion.a receives along with
     * the configuration unchanged.
     */
    override fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper {
        return WorkDatabase.Companion.a(this.target as Context, configuration)
    }

    /**
     * Does nothing when error is non-null. Otherwise it uses the first key found in the order
     * android deeplink path, deeplink path, canonical URL, then starts ScanActivity and finishes
     * this activity.
     */
    fun handleDeepLink(referringParams: JSONObject?, error: BranchError?) {
        val branchActivity = this.target as BranchActivity
        if (error == null) {
            try {
                val intent = Intent(branchActivity, ScanActivity::class.java)
                // Asserts non-null. A null map throws NullPointerException here, which the
                // JSONException handler below does not catch.
                referringParams!!
                if (referringParams.has("\$android_deeplink_path")) {
                    // The chosen value is written both as the launchUrl extra and into the
                    // application-wide pendingLaunchUrl. If none of the three keys exists,
                    // ScanActivity starts with neither set.
                    intent.putExtra("launchUrl", referringParams["\$android_deeplink_path"].toString())
                    BelritoApplication.instance.pendingLaunchUrl = referringParams["\$android_deeplink_path"].toString()
                } else if (referringParams.has("\$deeplink_path")) {
                    intent.putExtra("launchUrl", referringParams["\$deeplink_path"].toString())
                    BelritoApplication.instance.pendingLaunchUrl = referringParams["\$deeplink_path"].toString()
                } else if (referringParams.has("\$canonical_url")) {
                    intent.putExtra("launchUrl", referringParams["\$canonical_url"].toString())
                    BelritoApplication.instance.pendingLaunchUrl = referringParams["\$canonical_url"].toString()
                }
                branchActivity.startActivity(intent)
                branchActivity.finish()
            } catch (e: JSONException) {
                // The activity is finished before the exception is rethrown, so a malformed
                // payload does not leave it open.
                branchActivity.finish()
                throw RuntimeException(e)
            }
        }
    }

    /**
     * Each branch opens its own transaction on the EventDatabase handle and returns the result
     * only after endTransaction has run.
     */
    override fun execute(): Any? {
        when (this.kind) {
            12 -> {
                val store = this.target as EventDatabase
                // A p_2 created with 12 is handed, together with the store and an empty map, to
                // the cursor callback that builds the report.
                val sourceCallback = p_2(12)
                val map = HashMap<Any?, Any?>()
                val database = store.getDb()
                database.beginTransaction()
                val metrics: MetricsReport
                try {
                    // The read happens in a transaction, and the MetricsReport built by the cursor
                    // callback is returned only after the transaction has ended.
                    metrics = EventDatabase.tryWithCursor(
                        database.rawQuery(
                            "SELECT log_source, reason, events_dropped_count FROM log_event_dropped",
                            arrayOf<String>()
                        ),
                        ResultCallback(store, map, sourceCallback, 19)
                    ) as MetricsReport
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                return metrics
            }

            13 -> {
                val store = this.target as EventDatabase
                // Rows older than the configured cleanup age are targeted. With a clock of
                // 10,000,000 and an age of 7,000,000, the cutoff is 3,000,000, and rows with
                // timestamp_ms below that are counted and deleted.
                val cutoff = store.clock.getTime() - store.config.eventCleanUpAge
                val database = store.getDb()
                database.beginTransaction()
                val deleted: Int
                try {
                    val args = arrayOf(cutoff.toString())
                    // Per-transport counts are read through StoreCursorCallback before the delete
                    // runs. Both statements share one args array, so they use the same cutoff.
                    EventDatabase.tryWithCursor(
                        database.rawQuery(
                            "SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name",
                            args
                        ),
                        StoreCursorCallback(store, 3)
                    )
                    // The row count from delete is the value execute returns for kind 13.
                    deleted = database.delete("events", "timestamp_ms < ?", args)
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                return deleted
            }

            14 -> {
                val store = (this.target as EventScheduler).eventStore as EventDatabase
                val database = store.getDb()
                database.beginTransaction()
                try {
                    // Clearing the dropped-event counters and stamping the upload time share one
                    // transaction, so both take effect or neither does.
                    database.compileStatement("DELETE FROM log_event_dropped").execute()
                    database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.clock.getTime())
                        .execute()
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                return null
            }

            else -> {
                val initializer = this.target as EventScheduler
                val database = (initializer.eventStore as EventDatabase).getDb()
                database.beginTransaction()
                val list: List<*>
                try {
                    // DISTINCT yields each transport context once, provided at least one event
                    // references it. Contexts with no events are not returned.
                    list = EventDatabase.tryWithCursor(
                        database.rawQuery(
                            "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                            arrayOf<String>()
                        ),
                        IndexedCallback(14)
                    ) as List<*>
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                // Scheduling runs only after the transaction has ended. Each context is passed to
                // workScheduler.schedule with 1 and false.
                for (transportContext in list as List<DestinationContext>) {
                    initializer.workScheduler.schedule(transportContext, 1, false)
                }
                return null
            }
        }
    }

    /**
     * Ignores kind and appends the customerCreate mutation text to the query's StringBuilder. The
     * order of every append below determines the resulting syntax.
     */
    override fun defineMutation(mutation: MutationQuery) {
        mutation.addField("customerCreate")
        val builder = mutation.builder as StringBuilder
        builder.append("(input:")
        val input = this.target as CustomerCreateInput
        builder.append('{')
        builder.append("")
        builder.append("email:")
        // Email and password are always written. They are cast to non-null String, so a missing
        // value throws before anything more is appended.
        UserModel.appendQuoted(builder, (input.email as String).toString())
        builder.append(",")
        builder.append("password:")
        UserModel.appendQuoted(builder, (input.password as String).toString())
        // Each optional field is written only when isDefined is true. A defined null is written as
        // the literal null, and an undefined field is omitted. For example, a defined null
        // firstName adds ,firstName:null.
        if (input.firstName.isDefined) {
            builder.append(",")
            builder.append("firstName:")
            val value = input.firstName.value
            if (value != null) {
                UserModel.appendQuoted(builder, value as String)
            } else {
                builder.append("null")
            }
        }
        if (input.lastName.isDefined) {
            builder.append(",")
            builder.append("lastName:")
            val value = input.lastName.value
            if (value != null) {
                UserModel.appendQuoted(builder, value as String)
            } else {
                builder.append("null")
            }
        }
        val phone = input.phone
        if (phone.isDefined) {
            builder.append(",")
            builder.append("phone:")
            val value = phone.value
            if (value != null) {
                UserModel.appendQuoted(builder, value as String)
            } else {
                builder.append("null")
            }
        }
        if (input.acceptsMarketing.isDefined) {
            builder.append(",")
            builder.append("acceptsMarketing:")
            val value = input.acceptsMarketing.value
            if (value != null) {
                // acceptsMarketing is appended bare, without the quoting that appendQuoted gives
                // the string fields.
                builder.append(value)
            } else {
                builder.append("null")
            }
        }
        // Closes the input object and the argument list, then opens the result selection.
        builder.append('}')
        builder.append(')')
        builder.append('{')
        builder.append("customer")
        builder.append('{')
        // CustomerQuery is given the same builder, so its fields land directly inside the customer
        // selection.
        val customerQuery = CustomerQuery(builder)
        customerQuery.addField("id")
        customerQuery.addField("createdAt")
        customerQuery.addField("updatedAt")
        customerQuery.addField("displayName")
        customerQuery.addField("firstName")
        customerQuery.addField("lastName")
        customerQuery.addField("email")
        customerQuery.addField("phone")
        customerQuery.addField("tags")
        customerQuery.addField("numberOfOrders")
        customerQuery.addField("acceptsMarketing")
        customerQuery.appendNested(SubQueryDefinition(10))
        // Closes the customer selection. The comma separates it from the error selection that the
        // two following calls write.
        builder.append('}')
        builder.append(',')
        // The error selection is written through two calls to a_2.m, each given a pair of
        // delimiter characters, two field names and the builder.
        com.google.android.gms.internal.measurement.a_2.m('{', ',', "customerUserErrors", "code", builder)
        com.google.android.gms.internal.measurement.a_2.m(',', '}', "field", "message", builder)
        builder.append('}')
    }

    /**
     * The updated flag is ignored. Every call posts the same BasketActionRunnable with 6 to the UI
     * thread.
     */
    override fun refreshBasket(updated: Boolean) {
        val basketActivity = this.target as CommonBasketActivity
        basketActivity.runOnUiThread(BasketActionRunnable(basketActivity, 6))
    }

    /**
     * Kind 21 invokes a no-argument Constructor reflectively. Every other kind allocates an
     * instance of a Class through UnsafeAllocator.
     */
    override fun construct(): Any? {
        when (this.kind) {
            21 -> {
                val constructor = this.target as Constructor<*>
                return try {
                    constructor.newInstance(*arrayOfNulls(0))
                } catch (e: InstantiationException) {
                    throw RuntimeException(
                        "Failed to invoke constructor '" + ReflectionHelper.constructorToString(constructor) + "' with no args",
                        e
                    )
                } catch (e: InvocationTargetException) {
                    // The exception is unwrapped to its cause, so the error the constructor itself
                    // threw is what gets chained.
                    throw RuntimeException(
                        "Failed to invoke constructor '" + ReflectionHelper.constructorToString(constructor) + "' with no args",
                        e.cause
                    )
                } catch (e: IllegalAccessException) {
                    throw RuntimeException(
                        "Unexpected IllegalAccessException occurred (Gson 2.12.0). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.",
                        e
                    )
                }
            }

            else -> {
                val cls = this.target as Class<*>
                return try {
                    // No constructor runs on this path, so the instance's fields keep their JVM
                    // default values. Any failure is rethrown as RuntimeException with the class
                    // named in the message.
                    UnsafeAllocator.INSTANCE.newInstance(cls)
                } catch (e: Exception) {
                    throw RuntimeException(
                        "Unable to create instance of " + cls + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.",
                        e
                    )
                }
            }
        }
    }

    override fun onActivityResult(o: Any?) {
        val result = o as ActivityResult
        val fragment = this.target as CommonShowcaseFragment
        // The activity result's code and data are parsed as a scan result. Only its contents
        // decide whether anything happens.
        val scanResult: IntentResult = IntentIntegrator.parseActivityResult(result.resultCode, result.data)
        val contents: String? = scanResult.contents
        // TextUtils.isEmpty also covers null, so empty or missing scan contents are ignored.
        if (contents != null && !TextUtils.isEmpty(contents)) {
            val helper = fragment.optionsHelper
            val cornerType = CommonShowcaseFragment.cornerType
            val scanText = AppUtils.getScanText(scanResult)
            // The theme name is read from the default Realm instance. theme6 opens
            // CommonSearchFilterActivity directly with the cornerType and scan_result extras.
            // Every other theme goes through AppUtils.openSearchResults with the SHOWCASE source.
            if (!RealmQueries.getLayoutSettings(io.realm.Realm.getDefaultInstance()).getThemeName().equals("theme6")) {
                AppUtils.openSearchResults(helper.context, cornerType, scanText, null, null, null, "SHOWCASE")
            } else {
                val context = helper.context
                val intent = Intent(context, CommonSearchFilterActivity::class.java)
                intent.putExtra("cornerType", cornerType)
                intent.putExtra("scan_result", scanText)
                context.startActivity(intent)
            }
        }
    }

    /**
     * The task's outcome is never inspected, so success and failure take the same action for a
     * given kind.
     */
    override fun onComplete(task: Task<Any?>) {
        when (this.kind) {
            18 -> com.google.firebase.messaging.A_2.a(this.target as Intent)
            // Completes the task source with a null result, whatever the observed task produced.
            19 -> (this.target as D_2).b.trySetResult(null)
            else -> (this.target as ScheduledFuture<*>).cancel(false)
        }
    }

    override fun onConfigureTab(
        tab: TabLayout.Tab,
        position: Int,
    ) {
        // The showcase is looked up by the id stored at this tab position in the fragment's
        // showcases.
        val realm = io.realm.Realm.getDefaultInstance()
        // !! throws if the slot at this position is null.
        val item = (this.target as GroupShowcaseFragment).showcases[position]!!
        val showcase: ShowcaseItem? = RealmQueries.findShowcase(realm, (item as ShowcaseReference).`realmGet$id`())
        // If no showcase matches the id, the tab text is set to null.
        tab.setText(showcase?.getName())
    }

    override fun onRemoteConfigUpdateFinished(sdk: AFe1zSDK) {
        // Ignores kind and passes the target, cast to AFa1dSDK, along with the finished sdk
        // object.
        AFa1dSDK.b(this.target as AFa1dSDK, sdk)
    }

    /**
     * Turns the registration response bundle into a token string, or throws IOException. A null
     * bundle counts as the service being unavailable.
     */
    override fun then(task: Task<Any?>): Any? {
        val bundle = task.getResult(IOException::class.java) as Bundle?
        if (bundle == null) {
            throw IOException("SERVICE_NOT_AVAILABLE")
        }
        // registration_id is tried first, then unregistered. Whichever is found first is returned
        // unchanged.
        var string = bundle.getString("registration_id")
        if (string == null) {
            string = bundle.getString("unregistered")
            if (string == null) {
                val error = bundle.getString("error")
                // The error value RST is reported as INSTANCE_ID_RESET. Any other non-null error
                // becomes the exception message as is.
                if ("RST" == error) {
                    throw IOException("INSTANCE_ID_RESET")
                }
                if (error != null) {
                    throw IOException(error)
                }
                // A bundle with none of the known keys is logged in full with a Throwable for the
                // stack trace. It then fails with the same message as a null bundle.
                Log.w(
                    "FirebaseMessaging",
                    "Unexpected response: $bundle", Throwable()
                )
                throw IOException("SERVICE_NOT_AVAILABLE")
            }
        }
        return string
    }
}

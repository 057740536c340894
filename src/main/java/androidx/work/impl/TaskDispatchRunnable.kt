/*
 * Runs one of many unrelated deferred actions, picked by the integer it was built with and applied
 * to two untyped arguments that run() casts to whatever that action expects. Some cases hand the
 * pair straight to a static method of another class. Others do the work here: they map server DTOs
 * into Realm models and save them, store loyalty tokens in an AppSetting, read a JSON customer
 * response with errors and data sections, answer a WebView permission request, or build and show
 * dialogs. Results go back through the ResultCallback, TaskCompletionSource or listener carried in
 * one of the two arguments. Between runs, the only state kept is what the cases write into the
 * application singleton, shared preferences, the shared API client and Realm.
 */
package androidx.work.impl

import com.facebook.internal.instrument.crashshield.CrashShieldHandler

import app.checkout.ui.DataResultCallback
import integration.SessionEvent
import integration.ViewListener
import app.listener.ColorIds
import app.listener.DrawableIds
import app.listener.StringIds
import app.metrics.KeyFactory
import app.metrics.OpcodeHandler
import data.ProductQueries
import app.tasks2.DialogDismissListener
import listeners.CategoryProductsCallback as FeaturedProductsCallback

import android.app.Activity
import android.app.job.JobParameters
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.SurfaceTexture
import android.os.Bundle
import android.text.TextUtils
import android.view.Surface
import android.view.View
import android.webkit.PermissionRequest

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.strictmode.FragmentStrictMode
import androidx.fragment.app.strictmode.Violation
import androidx.work.impl.constraints.trackers.ConstraintTracker
import androidx.work.impl.utils.WorkForegroundRunnable
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.workers.ConstraintTrackingWorker

import session.CommonBasketHolder
import session.SessionListener

import com.facebook.login.v
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.exoplayer2.video.spherical.SphericalGLSurfaceView
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.l_2
import com.belrito.BelritoApplication
import com.belrito.base.activity.BelritoBaseActivity
import com.belrito.base.fragment.BaseFragment
import com.belrito.base.model.AppSetting
import com.belrito.base.model.CachedItem
import com.belrito.base.model.GroupModel
import com.belrito.base.model.Page
import com.belrito.base.model.Product
import com.belrito.base.model.ProductOptionsHolder
import com.belrito.base.model.ProductVariantInfo
import com.belrito.base.model.ShowcaseCountdownAction
import com.belrito.base.model.ShowcaseItem
import com.belrito.base.service.ChatCallback
import com.belrito.base.service.ChatListener
import com.belrito.base.service.ProductService
import com.belrito.base.service.ResultCallback
import com.belrito.base.service.ServiceHolder
import com.belrito.base.service.ShowcaseCallback
import com.belrito.base.util.AlertDialogHelper
import com.belrito.base.util.AppUtils
import com.belrito.base.util.DialogCallback
import com.belrito.base.util.BelritoAlertDialogBuilder
import com.belrito.base.util.ModelConverter
import com.belrito.base.util.WebChromeCallback
import com.shopify.checkoutsheetkit.CheckoutWebView

import worker.WorkerCallback

import io.realm.RealmList
import io.realm.Realm
import io.swagger.client.ApiClient
import io.swagger.client.ApiException
import io.swagger.client.api.ChatEndpointsApi
import io.swagger.client.model.Group
import io.swagger.client.model.GrowaveLoyaltyInitResponseDTO
import io.swagger.client.model.InitialDataConfigDto
import io.swagger.client.model.LoyaltyLionCredentialDTO
import io.swagger.client.model.PdpRichTextResponseDto
import io.swagger.client.model.ShowcaseDTO
import io.swagger.client.model.ShowcaseItemDetailDto
import io.swagger.client.model.ShowcaseItemDto
import io.swagger.client.model.SmileCredentialDTO
import io.swagger.client.model.YotpoLoyaltyInitResponseDTO

import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

import org.json.JSONException
import org.json.JSONObject

import shopify.ShopifyCollection as ShowcaseSource

/**
 * Runnable that performs one of several deferred actions, selected by [taskType],
 * on the two arguments it was created with.
 */
public class TaskDispatchRunnable(
    @JvmField val taskType: Int,
    @JvmField val arg1: Any?,
    @JvmField val arg2: Any?
) : Runnable {

    /**
     * Dispatches on taskType and checks nothing first, so an argument of the wrong type fails with
     * ClassCastException inside the chosen branch. Any value other than 0 through 28 falls to the
     * else branch rather than being rejected.
     */
    public override fun run() {
        when (taskType) {
            // Cases 0, 1, 2, 6, 7 and 28 and the else branch do no work of their own. Each casts
            // both arguments and passes them, in the same order, to a static method of the named
            // class.
            0 -> WorkerWrapper.a(arg1 as WorkerWrapper, arg2 as WorkerCallback)
            1 -> ConstraintTracker.a(arg1 as List<*>, arg2 as ConstraintTracker<*>)
            2 -> WorkForegroundRunnable.a(arg1 as WorkForegroundRunnable?, arg2 as SettableFuture<Void>?)
            3 -> {
                val holder = arg1 as CommonBasketHolder
                val sessionState = holder.owner.state
                // The listener is stored on the session state before event 25 is sent, so anything
                // that reacts to that event already sees the new listener. A null listener is
                // stored and sent in the same way.
                val listener = arg2 as SessionListener?
                sessionState.sessionListener = listener
                val event = SessionEvent(listener)
                sessionState.eventDispatcher.sendEvent(25, event)
            }
            4 -> {
                val holder = arg1 as CommonBasketHolder
                val eventCollector = holder.owner.state.eventCollector
                val usageKey = eventCollector.createUsageKey()
                // A fresh key is created on each run and used both as the publish key and inside
                // the payload, so the published entry and its payload carry the same key. The
                // message may be null as cast.
                val message = arg2 as String?
                eventCollector.publish(usageKey, 1019, OpcodeHandler(usageKey, message, 21))
            }
            5 -> {
                val holder = arg1 as CommonBasketHolder
                val eventCollector = holder.owner.state.eventCollector
                // Works the same way as the case above: one fresh key per run, shared by the
                // publish call and the payload, here with code 1030 and the exception as the
                // payload.
                val usageKey = eventCollector.createUsageKey()
                val exc = arg2 as Exception
                eventCollector.publish(usageKey, 1030, KeyFactory(usageKey, exc, 5))
            }
            6 -> FragmentStrictMode.a(arg1 as FragmentStrictMode.Policy, arg2 as Violation)
            7 -> FragmentStrictMode.b(arg1 as String, arg2 as Violation)
            8 -> {
                // Passing false to jobFinished tells the job scheduler not to reschedule this job.
                // The parameters are cast as nullable and passed on unchanged.
                val jobInfoSchedulerService = arg1 as JobInfoSchedulerService
                val jobParameters = arg2 as JobParameters?
                jobInfoSchedulerService.jobFinished(jobParameters, false)
            }
            9 -> {
                val surfaceView = arg1 as SphericalGLSurfaceView
                // The previous texture and surface are read before they are replaced, because they
                // still have to be released once the new pair is in place.
                val surfaceTexture = surfaceView.g
                val surface = surfaceView.h
                val surfaceTexture2 = arg2 as SurfaceTexture
                val surface2 = Surface(surfaceTexture2)
                surfaceView.g = surfaceTexture2
                surfaceView.h = surface2
                // Every registered listener's target is switched to the new surface. The list is a
                // CopyOnWriteArrayList, so the loop walks a snapshot and is not disturbed by
                // listeners added or removed at the same time.
                for (viewListener in surfaceView.a as CopyOnWriteArrayList<ViewListener?>) {
                    val target = viewListener!!.target
                    target.setSurface(surface2)
                }
                // The old texture and surface are released only after every target holds the new
                // surface, so no target is left pointing at a released one. Either may be null
                // when none was set before, and the null one is then skipped.
                if (surfaceTexture != null) {
                    surfaceTexture.release()
                }
                if (surface != null) {
                    surface.release()
                }
            }
            10 -> {
                // If CrashShieldHandler has flagged this class as crashing, the call is skipped
                // entirely. Otherwise any Throwable from it, including the exception the !! throws
                // for a null first argument, goes to CrashShieldHandler and does not escape run().
                val loginHandler = arg1 as v?
                val bundle = arg2 as Bundle?
                if (!CrashShieldHandler.isObjectCrashing(v::class.java)) {
                    try {
                        loginHandler!!.b.a(bundle, "fb_mobile_login_heartbeat")
                    } catch (th: Throwable) {
                        CrashShieldHandler.handleThrowable(th, v::class.java)
                    }
                }
            }
            11 -> {
                val taskCompletionSource = arg2 as TaskCompletionSource<Any>
                val firebaseMessaging = arg1 as FirebaseMessaging
                // The result or the thrown Exception is moved into the TaskCompletionSource, so
                // the Task it backs completes whether the call returns or throws an Exception. An
                // Error is not caught and leaves that Task incomplete.
                try {
                    val result = firebaseMessaging.a()
                    taskCompletionSource.setResult(result)
                } catch (e: Exception) {
                    taskCompletionSource.setException(e)
                }
            }
            12 -> {
                val taskCompletionSource2 = arg2 as TaskCompletionSource<Any>
                val messagingTask = arg1 as l_2
                // Same hand-off as the case above, for a different source object: a return value
                // becomes the Task's result and an Exception becomes its failure.
                try {
                    val result = messagingTask.c()
                    taskCompletionSource2.setResult(result)
                } catch (e2: Exception) {
                    taskCompletionSource2.setException(e2)
                }
            }
            13 -> {
                // realmList starts empty and is given to the DataResultCallback together with the
                // source and the caller's callback. It is never filled here.
                val realmList = RealmList<Product?>()
                val showcaseSource = arg1 as ShowcaseSource
                // Only a non-empty product list is converted and passed to saveListAsync with the
                // DataResultCallback. An empty list skips Realm and answers the caller's callback
                // at once with two nulls.
                val size = showcaseSource.getContent().getProducts().size
                val callback = arg2 as FeaturedProductsCallback?
                if (size > 0) {
                    val list = ModelConverter.toRealmList(showcaseSource.getContent().getProducts())
                    Realm.getDefaultInstance()
                    ProductQueries.saveListAsync(DataResultCallback(showcaseSource, realmList, callback, 3), list)
                } else {
                    callback!!.onResult(null, null)
                }
            }
            14 -> {
                // Turns a list of showcase DTOs into Realm ShowcaseItem objects. Each DTO becomes
                // one ShowcaseItem, each of its item DTOs one ProductOptionsHolder, and each of
                // their detail DTOs one ProductVariantInfo. The whole list is then saved
                // asynchronously.
                val productService = (arg1 as ServiceHolder).productService
                val gson = ProductService.createGson()
                // The raw list is serialised with the service's Gson and written under
                // multiShowcaseJson before any check, so the stored copy is replaced even when the
                // list is null or empty.
                val editor = productService.preferences.edit()
                val showcaseDtos = arg2 as List<*>?
                editor.putString("multiShowcaseJson", gson.toJson(showcaseDtos)).apply()
                // A null or empty list skips all mapping and countdown collection. An empty
                // showcase list is saved instead, and ShowcaseCallback is built with 1 rather than
                // the 0 used after a successful mapping.
                if (showcaseDtos != null && showcaseDtos.size > 0) {
                    val showcaseList = RealmList<ShowcaseItem?>()
                    for (showcaseDTO2 in showcaseDtos as List<ShowcaseDTO>) {
                        val showcaseItem = ShowcaseItem()
                        showcaseItem.showcaseId = showcaseDTO2.c()
                        showcaseItem.showcaseType = showcaseDTO2.g().toString()
                        // Optional booleans from the DTO default to false here and throughout the
                        // mapping, so a missing flag reads as off.
                        showcaseItem.enabled = showcaseDTO2.a() ?: false
                        if (showcaseDTO2.f() != null) {
                            showcaseItem.titleVisible = showcaseDTO2.f()
                        } else {
                            showcaseItem.titleVisible = false
                        }
                        // groups is assigned only when the DTO has a group list. Each GroupModel
                        // keeps only the group's name, in the list's order.
                        if (showcaseDTO2.b() != null) {
                            val groups = showcaseDTO2.b()
                            val groupModelList: RealmList<GroupModel?>?
                            if (groups == null) {
                                groupModelList = null
                            } else {
                                groupModelList = RealmList<GroupModel?>()
                                for (group in groups as List<Group>) {
                                    val groupModel = GroupModel()
                                    groupModel.name = group.a()
                                    groupModelList.add(groupModel)
                                }
                            }
                            showcaseItem.groups = groupModelList
                        }
                        if (showcaseDTO2.d() != null) {
                            val showcaseOptionsHolderList = RealmList<ProductOptionsHolder?>()
                            // Each holder records the showcaseId of the ShowcaseItem it belongs
                            // to. Holders are added in the same order as the item DTOs.
                            for (showcaseItemDto in showcaseDTO2.d() as List<ShowcaseItemDto>) {
                                val showcaseItemId = showcaseItem.showcaseId
                                val productOptionsHolder = ProductOptionsHolder()
                                productOptionsHolder.id = showcaseItemDto.m()
                                productOptionsHolder.showcaseId = showcaseItemId
                                if (showcaseItemDto.a() != null) {
                                    productOptionsHolder.title = showcaseItemDto.a()
                                }
                                if (showcaseItemDto.g() != null) {
                                    // Dates are converted only when present. A missing start or
                                    // end date leaves the holder's field at its default.
                                    productOptionsHolder.startDate = showcaseItemDto.g().toDate()
                                }
                                if (showcaseItemDto.o() != null) {
                                    productOptionsHolder.subtitle = showcaseItemDto.o()
                                }
                                if (showcaseItemDto.u() != null) {
                                    productOptionsHolder.description = showcaseItemDto.u()
                                }
                                if (showcaseItemDto.B() != null) {
                                    // columns is stored as text: joining the value to an empty
                                    // string gives its string form, so a value of 2 becomes "2".
                                    productOptionsHolder.columns = "" + showcaseItemDto.B()
                                }
                                if (showcaseItemDto.E() != null) {
                                    // A missing type leaves the holder's type unset. A present one
                                    // is stored in its string form.
                                    val typeEnum = showcaseItemDto.E()
                                    if (typeEnum != null) {
                                        productOptionsHolder.type = typeEnum.toString()
                                    } else {
                                        productOptionsHolder.type = ""
                                    }
                                }
                                if (showcaseItemDto.F() != null) {
                                    productOptionsHolder.endDate = showcaseItemDto.F().toDate()
                                }
                                if (showcaseItemDto.n() != null) {
                                    val detailDtos = showcaseItemDto.n()
                                    val productVariantInfoList = RealmList<ProductVariantInfo?>()
                                    // Detail DTOs map one to one onto ProductVariantInfo objects
                                    // in list order. Any field the DTO lacks stays at the new
                                    // object's default.
                                    for (detailDto in detailDtos as List<ShowcaseItemDetailDto>) {
                                        val productVariantInfo = ProductVariantInfo()
                                        productVariantInfo.id = detailDto.c()
                                        if (detailDto.d() != null) {
                                            productVariantInfo.image = ModelConverter.toImage(detailDto.d())
                                        }
                                        if (detailDto.f() != null) {
                                            productVariantInfo.title = detailDto.f()
                                        }
                                        if (detailDto.g() != null) {
                                            productVariantInfo.subtitle = detailDto.g()
                                        }
                                        if (detailDto.h() != null) {
                                            // Links pass through AppUtils.normalizeValue before
                                            // they are stored, here and for the holder's own link
                                            // further down.
                                            productVariantInfo.link = AppUtils.normalizeValue(detailDto.h())
                                        }
                                        if (detailDto.m() != null) {
                                            val detailType = detailDto.m()
                                            if (detailType != null) {
                                                productVariantInfo.type = detailType.toString()
                                            } else {
                                                productVariantInfo.type = ""
                                            }
                                        }
                                        if (detailDto.n() != null) {
                                            productVariantInfo.value = detailDto.n()
                                        }
                                        productVariantInfo.available = detailDto.e() ?: false
                                        // soldOutViewApproach is set only when the value's string
                                        // form is non-empty, so an empty string also leaves it
                                        // unset.
                                        if (detailDto.l() != null && !TextUtils.isEmpty(detailDto.l().toString())) {
                                            productVariantInfo.soldOutViewApproach = detailDto.l().toString()
                                        }
                                        productVariantInfo.discountId = detailDto.a()
                                        productVariantInfo.discountCode = detailDto.b()
                                        // A discount variant with both an id and a code is
                                        // registered in the application-wide discountCodes map,
                                        // which is created on first use. The map is keyed by code,
                                        // so when two variants share a code the first id seen
                                        // stays and later ones are ignored.
                                        if (!TextUtils.isEmpty(productVariantInfo.getItemType())
                                            && productVariantInfo.getItemType().equals("DISCOUNT")) {
                                            val belritoApplication = BelritoApplication.instance
                                            val discountId = productVariantInfo.discountId
                                            val discountCode = productVariantInfo.discountCode
                                            if (!TextUtils.isEmpty(discountId) && !TextUtils.isEmpty(discountCode)) {
                                                if (belritoApplication.discountCodes == null) {
                                                    belritoApplication.discountCodes = HashMap()
                                                }
                                                if (!belritoApplication.discountCodes.containsKey(discountCode)) {
                                                    belritoApplication.discountCodes.put(discountCode, discountId)
                                                }
                                            }
                                        }
                                        productVariantInfo.partner = detailDto.i() ?: false
                                        // A missing or empty inventory quantity is stored as the
                                        // string "1".
                                        productVariantInfo.inventoryQuantity =
                                            if (!TextUtils.isEmpty(detailDto.t())) detailDto.t() else "1"
                                        if (detailDto.o() != null) {
                                            productVariantInfo.label = detailDto.o()
                                        }
                                        if (detailDto.r() != null) {
                                            productVariantInfo.description = detailDto.r()
                                        }
                                        if (detailDto.s() != null) {
                                            productVariantInfo.range = detailDto.s()
                                        }
                                        if (detailDto.u() != null) {
                                            productVariantInfo.position = detailDto.u()
                                        }
                                        if (detailDto.p() != null) {
                                            productVariantInfo.upScaleRule = detailDto.p()
                                        }
                                        if (detailDto.q() != null) {
                                            productVariantInfo.upScaleExclusionList = detailDto.q()
                                        }
                                        productVariantInfoList.add(productVariantInfo)
                                    }
                                    productOptionsHolder.details = productVariantInfoList
                                }
                                // Non-title items with a link get placeholder product entries instead of details
                                if (showcaseItemDto.E() != null && !showcaseItemDto.E().getValue().equals("TITLE")
                                    && !TextUtils.isEmpty(showcaseItemDto.v())) {
                                    // These placeholders replace any details mapped just above.
                                    // Their count is the same value later stored as itemCount,
                                    // defaulting to 0. With a count of 3 the holder gets three
                                    // PRODUCT entries with null links; with no count it gets an
                                    // empty list.
                                    val productVariantInfoList2 = RealmList<ProductVariantInfo?>()
                                    for (i in 0 until (showcaseItemDto.p() ?: 0)) {
                                        val productVariantInfo2 = ProductVariantInfo()
                                        // Each placeholder id combines the item id with the
                                        // current time in milliseconds.
                                        productVariantInfo2.id = showcaseItemDto.m() + System.currentTimeMillis()
                                        productVariantInfo2.link = null
                                        productVariantInfo2.type = "PRODUCT"
                                        productVariantInfoList2.add(productVariantInfo2)
                                    }
                                    productOptionsHolder.details = productVariantInfoList2
                                }
                                if (showcaseItemDto.w() != null) {
                                    productOptionsHolder.duration = showcaseItemDto.w()
                                }
                                if (showcaseItemDto.j() != null) {
                                    productOptionsHolder.position = showcaseItemDto.j()
                                }
                                if (showcaseItemDto.f() != null) {
                                    productOptionsHolder.exclusions = showcaseItemDto.f()
                                }
                                if (showcaseItemDto.x() != null) {
                                    productOptionsHolder.style = showcaseItemDto.x()
                                }
                                // Several enum-like fields are stored in their string form, or as
                                // an empty string when absent. The optional fields above are
                                // instead left unset when absent.
                                if (showcaseItemDto.t() != null) {
                                    productOptionsHolder.textAlignment = showcaseItemDto.t().toString()
                                } else {
                                    productOptionsHolder.textAlignment = ""
                                }
                                // A background image is built only when its source object exists
                                // and that object's e() value is non-empty.
                                if (showcaseItemDto.s() != null && !TextUtils.isEmpty(showcaseItemDto.s().e())) {
                                    productOptionsHolder.background = ModelConverter.toImage(showcaseItemDto.s())
                                }
                                productOptionsHolder.titleVisible = showcaseItemDto.i() ?: false
                                if (showcaseItemDto.G() != null) {
                                    productOptionsHolder.sizeType = showcaseItemDto.G().toString()
                                } else {
                                    productOptionsHolder.sizeType = ""
                                }
                                if (showcaseItemDto.r() != null) {
                                    productOptionsHolder.ratio = showcaseItemDto.r().toString()
                                } else {
                                    productOptionsHolder.ratio = ""
                                }
                                if (showcaseItemDto.C() != null) {
                                    productOptionsHolder.tagPosition = showcaseItemDto.C().toString()
                                } else {
                                    productOptionsHolder.tagPosition = ""
                                }
                                // priceType and alwaysPriceType hold the enums' getValue() results
                                // and become null when absent, not an empty string.
                                productOptionsHolder.priceType =
                                    if (showcaseItemDto.A() != null) showcaseItemDto.A().getValue() else null
                                productOptionsHolder.alwaysPriceType =
                                    if (showcaseItemDto.D() != null) showcaseItemDto.D().getValue() else null
                                if (!TextUtils.isEmpty(showcaseItemDto.c())) {
                                    productOptionsHolder.linkValue = showcaseItemDto.c()
                                }
                                productOptionsHolder.autoScroll = showcaseItemDto.z() ?: false
                                if (!TextUtils.isEmpty(showcaseItemDto.v())) {
                                    productOptionsHolder.link = AppUtils.normalizeValue(showcaseItemDto.v())
                                }
                                if (!TextUtils.isEmpty(showcaseItemDto.d())) {
                                    productOptionsHolder.buttonText = showcaseItemDto.d()
                                }
                                if (showcaseItemDto.e() != null) {
                                    productOptionsHolder.fullWidth = showcaseItemDto.e()
                                } else {
                                    productOptionsHolder.fullWidth = false
                                }
                                if (showcaseItemDto.p() != null) {
                                    productOptionsHolder.itemCount = showcaseItemDto.p()
                                }
                                productOptionsHolder.showAll = showcaseItemDto.k() ?: false
                                // Countdown colour and date come from the first detail only, and
                                // only when the detail list is non-empty and that first detail has
                                // the value.
                                if (showcaseItemDto.n() != null && showcaseItemDto.n().size > 0
                                    && (showcaseItemDto.n().get(0) as ShowcaseItemDetailDto).k() != null) {
                                    productOptionsHolder.countdownColor =
                                        (showcaseItemDto.n().get(0) as ShowcaseItemDetailDto).k()
                                }
                                if (showcaseItemDto.n() != null && showcaseItemDto.n().size > 0
                                    && (showcaseItemDto.n().get(0) as ShowcaseItemDetailDto).j() != null) {
                                    productOptionsHolder.countdownDate =
                                        (showcaseItemDto.n().get(0) as ShowcaseItemDetailDto).j().toString()
                                }
                                if (showcaseItemDto.h() != null) {
                                    productOptionsHolder.countdownType = showcaseItemDto.h().toString()
                                }
                                if (showcaseItemDto.q() != null) {
                                    productOptionsHolder.countdownStyle = showcaseItemDto.q().toString()
                                }
                                if (showcaseItemDto.b() != null) {
                                    productOptionsHolder.countdownLabel = showcaseItemDto.b()
                                }
                                if (showcaseItemDto.l() != null) {
                                    productOptionsHolder.countdownNumbersVisible = showcaseItemDto.l()
                                }
                                showcaseOptionsHolderList.add(productOptionsHolder)
                            }
                            showcaseItem.items = showcaseOptionsHolderList
                        }
                        // status and style come from a nested object of the DTO. Each is set only
                        // when both that object and the particular value exist.
                        if (showcaseDTO2.e() != null && showcaseDTO2.e().a() != null) {
                            showcaseItem.status = showcaseDTO2.e().a().toString()
                        }
                        if (showcaseDTO2.e() != null && showcaseDTO2.e().b() != null) {
                            showcaseItem.style = showcaseDTO2.e().b().toString()
                        }
                        showcaseList.add(showcaseItem)
                    }
                    // Collect countdown timers of category details for the application
                    val iterator = showcaseDtos.iterator()
                    // This second pass walks the raw DTOs again, not the mapped ShowcaseItems. A
                    // DTO without an item list contributes nothing because of orEmpty().
                    while (iterator.hasNext()) {
                        for (itemDto2 in ((iterator.next() as ShowcaseDTO).d() as List<ShowcaseItemDto>?).orEmpty()) {
                            if (itemDto2.E() != null && itemDto2.E().toString().equals("SHOWCASE_COUNTDOWNTIMER")) {
                                for (itemDetailDto2 in (itemDto2.n() as List<ShowcaseItemDetailDto>?).orEmpty()) {
                                    // One action is added for each CATEGORY detail of a
                                    // countdown-timer item whose y() flag is true. Date and colour
                                    // always come from the item's first detail, with a fixed date
                                    // string and #404040 as fallbacks, while the link comes from
                                    // the current detail. An item with two CATEGORY details
                                    // therefore yields two actions that share a date and colour
                                    // but have different links.
                                    if (itemDetailDto2.m() != null && itemDetailDto2.m().toString().equals("CATEGORY")
                                        && itemDto2.y() && itemDto2.n() != null) {
                                        val belritoApplication3 = BelritoApplication.instance
                                        val startDate =
                                            if ((itemDto2.n().get(0) as ShowcaseItemDetailDto).j() != null)
                                                (itemDto2.n().get(0) as ShowcaseItemDetailDto).j().toString()
                                            else "2020-01-15T18:23:00.707+03:00"
                                        val textColor =
                                            if ((itemDto2.n().get(0) as ShowcaseItemDetailDto).k() != null)
                                                (itemDto2.n().get(0) as ShowcaseItemDetailDto).k()
                                            else "#404040"
                                        val link = AppUtils.normalizeValue(itemDetailDto2.h())
                                        val numbersVisible: Boolean = itemDto2.l() ?: false
                                        val countdownAction = ShowcaseCountdownAction()
                                        countdownAction.date = startDate
                                        countdownAction.textColor = textColor
                                        countdownAction.link = link
                                        countdownAction.numbersVisible = numbersVisible
                                        // The application's countdownActions list is created on
                                        // first use and only appended to here, so actions added by
                                        // earlier runs stay in it.
                                        if (belritoApplication3.countdownActions == null) {
                                            belritoApplication3.countdownActions = ArrayList()
                                        }
                                        belritoApplication3.countdownActions.add(countdownAction)
                                    }
                                }
                            }
                        }
                    }
                    // The whole mapped list goes to saveShowcaseListAsync in one call, with a
                    // ShowcaseCallback built from the service and 0.
                    Realm.getDefaultInstance()
                    ProductQueries.saveShowcaseListAsync(showcaseList, ShowcaseCallback(productService, 0))
                } else {
                    val showcaseList3 = RealmList<ShowcaseItem?>()
                    Realm.getDefaultInstance()
                    ProductQueries.saveShowcaseListAsync(showcaseList3, ShowcaseCallback(productService, 1))
                }
            }
            // Passes the possibly null config straight to the product service. How null is handled
            // is decided there.
            15 -> (arg1 as ServiceHolder).productService.applyInitialConfig(arg2 as InitialDataConfigDto?)
            16 -> {
                // Cases 16 to 19 share one rule. A response with a non-empty token is saved as a
                // new AppSetting and reported as a success. Anything else, including a null
                // response, reports an empty result with false and saves nothing.
                val yotpoResponse = arg1 as YotpoLoyaltyInitResponseDTO?
                val callback = arg2 as ResultCallback?
                if (yotpoResponse != null && !TextUtils.isEmpty(yotpoResponse.a())) {
                    val appSetting = AppSetting()
                    appSetting.loyaltyToken = yotpoResponse.a()
                    ProductQueries.saveAppSetting(appSetting)
                    // On success the caller receives the token as the only result element.
                    callback!!.onResult(arrayOf<Any?>(yotpoResponse.a()), true)
                } else {
                    callback!!.onResult(arrayOf<Any?>(), false)
                }
            }
            17 -> {
                val growaveResponse = arg1 as GrowaveLoyaltyInitResponseDTO?
                val callback = arg2 as ResultCallback?
                if (growaveResponse != null && !TextUtils.isEmpty(growaveResponse.a())) {
                    val appSetting2 = AppSetting()
                    appSetting2.loyaltyToken = growaveResponse.a()
                    // Growave also stores its secret next to the token. The secret is copied as it
                    // is, even when it is empty or null.
                    appSetting2.growaveSecret = growaveResponse.b()
                    ProductQueries.saveAppSetting(appSetting2)
                    callback!!.onResult(arrayOf<Any?>(growaveResponse.a()), true)
                } else {
                    callback!!.onResult(arrayOf<Any?>(), false)
                }
            }
            18 -> {
                val smileCredential = arg1 as SmileCredentialDTO?
                val callback = arg2 as ResultCallback?
                if (smileCredential != null && !TextUtils.isEmpty(smileCredential.a())) {
                    val appSetting3 = AppSetting()
                    appSetting3.loyaltyToken = smileCredential.a()
                    ProductQueries.saveAppSetting(appSetting3)
                    callback!!.onResult(arrayOf<Any?>(smileCredential.a()), true)
                } else {
                    callback!!.onResult(arrayOf<Any?>(), false)
                }
            }
            19 -> {
                val loyaltyLionCredential = arg1 as LoyaltyLionCredentialDTO?
                val callback = arg2 as ResultCallback?
                if (loyaltyLionCredential != null && !TextUtils.isEmpty(loyaltyLionCredential.a())) {
                    val appSetting4 = AppSetting()
                    appSetting4.loyaltyToken = loyaltyLionCredential.a()
                    // LoyaltyLion also stores a secret. Unlike the other loyalty cases, its
                    // success result carries no elements.
                    appSetting4.loyaltyLionSecret = loyaltyLionCredential.b()
                    ProductQueries.saveAppSetting(appSetting4)
                    callback!!.onResult(arrayOf<Any?>(), true)
                } else {
                    callback!!.onResult(arrayOf<Any?>(), false)
                }
            }
            // This case has no failure path: the rich-text value is always reported with true, and
            // a null response fails the non-null cast with an exception.
            20 -> (arg1 as ResultCallback).onResult(arrayOf<Any?>((arg2 as PdpRichTextResponseDto).a()), true)
            // Reads a JSON response and reports either the first error message, or the customer's
            // addresses plus the default address, through the result callback.
            21 -> {
                val responseJson = arg1 as JSONObject?
                val resultCallback = arg2 as ResultCallback?
                if (responseJson != null) {
                    try {
                        // An errors entry that is present and not JSON null takes priority over
                        // any data, and only its first element's message is reported, with false.
                        // An empty errors array makes get(0) throw a JSONException, which the
                        // catch below turns into an empty false result.
                        if (responseJson.has("errors") && responseJson.get("errors") !== JSONObject.NULL) {
                            val errMsg = (responseJson.getJSONArray("errors").get(0) as JSONObject).getString("message")
                            resultCallback!!.onResult(arrayOf<Any?>(errMsg), false)
                        } else {
                            if (responseJson.has("data")) {
                                val dataObj = responseJson.get("data")
                                val nullObject = JSONObject.NULL
                                // data, customer, addresses and defaultAddress must all exist and
                                // none may be JSON null. If any of them fails this, control falls
                                // through to the empty false result below.
                                if (dataObj !== nullObject
                                    && (responseJson.get("data") as JSONObject).has("customer")
                                    && (responseJson.get("data") as JSONObject).get("customer") !== nullObject
                                    && (responseJson.get("data") as JSONObject).getJSONObject("customer")
                                        .has("addresses")
                                    && (responseJson.get("data") as JSONObject).getJSONObject("customer")
                                        .get("addresses") !== nullObject
                                    && (responseJson.get("data") as JSONObject).getJSONObject("customer")
                                        .has("defaultAddress")
                                    && (responseJson.get("data") as JSONObject).getJSONObject("customer")
                                        .get("defaultAddress") !== nullObject) {
                                    val arrayAddresses = ArrayList<Any?>()
                                    // Address nodes are parsed in order. nodes itself is not
                                    // checked, so a missing nodes array throws a JSONException and
                                    // yields the empty false result. With two nodes the callback
                                    // gets the list of two parsed addresses and the parsed default
                                    // address, with true.
                                    for (i in 0 until responseJson.getJSONObject("data").getJSONObject("customer")
                                        .getJSONObject("addresses").getJSONArray("nodes").length()) {
                                        val addressJson = responseJson.getJSONObject("data").getJSONObject("customer")
                                            .getJSONObject("addresses").getJSONArray("nodes").get(i) as JSONObject
                                        arrayAddresses.add(ModelConverter.parseAddress(addressJson))
                                    }
                                    val defaultAddress = ModelConverter.parseAddress(responseJson.getJSONObject("data")
                                        .getJSONObject("customer").getJSONObject("defaultAddress"))
                                    resultCallback!!.onResult(arrayOf<Any?>(arrayAddresses, defaultAddress), true)
                                    // The early return stops the failure call below from also
                                    // firing after a success.
                                    return
                                }
                            }
                            resultCallback!!.onResult(arrayOf<Any?>(), false)
                        }
                    } catch (e: JSONException) {
                        // Any JSONException while reading, for example errors not being an array,
                        // reports an empty result with false.
                        resultCallback!!.onResult(arrayOf<Any?>(), false)
                    }
                } else {
                    // A null response is reported as a failure without anything being read.
                    resultCallback!!.onResult(arrayOf<Any?>(), false)
                }
            }
            22 -> {
                val dialogHelper = arg1 as AlertDialogHelper
                // The helper's context is cast to Activity, so this case needs a helper built on
                // an activity. The message may be null as cast and is shown with a DialogCallback
                // created from the helper and 0.
                val dialogCallback = DialogCallback(dialogHelper, 0)
                val activity = dialogHelper.context
                val message = arg2 as String?
                AppUtils.showAlertDialog(activity as Activity?, dialogCallback, message)
            }
            23 -> {
                val apiClient: ApiClient
                val channelId = arg1 as String?
                val chatListener = arg2 as ChatListener?

                try {
                    // A null or empty channel id skips the request entirely, and nothing reaches
                    // the listener.
                    if (!TextUtils.isEmpty(channelId)) {
                        val customerProfile = ProductQueries.getFirstCustomerProfile(Realm.getDefaultInstance())
                        apiClient = BelritoApplication.instance.apiClient
                        val chatApi = ChatEndpointsApi(apiClient)
                        // A new random request id is made for each call. It is set as a default
                        // header and passed to ChatCallback. The header and the API key are set on
                        // the application's shared client, so they remain on that client for later
                        // calls through it.
                        val requestId = UUID.randomUUID().toString()
                        apiClient.addDefaultHeader("x-shopney-request-id", requestId)
                        apiClient.setApiKey(channelId)
                        // Guest mode forces a null customer id, and by the condition below a null
                        // id always lets the request go ahead.
                        val customerId: String?
                        if (BelritoApplication.isGuestMode()) {
                            customerId = null
                        } else {
                            customerId = AppUtils.getCustomerId()
                        }
                        // The request is sent when there is no customer id, when an email is
                        // stored in preferences, or when the customer is logged in. Only a known
                        // customer id with no stored email and no login skips it.
                        if (customerId == null
                            || !TextUtils.isEmpty(BelritoApplication.instance.preferences.getString("email", ""))
                            || AppUtils.isCustomerLoggedIn()) {
                            // The email comes from the first stored customer profile when one
                            // exists, otherwise from preferences, defaulting to an empty string.
                            val email: String? = if (customerProfile == null)
                                BelritoApplication.instance.preferences.getString("email", "")
                            else customerProfile.getEmail()
                            val chatCallback = ChatCallback(customerId, requestId, chatListener)
                            chatApi.c(customerId, email, chatCallback)
                        }
                    }
                } catch (e2: ApiException) {
                    // An ApiException is only printed; the listener is not told of the failure.
                    // Other exceptions are not caught.
                    e2.printStackTrace()
                }
            }
            24 -> {
                val context = arg1 as Context
                // The title and, below, the button text are upper-cased with the device's default
                // locale.
                val title = context.getString(StringIds.alert_title_info).uppercase(Locale.getDefault())
                val message = (arg2 as CachedItem).getMessage()
                val belritoAlertDialogBuilder = BelritoAlertDialogBuilder(context, title, message, DrawableIds.alert_info)
                belritoAlertDialogBuilder.show()
                // The positive button is set up only after show() has been called: it gets the OK
                // text, the info colour and a dismiss listener, and is made visible.
                belritoAlertDialogBuilder.getPositiveButton()
                    .setText(context.getString(StringIds.button_title_ok).uppercase(Locale.getDefault()))
                belritoAlertDialogBuilder.getPositiveButton()
                    .setBackgroundColor(context.getResources().getColor(ColorIds.alert_info))
                belritoAlertDialogBuilder.getPositiveButton()
                    .setOnClickListener(DialogDismissListener(belritoAlertDialogBuilder, 1))
                belritoAlertDialogBuilder.getPositiveButton().setVisibility(View.VISIBLE)
            }
            25 -> {
                // The product is returned as the only result element after the save call has
                // returned. The callback always reports true, even for a null product.
                val arrResult = arrayOfNulls<Any>(1)
                val product = arg1 as Product?
                arrResult[0] = product
                ProductQueries.saveVariantKeepingFavourite(product)
                (arg2 as ResultCallback).onResult(arrResult, true)
            }
            26 -> {
                // Same as the case above, for a page passed to saveCurrency.
                val arrResult = arrayOfNulls<Any>(1)
                val page = arg1 as Page?
                arrResult[0] = page
                ProductQueries.saveCurrency(page)
                (arg2 as ResultCallback).onResult(arrResult, true)
            }
            27 -> {
                val webChromeCallback = arg1 as WebChromeCallback
                val strings = arrayOf(
                    "android.webkit.resource.VIDEO_CAPTURE",
                    "android.webkit.resource.PROTECTED_MEDIA_ID",
                    "android.webkit.resource.MIDI_SYSEX",
                    "android.webkit.resource.AUDIO_CAPTURE"
                )
                val request = arg2 as PermissionRequest
                // Only the asked resources of this list that the app itself holds are granted,
                // once; the microphone after the user allowed RECORD_AUDIO, the camera with CAMERA.
                val granted = ArrayList<String>()
                // For example, a request for VIDEO_CAPTURE and AUDIO_CAPTURE while CAMERA is held
                // and RECORD_AUDIO is not grants only VIDEO_CAPTURE, and opens the system prompt
                // for RECORD_AUDIO with request code 123. Audio is not part of this grant.
                for (resource in request.getResources()) {
                    if (resource.equals("android.webkit.resource.AUDIO_CAPTURE")) {
                        val host = webChromeCallback.host
                        // Audio needs a host that is a BaseFragment or a BelritoBaseActivity. For
                        // any other host it is neither granted nor prompted for. The fragment
                        // branch needs the fragment to be attached, since its activity is asserted
                        // non-null.
                        if (host is BaseFragment) {
                            val fragment: Fragment = host
                            val check = ContextCompat.checkSelfPermission(
                                fragment.getActivity()!!, "android.permission.RECORD_AUDIO")
                            if (check != PackageManager.PERMISSION_GRANTED) {
                                ActivityCompat.requestPermissions(fragment.getActivity()!!,
                                    arrayOf("android.permission.RECORD_AUDIO"), 123)
                            } else granted.add(resource)
                        } else if (host is BelritoBaseActivity) {
                            val check = ContextCompat.checkSelfPermission(host, "android.permission.RECORD_AUDIO")
                            if (check != PackageManager.PERMISSION_GRANTED) {
                                ActivityCompat.requestPermissions(host,
                                    arrayOf("android.permission.RECORD_AUDIO"), 123)
                            } else granted.add(resource)
                        }
                    } else if (strings.contains(resource) && (!resource.equals("android.webkit.resource.VIDEO_CAPTURE")
                            || ContextCompat.checkSelfPermission(BelritoApplication.instance, "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED)) {
                        // Reached for a listed kind other than audio. VIDEO_CAPTURE is granted
                        // only when the app holds CAMERA, checked against the application context;
                        // the other two kinds are granted without any check.
                        granted.add(resource)
                    }
                }
                // A request with nothing grantable is denied outright rather than granted with an
                // empty list.
                if (granted.isEmpty()) request.deny() else request.grant(granted.toTypedArray())
            }
            28 -> CheckoutWebView.b(
                arg1 as CheckoutWebView.CheckoutWebViewCacheEntry?,
                arg2 as CheckoutWebView.CheckoutWebViewCacheEntry?
            )
            else -> ConstraintTrackingWorker.b(arg1 as ConstraintTrackingWorker, arg2 as WorkerCallback?)
        }
    }
}

/*
 * Implements a Runnable whose constructor integer picks one job from a fixed switch, so one class
 * can be queued on handlers or executors for many small, unrelated tasks. Many cases post an event
 * on the default EventBus. Others drive Facebook SDK internals: app event flushing, app settings
 * queries, purchase logging and session restore. Several cases wrap their work in
 * CrashShieldHandler, which skips the work when the named class is already marked crashing and
 * reports any Throwable against that class. Case 8 schedules a new DispatchTask(10) on the main
 * looper, and every taskId outside 0 to 28, negatives included, falls into the session-restore
 * branch.
 */
package app.tasks

import org.greenrobot.eventbus.EventBus

import android.app.Activity
import android.app.ActivityManager
import android.os.Handler
import android.os.Looper
import android.preference.PreferenceManager
import events.FirstItemEvent
import events.RefreshEvent
import events.ReloadEvent
import events.ToggleEvent
import data.ProductQueries
import com.belrito.BelritoApplication
import com.belrito.base.service.ProductService
import com.belrito.base.util.AppUtils
import com.belrito.base.util.SdkManager
import io.realm.Realm
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import com.facebook.internal.AttributionIdentifiers
import com.facebook.internal.FetchedAppSettingsManager
import com.facebook.internal.instrument.anrreport.ANRDetector
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import java.util.UUID

/**
 * Runs one of several small jobs, selected by [taskId].
 */
class DispatchTask(val taskId: Int): Runnable {
    private fun noOp() {}

    /**
     * Each call selects its branch from taskId again, and the instance keeps no state besides
     * taskId, so the same object can be run more than once.
     */
    override fun run() {
        when (taskId) {
            0 -> {
                // The reference is read before the crash-shield check. The finally below resets it
                // to false after the callbacks run, even when one of them throws.
                val inProgress = A0.j0_2.d
                // The work runs only while the crash shield has not marked this class, and any Throwable
                // is handed to the shield for the same class. The later guarded branches follow the
                // same pattern.
                if (!CrashShieldHandler.isObjectCrashing(A0.j0_2::class.java)) {
                    try {
                        try {
                            for (callback in A0.j0_2.b) {
                                // Callbacks receive true in iteration order; a throw stops the
                                // remaining ones but still reaches the finally.
                                callback.a(true)
                            }
                        } finally {
                            inProgress.set(false)
                        }
                    } catch (error: Throwable) {
                        CrashShieldHandler.handleThrowable(error, A0.j0_2::class.java)
                    }
                }
            }
            1 -> {
                if (!CrashShieldHandler.isObjectCrashing(ANRDetector::class.java)) {
                    try {
                        // A failed cast to ActivityManager, including one on a null service, is an
                        // Exception, so it is silently dropped by the first catch.
                        val systemService = FacebookSdk.getApplicationContext().getSystemService("activity")
                        // Ordinary Exceptions are swallowed, so only Errors and other Throwables
                        // reach the crash shield.
                        ANRDetector.checkProcessError(systemService as ActivityManager)
                    } catch (error: Exception) {
                        // ordinary failures are ignored here
                    } catch (error: Throwable) {
                        CrashShieldHandler.handleThrowable(error, ANRDetector::class.java)
                    }
                }
            }
            // Cases 2 and 3 differ only in the flag: 2 posts false and 3 posts true.
            2 -> EventBus.getDefault().post(ToggleEvent(false))
            3 -> EventBus.getDefault().post(ToggleEvent(true))
            4 -> EventBus.getDefault().post(RefreshEvent())
            5 -> EventBus.getDefault().post(FirstItemEvent())
            // Cases 5, 6, 12, 13 and 23 all post the same FirstItemEvent.
            6 -> EventBus.getDefault().post(FirstItemEvent())
            // Cases 7, 16, 17 and 18 do nothing.
            7 -> {}
            8 -> {
                val items = ArrayList<Any>()
                // The first app settings are fetched anew from Realm.getDefaultInstance() for the
                // null check, the size check and the query. A null or empty category list falls
                // back to visible products by name.
                if (ProductQueries.getFirstAppSettings(Realm.getDefaultInstance()).getCategoryList() != null && ProductQueries.getFirstAppSettings(Realm.getDefaultInstance()).getCategoryList().size > 0) {
                    items.addAll(ProductQueries.queryProductsByCategories(Realm.getDefaultInstance(), ProductQueries.getFirstAppSettings(Realm.getDefaultInstance()).getCategoryList()))
                } else {
                    items.addAll(ProductQueries.queryVisibleByName(Realm.getDefaultInstance()))
                }
                // DispatchTask(10) runs 150 ms later on the main thread, so a second ReloadEvent
                // follows the one posted at the end of this branch; the flag and the first event
                // happen at once.
                Handler(Looper.getMainLooper()).postDelayed(DispatchTask(10), 150L)
                BelritoApplication.instance.filtersLoaded = true
                EventBus.getDefault().post(ReloadEvent())
            }
            9 -> {
                EventBus.getDefault().post(ReloadEvent())
            }
            10 -> {
                EventBus.getDefault().post(ReloadEvent())
            }
            11 -> {
                EventBus.getDefault().post(RefreshEvent())
            }
            12 -> {
                EventBus.getDefault().post(FirstItemEvent())
            }
            13 -> {
                EventBus.getDefault().post(FirstItemEvent())
            }
            14 -> {
                // The fixed address is opened with ProductService.currentActivity as the context.
                AppUtils.openUrl(ProductService.currentActivity, "https://play.google.com/store/apps/details?id=com.example.preview")
            }
            // Case 15 opens its address and then finishes the current activity. The unchecked cast
            // throws ClassCastException if currentActivity is not an Activity.
            15 -> {
                AppUtils.openUrl(ProductService.currentActivity, "https://app.storefront.example")
                (ProductService.currentActivity as Activity).finish()
            }
            16 -> {}
            17 -> {}
            18 -> {}
            19 -> h0.c.a()
            20 -> {
                if (!CrashShieldHandler.isObjectCrashing(h0.h_2::class.java)) {
                    try {
                        // The field is cleared first, inside the guard, so it stays cleared even
                        // if the flush check or the flush throws afterward.
                        h0.h_2.c = null
                        val name = h0.m_2.c_2
                        // The queue is flushed with TIMER unless the flush behaviour is EXPLICIT_ONLY.
                        if (AppEventsLogger.getFlushBehavior() != AppEventsLogger.FlushBehavior.EXPLICIT_ONLY) {
                            h0.h_2.d(h0.p_2.TIMER)
                        }
                    } catch (task: Throwable) {
                        CrashShieldHandler.handleThrowable(task, h0.h_2::class.java)
                    }
                }
            }
            21 -> {
                if (!CrashShieldHandler.isObjectCrashing(h0.h_2::class.java)) {
                    try {
                        // The old h0.h_2.a goes to h0.i_2.q and is only then replaced with
                        // SdkManager(1); if q throws, the old value stays in place.
                        h0.i_2.q(h0.h_2.a)
                        h0.h_2.a = SdkManager(1)
                    } catch (task: Throwable) {
                        CrashShieldHandler.handleThrowable(task, h0.h_2::class.java)
                    }
                }
            }
            22 -> {
                // The HashSet collapses duplicate key.a values, so queryAppSettings runs once per distinct
                // name.
                val set = HashSet<String>()
                val eventCollection = h0.h_2.a
                var keys: Set<h0.b>? = null
                if (!CrashShieldHandler.isObjectCrashing(h0.h_2::class.java)) {
                    try {
                        // If the shield is tripped or getKeySet throws, keys stays null and
                        // orEmpty makes the loop below run zero times, so no settings are queried.
                        keys = h0.h_2.a.getKeySet()
                    } catch (error: Throwable) {
                        CrashShieldHandler.handleThrowable(error, h0.h_2::class.java)
                    }
                }
                for (key in keys.orEmpty()) {
                    set.add(key.a)
                }
                val iterator = set.iterator()
                while (iterator.hasNext()) {
                    // Unlike the key read, these queries run outside the crash shield, so a
                    // Throwable here propagates out of run.
                    FetchedAppSettingsManager.queryAppSettings(iterator.next(), true)
                }
            }
            23 -> EventBus.getDefault().post(FirstItemEvent())
            24 -> {
                if (!CrashShieldHandler.isObjectCrashing(i0.a_2::class.java)) {
                    try {
                        val context = FacebookSdk.getApplicationContext()
                        val settings = AttributionIdentifiers.getAttributionIdentifiers(context)
                        // This runs when no settings are found or tracking is not limited. b_2 is set
                        // only after a() returns, so it stays unset if a() throws.
                        if (settings == null || !settings.isTrackingLimited) {
                            i0.a_2.a.a()
                            i0.a_2.b_2 = true
                        }
                    } catch (task2: Throwable) {
                        CrashShieldHandler.handleThrowable(task2, i0.a_2::class.java)
                    }
                }
            }
            25 -> {
                val context = FacebookSdk.getApplicationContext()
                // Purchase history is consulted only when this first list is empty.
                var purchases = n0.h_2.f(context, n0.c.g_2)
                if (purchases.isEmpty()) {
                    val billingClient = n0.c.g_2
                    var history: ArrayList<String>? = null
                    if (!CrashShieldHandler.isObjectCrashing(n0.h_2::class.java)) {
                        try {
                            val emptyHistory = ArrayList<String>()
                            // History becomes an empty list when n0.c.g_2 is null or when either
                            // lookup returns null. It stays null only when the shield skips the
                            // block or catches a Throwable.
                            if (billingClient != null) {
                                val purchaseUtils = n0.h_2.a
                                val billingServiceClass = purchaseUtils.b(context, "com.android.vending.billing.IInAppBillingService")
                                if (billingServiceClass != null && purchaseUtils.c(billingServiceClass, "getPurchaseHistory") != null) {
                                    history = purchaseUtils.a(purchaseUtils.d(context, billingClient))
                                } else {
                                    history = emptyHistory
                                }
                            } else {
                                history = emptyHistory
                            }
                        } catch (error: Throwable) {
                            CrashShieldHandler.handleThrowable(error, n0.h_2::class.java)
                        }
                    }
                    // purchases takes history even when it is null, so n0.c.a can receive null
                    // here.
                    purchases = history
                }
                // The false flag sets this call apart from the subscription call in case 26, which
                // passes true.
                n0.c.a(context, purchases, false)
            }
            26 -> {
                val context = FacebookSdk.getApplicationContext()
                // Case 26 first logs the result of f unconditionally, then queries with "subs" and
                // logs that result with true; a skipped or caught shield passes null.
                n0.c.a(context, n0.h_2.f(context, n0.c.g_2), false)
                val billingClient = n0.c.g_2
                var subscriptions: ArrayList<String>? = null
                if (!CrashShieldHandler.isObjectCrashing(n0.h_2::class.java)) {
                    try {
                        val purchaseUtils = n0.h_2.a
                        subscriptions = purchaseUtils.a(purchaseUtils.e(context, billingClient, "subs"))
                    } catch (task4: Throwable) {
                        CrashShieldHandler.handleThrowable(task4, n0.h_2::class.java)
                    }
                }
                n0.c.a(context, subscriptions, true)
            }
            27 -> {
                if (!CrashShieldHandler.isObjectCrashing(n0.d::class.java)) {
                    try {
                        // Case 28 runs the same guarded call as case 27.
                        n0.d.a.a()
                    } catch (task6: Throwable) {
                        CrashShieldHandler.handleThrowable(task6, n0.d::class.java)
                    }
                }
            }
            28 -> {
                if (!CrashShieldHandler.isObjectCrashing(n0.d::class.java)) {
                    try {
                        n0.d.a.a()
                    } catch (task6: Throwable) {
                        CrashShieldHandler.handleThrowable(task6, n0.d::class.java)
                    }
                }
            }
            else -> {
                // restores the last stored session, if one was saved
                if (p0.c.f == null) {
                    // Restore happens only while p0.c.f is null, so a session already held in
                    // memory is never replaced.
                    val preferences = PreferenceManager.getDefaultSharedPreferences(FacebookSdk.getApplicationContext())
                    val startTime = preferences.getLong("com.facebook.appevents.SessionInfo.sessionStartTime", 0L)
                    val endTime = preferences.getLong("com.facebook.appevents.SessionInfo.sessionEndTime", 0L)
                    val string = preferences.getString("com.facebook.appevents.SessionInfo.sessionId", null)
                    var session: p0.l_2? = null
                    // A session is built only when both stored times are non-zero and an id string
                    // exists. Otherwise p0.c.f is set to null and the next run tries again; a
                    // stored start time of 0, for example, means nothing is restored.
                    if (startTime != 0L && endTime != 0L && string != null) {
                        session = p0.l_2(startTime, endTime)
                        // The interruption count defaults to 0 when it was never stored.
                        session.d = preferences.getInt("com.facebook.appevents.SessionInfo.interruptionCount", 0)
                        var source: U6.w_2? = null
                        val sourcePreferences = PreferenceManager.getDefaultSharedPreferences(FacebookSdk.getApplicationContext())
                        // source stays null unless the calling-package key is present; the applink
                        // flag then defaults to false.
                        if (sourcePreferences.contains("com.facebook.appevents.SourceApplicationInfo.callingApplicationPackage")) {
                            val callingPackage = sourcePreferences.getString("com.facebook.appevents.SourceApplicationInfo.callingApplicationPackage", null)
                            val openedByAppLink = sourcePreferences.getBoolean("com.facebook.appevents.SourceApplicationInfo.openedByApplink", false)
                            source = U6.w_2(callingPackage, openedByAppLink)
                        }
                        session.f = source
                        // e gets the current time rather than a stored value.
                        session.e = System.currentTimeMillis()
                        // UUID.fromString throws IllegalArgumentException for a malformed id, and
                        // nothing here catches it, so the assignment below is skipped and p0.c.f
                        // stays null.
                        session.c = UUID.fromString(string)
                    }
                    p0.c.f = session
                }
            }
        }
    }
}

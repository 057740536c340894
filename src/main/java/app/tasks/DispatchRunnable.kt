/*
 * Runs one of many small deferred actions, picked by an integer type code, on a holder object
 * given at construction. Each branch casts the holder to the class it expects and then either
 * calls into it or works on its fields, so the type code and the holder's class must match. The
 * branches cover unrelated areas: a file cache trim guarded by a lock and condition, UI updates on
 * adapters, fragments and views, event bus posts, work scheduling, surface release, and writing a
 * queue to shared preferences.
 */
package app.tasks

import android.content.SharedPreferences
import android.graphics.Paint
import android.view.View

import androidx.constraintlayout.helper.widget.Carousel
import androidx.core.util.Consumer
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.room.InvalidationTracker
import androidx.window.area.WindowAreaControllerImpl
import androidx.window.area.WindowAreaPresentationSessionCallback
import androidx.window.area.WindowAreaSessionCallback
import androidx.window.layout.adapter.extensions.ExtensionWindowBackendApi0
import androidx.work.CoroutineWorker

import appsflyer.AFa1dSDK
import com.appsflyer.internal.AFc1zSDK
import appsflyer.AFf1bSDK
import com.bugsnag.android.AnrPlugin
import com.bugsnag.android.q0_2
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.google.android.exoplayer2.ui.DefaultTimeBar
import com.google.android.exoplayer2.ui.StyledPlayerControlView
import com.google.android.exoplayer2.video.spherical.SphericalGLSurfaceView
import com.journeyapps.barcodescanner.CameraPreview
import com.belrito.base.activity.chat.MessageScreenActivity
import com.belrito.base.adapter.ReviewListAdapter
import com.belrito.base.fragment.CommonReviewFragment
import com.belrito.base.fragment.QuickAddToCartBottomSheetFragment
import com.belrito.base.model.ProductVariant
import com.belrito.base.util.AlertDialogHelper

import org.greenrobot.eventbus.EventBus
import app.chat.MessageSender
import app.checkout.ui.QuickAddCallback
import app.dispatch.GuardedTask
import events.VariantPickedEvent
import app.listener.ColorIds
import app.listener.StringIds
import com.facebook.internal.Logger
import app.player.SurfaceListener
import com.facebook.LoggingBehavior
import crashguard.CrashGuard
import app.scheduling.FlushRequest
import app.storage.BranchSession
import app.tasks2.ItemListAdapter
import app.tasks2.VariantItemAdapter
import scheduling.WorkScheduler

import java.util.ArrayDeque
import java.util.Locale
import java.util.PriorityQueue
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Holds no state beyond holder and type. If the holder's class does not match its type code, run()
 * throws ClassCastException at the cast. Type codes 0 to 28 have their own branches, and every
 * other value falls through to the BranchSession write.
 */
class DispatchRunnable(val holder: Any, val type: Int) : Runnable {

    override fun run() {
        when(type) {
            0 -> FacebookLoginManager.runPending(holder as FacebookLoginManager)
            1 -> {
                val check = holder as AvailabilityCheck
                val available = AvailabilityChecker.isAvailable(check.target)
                check.callback.onResult(available)
            }
            2 -> {
                val cache = holder as FileCache
                val condition = cache.condition
                val lock = cache.lock
                lock.lock()
                try {
                    // The pending-trim flag is cleared under the same lock that guards the
                    // condition, before the directory scan starts.
                    cache.trimPending = false
                } finally {
                    lock.unlock()
                }
                // Drops the oldest entries until the cache holds at most 1 MiB and 1024 files,
                // then wakes up any thread waiting for the trim to finish.
                try {
                    Logger.log(LoggingBehavior.CACHE, "P", "trim started")
                    val queue = PriorityQueue<CacheEntry>()
                    val files = cache.directory.listFiles(CacheFilters.entryFilter)
                    var size = 0L
                    var count = 0L
                    if (files != null) {
                        for (file in files) {
                            val entry = CacheEntry(file)
                            queue.add(entry)
                            Logger.log(
                                LoggingBehavior.CACHE, "P",
                                "  trim considering time=" + entry.time + " name=" + file.name
                            )
                            size += file.length()
                            count += 1L
                        }
                    }
                    // Both limits are checked together. For example, 1030 files of 500 bytes total
                    // 515000 bytes, which is under the size limit, but the count of 1030 exceeds
                    // 1024, so six entries are removed.
                    while (size > 1048576 || count > 1024) {
                        val file = queue.remove().file
                        Logger.log(LoggingBehavior.CACHE, "P", "  trim removing " + file.name)
                        // The length is read before the delete because a deleted file reports a
                        // length of 0, which would leave size unchanged.
                        size -= file.length()
                        count += -1L
                        file.delete()
                    }
                } finally {
                    // This runs even when listing or deleting throws, so threads waiting on the
                    // condition are not left blocked.
                    lock.lock()
                    try {
                        condition.signalAll()
                    } finally {
                        lock.unlock()
                    }
                }
            }
            // The preview restarts, so that it follows the display's new rotation.
            3 -> ((holder as PreviewHolder).preview as CameraPreview).run { pause(); resume() }
            4 -> {
                val flusher = (holder as FlushRequest).flusher
                // The flag is cleared before flush() runs, so the flusher is no longer marked as
                // scheduled while it flushes.
                flusher.scheduled = false
                flusher.flush()
            }
            5 -> {
                val task = holder as GuardedTask
                // Skipped entirely while CrashGuard reports GuardedTask as crashing. Any
                // Throwable from execute() goes to CrashGuard instead of the running thread.
                if (!CrashGuard.isDisabled(GuardedTask::class.java)) {
                    try {
                        task.execute()
                    } catch (e: Throwable) {
                        CrashGuard.handleThrowable(GuardedTask::class.java, e)
                    }
                }
            }
            6 -> {
                // Sends whatever text the input field holds when the runnable runs, to the
                // activity's current recipient and reply target.
                val activity = (holder as MessageSender).activity as MessageScreenActivity
                activity.sendMessage(
                    activity.recipient,
                    activity.messageInput.text.toString(),
                    activity.replyTarget
                )
            }
            7 -> (holder as ItemListAdapter).notifyDataSetChanged()
            8 -> {
                val context = (holder as ReviewListAdapter).context
                AlertDialogHelper(context).showAlert(
                    context.getString(StringIds.ann_error_has_occured),
                    context.getString(StringIds.button_title_ok).uppercase(Locale.getDefault()),
                    null
                )
            }
            9 -> EventBus.getDefault().post(VariantPickedEvent(holder as ProductVariant))
            10 -> (holder as VariantItemAdapter).notifyDataSetChanged()
            11 -> {
                val fragment = holder as CommonReviewFragment
                fragment.contentView.visibility = View.VISIBLE
                val view = fragment.struckText
                // Draws the text with a line through it.
                view.paintFlags = view.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                fragment.extraView.visibility = View.VISIBLE
            }
            12 -> {
                val fragment = (holder as QuickAddCallback).fragment
                fragment.highlightView.setBackgroundColor(
                    fragment.context!!.resources.getColor(ColorIds.base_gray_color)
                )
                // The gray background is set at once, and the fade-out of the same view starts
                // after a 500 ms delay.
                YoYo.with(Techniques.FadeOut).delay(500L).playOn(fragment.highlightView)
            }
            13 -> Carousel.a(holder as Carousel)
            14 -> ProcessLifecycleOwner.a(holder as ProcessLifecycleOwner)
            15 -> (holder as InvalidationTracker).`onAutoCloseCallback$room_runtime_release`()
            16 -> WindowAreaControllerImpl.b(holder as WindowAreaPresentationSessionCallback)
            17 -> WindowAreaControllerImpl.a(holder as WindowAreaSessionCallback)
            18 -> WindowAreaControllerImpl.RearDisplaySessionConsumer.b(
                holder as WindowAreaControllerImpl.RearDisplaySessionConsumer
            )
            19 -> ExtensionWindowBackendApi0.a(holder as Consumer<*>)
            20 -> CoroutineWorker.a(holder as CoroutineWorker)
            21 -> {
                val scheduler = holder as WorkScheduler
                // Hands the scheduler to a new TargetTaskRunnable with type code 15 and runs it on
                // the backend's executor, not on the current thread.
                val runnable = TargetTaskRunnable(scheduler, 15)
                scheduler.backend.executor.execute(runnable)
            }
            22 -> {
                val view = holder as SphericalGLSurfaceView
                val surface = view.h
                // Listeners are told the surface is gone only when a surface exists, and they are
                // told before it is released.
                if (surface != null) {
                    @Suppress("UNCHECKED_CAST")
                    for (listener in view.a as CopyOnWriteArrayList<SurfaceListener>) {
                        listener.owner.updateSurface(null)
                    }
                }
                val texture = view.g
                texture?.release()
                surface?.release()
                // Clearing both fields after release means a second run finds nulls and releases
                // nothing again.
                view.g = null
                view.h = null
            }
            23 -> AFa1dSDK.a(holder as AFc1zSDK)
            24 -> AFf1bSDK.a(holder as AFf1bSDK)
            25 -> AnrPlugin.a(holder as AnrPlugin)
            26 -> (holder as q0_2).a()
            27 -> (holder as DefaultTimeBar).d(false)
            28 -> (holder as StyledPlayerControlView).o()
            else -> {
                with(holder as BranchSession) {
                    // Locks the queue so its contents cannot change while they are joined and
                    // written.
                    synchronized(queue as ArrayDeque<*>) {
                        val prefs = preferences as SharedPreferences
                        // commit() writes the preferences synchronously on the running thread.
                        prefs.edit().putString(key as String?,
                            join(queue as ArrayDeque<*>, separator as String?) as String
                        ).commit()
                    }
                }
            }
        }
    }

    /**
     * Appends each element's toString() followed by the separator, so a non-empty queue yields a
     * string ending in the separator. For example, [a, b] with "," gives "a,b,", and an empty
     * queue gives an empty string.
     */
    private fun join(list: ArrayDeque<*>, separator: String?): String? {
        val sb = StringBuilder()
        for (running in list) {
            sb.append(running).append(separator)
        }
        return sb.toString()
    }


}

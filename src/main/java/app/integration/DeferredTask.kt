package app.integration

import android.content.BroadcastReceiver
import android.content.Context
import android.content.SharedPreferences
import android.util.Pair

import analytics.FormatChangeEvent
import audio.AudioEventDispatcher
import calls.CallFactory
import calls.CallRunner
import calls.CallTask
import com.belrito.base.activity.DebugLogger
import com.onesignal.core.activities.PermissionsActivity
import decoders.ReuseEvaluation
import drm.DrmEventDispatcher
import drm.DrmEventListener
import logging.Logs
import mediasource.PeriodId
import platform.PlatformInfo
import playback.ListenerHolder
import retries.RetryHandler
import tracking.TrackingStore

import org.matomo.sdk.extra.InstallReferrerReceiver

/**
 * Runnable whose meaning is chosen by kind; target, payload and extra are untyped and each branch
 * casts them to the types it expects, so a mismatch throws ClassCastException when run, not when
 * constructed.
 */
class DeferredTask(
    @JvmField val target: Any?,
    @JvmField val payload: Any?,
    @JvmField val extra: Any?,
    @JvmField val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                // Kind 0 forwards a DRM error to the owning player's analytics; payload must be an
                // android.util.Pair of a window index and a PeriodId.
                val executor = ((target as ListenerHolder).owner as PlayerComponent).analytics
                val pair = payload as Pair<*, *>
                executor.onDrmError(
                    pair.first as Int?,
                    pair.second as PeriodId?,
                    extra as Exception?
                )
            }

            1 -> {
                val trigger = target as AudioEventDispatcher
                val apiLevel = PlatformInfo.version
                val listener = trigger.listener
                val player = listener.player
                val ref = player.analytics
                val eventTime = ref.readingEventTime()
                // Event id 1009 is passed with the reading event time, which also becomes the time
                // inside FormatChangeEvent.
                ref.dispatch(
                    eventTime,
                    1009,
                    FormatChangeEvent(eventTime, payload as TrackFormat?, extra as ReuseEvaluation?)
                )
            }

            // Kind 2 reads the window index and period id from the dispatcher at run time, not
            // when the task was queued.
            2 -> {
                val dispatcher = target as DrmEventDispatcher
                val windowIndex = dispatcher.windowIndex
                val periodId = dispatcher.periodId
                (payload as DrmEventListener).onDrmError(
                    windowIndex,
                    periodId,
                    extra as Exception?
                )
            }

            3 -> PermissionsActivity.a(
                target as PermissionsActivity?,
                payload as Array<String?>?,
                extra as IntArray?
            )
            4 -> {
                val operation = target as CallTask
                val request = payload as RetryHandler
                val callback = extra as Function1<Any?, Unit?>
                // Holding the CallTask monitor keeps client, endpoint, body, scheduler and
                // listener read as one consistent set while the runner is built and started.
                synchronized(operation) {
                    CallRunner(
                        CallFactory.create(
                            operation.client, operation.endpoint, operation.body
                        ), operation.scheduler, request, operation.listener, callback
                    ).start()
                }
            }

            else -> {
                // Any kind other than 0 to 4 lands here and expects a Context, a referrer String
                // (may be null) and a BroadcastReceiver.PendingResult.
                val tag = InstallReferrerReceiver.a
                val context = target as Context
                val editor: SharedPreferences.Editor =
                    TrackingStore.getInstance(context.applicationContext).preferences.edit()
                val extras = payload as String?
                val args = arrayOfNulls<Any>(1)
                args[0] = extras
                // apply() writes asynchronously; the value is queued before the receiver is
                // finished.
                editor.putString("referrer.extras", extras).apply()
                Logs.tag(tag)
                // finish() must come last and run exactly once; until then the broadcast stays
                // pending.
                DebugLogger.debug(args)
                (extra as BroadcastReceiver.PendingResult).finish()
            }
        }
    }
}

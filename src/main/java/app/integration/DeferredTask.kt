/*
 * A Runnable carries three untyped values and a kind code, and run() does one deferred action
 * picked by kind. Kinds 0 and 2 report a DRM error to player analytics, kind 1 sends a
 * format-change event, and kind 3 hands permission results to PermissionsActivity. Kind 4 builds
 * and runs a RetryScheduler, and every other kind stores install-referrer extras and finishes a
 * broadcast. The creator must supply target, payload and extra with the types that kind casts them
 * to.
 */
package app.integration

import android.content.BroadcastReceiver
import android.content.Context
import android.content.SharedPreferences
import android.util.Pair

import app.dispatch.MediaPeriodKey
import calls.CallFactory
import calls.CallTask
import com.belrito.base.activity.LogHelper
import com.onesignal.core.activities.PermissionsActivity
import decoder.DecoderReuseInfo
import events.EventSource
import listeners.ListenerEntry
import logging.Logger
import platform.BuildConfigs
import player.AnalyticsCollector
import player.PlayerSession
import player.TrackFormat
import playeranalytics.FormatChangedEvent
import renderer.RendererEventDispatcher
import retry.RetryPolicy
import scheduler.RetryScheduler
import tracking.TrackingStore

import org.matomo.sdk.extra.InstallReferrerReceiver

/**
 * The fields are untyped. If the values do not match the types that run() expects for kind, the
 * cast fails when the task runs, not when it is built.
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
                // android.util.Pair of a window index and a MediaPeriodKey.
                val executor = ((target as ListenerEntry).owner as PlayerSession).analyticsCollector
                val pair = payload as Pair<*, *>
                executor.onDrmError(
                    pair.first as Int?,
                    pair.second as MediaPeriodKey?,
                    extra as Exception?
                )
            }

            1 -> {
                val trigger = target as RendererEventDispatcher
                val apiLevel = BuildConfigs.sdkVersion
                val listener = trigger.listener
                val player = listener.player
                val ref = player.analyticsCollector
                val eventTime = ref.currentEventTime()
                // Event id 1009 is passed with the reading event time, which also becomes the time
                // inside FormatChangedEvent.
                ref.sendEvent(
                    eventTime,
                    1009,
                    FormatChangedEvent(eventTime, payload as TrackFormat?, extra as DecoderReuseInfo?)
                )
            }

            // Unlike kind 0, the window index and period key come from the EventSource, and the
            // analytics collector comes from payload.
            2 -> {
                val dispatcher = target as EventSource
                val windowIndex = dispatcher.windowIndex
                val periodId = dispatcher.periodKey as MediaPeriodKey?
                (payload as AnalyticsCollector).onDrmError(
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
            // Kind 4 expects a CallTask, a RetryPolicy and a one-argument callback.
            4 -> {
                val operation = target as CallTask
                val request = payload as RetryPolicy
                val callback = extra as Function1<Any?, Unit?>
                // The task's scheduler, listener, client, endpoint and body are read while holding
                // the CallTask's monitor. execute() also runs under that lock, so other code
                // synchronizing on the same task waits for it.
                synchronized(operation) {
                    RetryScheduler(
                        request, operation.scheduler, operation.listener, CallFactory.create(
                            operation.client, operation.endpoint, operation.body
                        ), callback
                    ).execute()
                }
            }

            else -> {
                // Every kind not matched above, such as 5, lands here. target must be a Context,
                // payload the extras string, and extra the PendingResult.
                val tag = InstallReferrerReceiver.a
                val context = target as Context
                val editor: SharedPreferences.Editor =
                    TrackingStore.getInstance(context.applicationContext).preferences.edit()
                val extras = payload as String?
                val args = arrayOfNulls<Any>(1)
                args[0] = extras
                // apply() writes the extras under "referrer.extras" without blocking. A null
                // payload stores null for that key.
                editor.putString("referrer.extras", extras).apply()
                Logger.tag(tag)
                // Logs through LogHelper.debug with the extras wrapped in a one-element array.
                LogHelper.debug(args)
                (extra as BroadcastReceiver.PendingResult).finish()
            }
        }
    }
}

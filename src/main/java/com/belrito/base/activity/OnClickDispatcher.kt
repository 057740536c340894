/*
 * Runs one of several click actions, chosen by the integer type fixed at construction and applied
 * to an untyped target that is cast to whatever that type expects. Types 0 to 5 send a back press
 * to a specific activity. Type 6 clicks the first row of a list, 7 runs a guarded button click
 * with optional event logging, and 8 passes an item-list holder's position to AppUtils. Any other
 * value posts an ItemEvent on the default EventBus. A type paired with the wrong target fails with
 * a ClassCastException only when the view is clicked.
 */
package com.belrito.base.activity

import android.view.View
import android.widget.ListView
import clickevents.ItemEvent
import clickevents.ItemHolder
import com.facebook.FacebookButtonBase
import com.belrito.base.util.AppUtils
import com.belrito.theme3.adapter.Theme3ItemListAdapter
import crashguard.CrashGuard
import eventlog.ButtonEventLogger
import org.greenrobot.eventbus.EventBus
import sdkconfig.SdkConfig

/** Click listener shared by several screens; [type] selects the action run on [target]. */
class OnClickDispatcher(
    @JvmField val target: Any?,
    @JvmField val type: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            0 -> { (target as CommonProfileDetailActivity).onBackPressed() }
            1 -> { (target as CommonShowPhotoActivity).onBackPressed() }
            2 -> { (target as CustomizeProductDetailActivity).onBackPressed() }
            3 -> { (target as ExternalVideoActivity).onBackPressed() }
            4 -> { (target as SizeGuideActivity).onBackPressed() }
            5 -> { (target as Theme2ShowPhotoActivity).onBackPressed() }
            6 -> {
                val list = target as ListView
                // Simulates a tap on row 0: the adapter builds that row's view fresh, with no
                // convertView or parent, instead of taking a visible child, and the call passes
                // the adapter's id for that row.
                list.performItemClick(list.adapter.getView(0, null, null), 0, list.adapter.getItemId(0))
            }
            7 -> {
                val button = target as FacebookButtonBase
                // There are two guard levels: the class-wide check skips the whole click, while
                // the per-instance check skips only the logging, and each level's failures go to
                // CrashGuard with the matching scope.
                if (!CrashGuard.isDisabled(FacebookButtonBase::class.java)) {
                    try {
                        val context = button.context
                        if (!CrashGuard.isDisabled(button)) {
                            try {
                                val logger = ButtonEventLogger(context, null)
                                val eventName = button.b_2
                                if (SdkConfig.isLoggingEnabled()) {
                                    logger.logEvent(null, eventName)
                                }
                            } catch (e: Throwable) {
                                // Catching here means a logging failure still lets the click be
                                // forwarded below.
                                CrashGuard.handleThrowable(button, e)
                            }
                        }
                        // Because onClick returns Unit, c_2 receives the click only when d is
                        // null.
                        button.d?.onClick(view) ?: run {
                            button.c_2?.onClick(view)
                        }
                    } catch (e: Throwable) {
                        CrashGuard.handleThrowable(FacebookButtonBase::class.java, e)
                    }
                }
            }
            8 -> {
                val holder = target as Theme3ItemListAdapter.ItemListHolder
                AppUtils.handleItemClick(
                    holder.adapter.activity,
                    holder.items,
                    holder.adapterPosition,
                    arrayOf(""),
                    "itemList"
                )
            }
            else -> {
                EventBus.getDefault().post(
                    ItemEvent().apply { value = (target as ItemHolder).value }
                )
            }
        }
    }
}

/*
 * Runs one of two deferred actions, chosen by the constructor. For a UriTagKey it releases the key
 * through KeyRegistry, passing along the stored skip flag; for a layout it only clears skip.
 */
package app.tasks

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import crashguard.CrashGuard

class ReleaseTask : Runnable {
    val type: Int
    val target: Any?
    var skip = false

    constructor(target: AspectRatioFrameLayout?) {
        type = 1
        this.target = target
    }

    constructor(key: UriTagKey, skip: Boolean) {
        type = 0
        target = key
        this.skip = skip
    }

    override fun run() {
        when (type) {
            0 -> {
                // failures go to the crash guard instead of propagating
                if (!CrashGuard.isDisabled(this)) {
                    try {
                        // The disabled check is repeated inside the outer try, so a throw from
                        // isDisabled itself also reaches the guard.
                        if (!CrashGuard.isDisabled(this)) {
                            try {
                                KeyRegistry.release(target as UriTagKey, skip)
                            } catch (e: Throwable) {
                                CrashGuard.handleThrowable(this, e)
                            }
                        }
                    } catch (t: Throwable) {
                        CrashGuard.handleThrowable(this, t)
                    }
                }
            }

            else -> {
                skip = false
            }
        }
    }
}

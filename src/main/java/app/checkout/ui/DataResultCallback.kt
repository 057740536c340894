/*
 * Routes one asynchronous result to a handler chosen by callbackId, which is fixed at construction
 * together with a target and two arguments whose expected types depend on that id. Most branches
 * cast the stored values and hand them, with the result array and flag, to a runnable on the UI
 * thread. They get there either through the target activity's runOnUiThread or through a Handler
 * on the main looper. Branch 0 instead chains a profile update when the flag is true. The fallback
 * branch parses share-target items and reports them synchronously to a forwarded ResultCallback.
 */
package app.checkout.ui

import android.os.Handler
import android.os.Looper
import app.tasks.CallbackRunnable
import com.belrito.base.activity.BaseProductDetailActivity
import com.belrito.base.activity.IntegrationSearchFilterActivity
import com.belrito.base.fragment.CommonEditProfileFragment
import com.belrito.base.model.ShareTarget
import com.belrito.base.service.BasketService
import com.belrito.base.util.ProductListCallback as LoginCallback
import com.belrito.base.service.ProductService
import com.belrito.base.service.ResultCallback
import com.belrito.base.util.ShareTargetItems
import com.belrito.base.view.TouchyWebView
import io.swagger.client.model.InitialDataConfigDto
import org.json.JSONObject

/**
 * Nothing checks the constructor values early: a target or argument of the wrong type for its
 * callbackId throws ClassCastException only at the cast inside onResult.
 */
class DataResultCallback(
    private val target: Any?,
    private val argument: Any?,
    private val secondArgument: Any?,
    private val callbackId: Int
) : ResultCallback {

    override fun onResult(os: Array<Any?>?, z: Boolean) {
        val receiver = target
        val secondArg = secondArgument
        val arg = argument

        when (callbackId) {
            0 -> {
                val fragment = receiver as CommonEditProfileFragment
                if (z) {
                    // When the flag is true, the two stored strings go on to the profile update,
                    // with the fragment and id 1 in the next callback; otherwise an alert runnable
                    // gets the array.
                    BasketService.updateProfile(
                        fragment.getSafeContext(),
                        arg as String,
                        secondArg as String,
                        ProfileUpdateCallback(fragment, 1)
                    )
                } else {
                    fragment.requireActivity().runOnUiThread(
                        ProfileUpdateAlert(fragment, os, 2)
                    )
                }
            }

            1 -> {
                val s = arg as String
                val view = secondArg as TouchyWebView
                (receiver as BaseProductDetailActivity).runOnUiThread(
                    CallbackRunnable(z, receiver, os, s, view, 1)
                )
            }

            2 -> {
                val activity = receiver as IntegrationSearchFilterActivity
                activity.runOnUiThread(
                    CallbackRunnable(activity, z, os, arg as String, secondArg as LoginCallback, 2)
                )
            }

            3 -> {
                // Unlike branch 4, nothing is cast here, so the target and both arguments reach
                // the runnable exactly as stored.
                Handler(Looper.getMainLooper()).post(
                    CallbackRunnable(z, receiver, os, arg, secondArg, 4)
                )
            }

            4 -> {
                val service = receiver as ProductService
                Handler(Looper.getMainLooper()).post(
                    CallbackRunnable(service, z, os, arg as ArrayList<*>, secondArg as InitialDataConfigDto, 5)
                )
            }

            else -> {
                val shareTarget = arg as ShareTarget
                val callback = secondArg as ResultCallback
                if (z) {
                    // Because of os!!, a call with the flag true must carry a non-null array whose
                    // first element is a JSONObject; the target must be the list passed to
                    // parseItems.
                    val parsed = ShareTargetItems.parseItems(os!![0] as JSONObject, receiver as ArrayList<*>)
                    ShareTargetItems.applyItems(shareTarget, parsed)
                    callback.onResult(arrayOf(shareTarget), true)
                } else {
                    // On failure the share target goes back unmodified, so the callback receives
                    // the same object either way and must decide by the flag.
                    callback.onResult(arrayOf(shareTarget), false)
                }
            }
        }
    }
}

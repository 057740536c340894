/*
 * Dispatches one asynchronous ResultCallback result to a screen-specific action chosen by
 * callbackId, with target holding the screen object that id expects. Most branches only cast
 * target and post a runnable onto the UI thread, tagged with its own discriminator number. They
 * post either through runOnUiThread or through a main-looper Handler. Branch 0 does its work
 * inline: it appends a page of blog posts to CommonBlogFragment and re-arms its scroll listener.
 * Branch 14 turns a cart-related result into an alert, or into a CartEvent plus a success dialog.
 * Branch 18 passes the raw result to CommonBasketActivity.presentCheckout.
 */
package app.checkout.ui

import org.greenrobot.eventbus.EventBus

import android.os.Handler
import android.os.Looper
import android.view.View
import storefront.StockErrorCode as CartErrorCode
import camera.TaskRunnable
import events.CartEvent
import app.productdetail.Theme3MainSetupTask
import app.tasks.TargetTaskRunnable
import app.tasks2.DispatchRunnable
import com.belrito.base.R
import com.belrito.base.activity.ActivityActionRunnable
import com.belrito.base.activity.ActivityCallbackHolder
import com.belrito.base.activity.AddressResultRunnable
import com.belrito.base.activity.BaseProductDetailActivity
import com.belrito.base.activity.CommonBasketActivity
import com.belrito.base.activity.CommonCALoginActivity
import com.belrito.base.activity.CommonChooseAdressActivity
import com.belrito.base.activity.CommonLoginActivity
import com.belrito.base.activity.CommonMultiStoreListActivity
import com.belrito.base.activity.CommonOrderNoteActivity
import com.belrito.base.activity.DetailTabDescriptionActivity
import com.belrito.base.activity.LoginUiRunnable
import com.belrito.base.activity.BelritoBaseActivity
import com.belrito.base.fragment.CommonBlogFragment
import com.belrito.base.fragment.CommonProfileFragment
import com.belrito.base.fragment.CommonShippingFragment
import com.belrito.base.fragment.TolstoyFragment
import com.belrito.base.service.ResultCallback
import com.belrito.base.util.AlertDialogHelper
import com.belrito.theme3.activity.Theme3MainActivity
import com.belrito.theme3.activity.Theme3MainTabbarActivity
import com.belrito.theme3.activity.Theme3ProductDetailActivity

/**
 * target is typed Any and cast separately in each branch, so a target that does not match its
 * callbackId throws ClassCastException at that cast.
 */
class ResponseHandler(
    private val target: Any,
    private val callbackId: Int
) : ResultCallback {
    override fun onResult(os: Array<Any>?, z: Boolean) {
        when (this.callbackId) {
            0 -> {
                val fragment = target as CommonBlogFragment
                io.realm.RealmList<Any>()
                // With the flag true and a non-empty array, os[0] is the page of posts, os[1] an
                // optional cursor string and os[2] an optional hasNext flag. A null entry keeps
                // the fragment's previous value.
                if (z && os != null && os.isNotEmpty()) {
                    val posts = os[0] as io.realm.RealmList<*>
                    val cursor = os[1]
                    if (cursor != null) {
                        fragment.cursor = cursor as String
                    }
                    val hasNext = os[2]
                    if (hasNext != null) {
                        fragment.hasNext = hasNext as Boolean
                    }
                    // An empty page shows the empty view even if earlier pages are still listed,
                    // and leaves isRefresh unchanged.
                    if (posts.size == 0) {
                        fragment.emptyView.visibility = View.VISIBLE
                    } else {
                        fragment.emptyView.visibility = View.GONE
                        val newPosts = os[0] as io.realm.RealmList<*>
                        val adapter = fragment.blogAdapter
                        fragment.blogList.addAll(newPosts)
                        // A refresh redraws everything; otherwise only the appended range is
                        // announced. Example: 20 posts already held plus 10 new gives
                        // blogList.size 30 and notifyItemRangeInserted(20, 10).
                        if (fragment.isRefresh) {
                            adapter.notifyDataSetChanged()
                        } else {
                            adapter.notifyItemRangeInserted(fragment.blogList.size - newPosts.size, newPosts.size)
                        }
                        fragment.isRefresh = false
                    }
                } else if (fragment.blogList.size <= 0) {
                    fragment.emptyView.visibility = View.VISIBLE
                }
                // Clearing before adding leaves exactly one BlogScrollListener. isLoading is reset
                // last, on every path, so the next scroll can request another page.
                fragment.recyclerView.clearOnScrollListeners()
                fragment.recyclerView.addOnScrollListener(BlogScrollListener(fragment))
                fragment.isLoading = false
            }

            1 -> {
                // No cast happens here: target goes to DispatchRunnable as is, and the main-looper
                // Handler reaches the UI thread without needing an activity.
                Handler(Looper.getMainLooper()).post(DispatchRunnable(z, this.target, os, 3))
            }

            // A fragment's activity is nullable; when the fragment is detached, ?. skips the call
            // and this result is dropped.
            2 -> {
                (target as CommonProfileFragment).activity?.runOnUiThread(
                    TaskRunnable(
                        this.target,
                        z,
                        2
                    )
                )
            }

            3 -> {
                (target as CommonShippingFragment).activity?.runOnUiThread(
                    ShippingResultRunnable(this.target, z, os, 0)
                )
            }

            // requireActivity throws IllegalStateException when the fragment is detached, whereas
            // branches 2 and 3 silently drop the result.
            4 -> {
                (target as TolstoyFragment).requireActivity().runOnUiThread(
                    DispatchRunnable(
                        this.target,
                        z,
                        os,
                        4
                    )
                )
            }

            5 -> {
                (target as BaseProductDetailActivity).runOnUiThread(
                    TaskRunnable(
                        z,
                        this.target,
                        5
                    )
                )
            }

            6 -> {
                (target as CommonCALoginActivity).runOnUiThread(
                    DispatchRunnable(
                        z,
                        this.target,
                        os,
                        10
                    )
                )
            }

            7 -> {
                // The adapter is the target here, and the activity it holds supplies the UI
                // thread.
                val adapter = target as CommonChooseAdressActivity.AddressAdapter
                val runnable = AddressResultRunnable(adapter, z, os, 1)
                adapter.activity.runOnUiThread(runnable)
            }

            8 -> {
                val activity = target as CommonLoginActivity
                // Only the activity and id 4 are passed; the flag and array are not used in this
                // branch.
                activity.runOnUiThread(LoginUiRunnable(activity, 4))
            }

            9 -> {
                (target as CommonMultiStoreListActivity).runOnUiThread(
                    DispatchRunnable(
                        z,
                        os,
                        this.target,
                        14
                    )
                )
            }

            10 -> {
                val activity = target as CommonOrderNoteActivity
                activity.runOnUiThread(DispatchRunnable(activity, z, os, 15))
            }

            11 -> {
                (target as DetailTabDescriptionActivity).runOnUiThread(
                    TaskRunnable(
                        this.target,
                        z,
                        10
                    )
                )
            }

            12 -> {
                // The holder only provides the activity; the runnable receives just the flag and
                // the array.
                val holder = target as ActivityCallbackHolder
                val runnable = TaskRunnable(z, os, 11)
                holder.activity.runOnUiThread(runnable)
            }

            13 -> {
                // The flag and array are ignored; only the target reaches the runnable.
                Handler(Looper.getMainLooper()).post(TargetTaskRunnable(target, 10))
            }

            14 -> {
                val baseActivity: BelritoBaseActivity = target as BelritoBaseActivity

                // On success, a non-empty array means os[0] is shown as alert text with action 5
                // on OK. A null or empty array posts a CartEvent on the default EventBus and shows
                // the success dialog.
                if (z) {
                    if (os != null && os.isNotEmpty()) {
                        AlertDialogHelper(baseActivity).showAlert(
                            os[0].toString(),
                            baseActivity.getString(R.string.button_title_ok),
                            ActivityActionRunnable(baseActivity, 5)
                        )
                        return
                    } else {
                        EventBus.getDefault().post(CartEvent())
                        AlertDialogHelper(baseActivity).showSuccess()
                        return
                    }
                }

                // Otherwise the os[0] text (or the generic error text without one) is shown, and
                // MERCHANDISE_OUT_OF_STOCK in os[1] selects action 6 instead of 7.
                if (os == null || os.size <= 1 || os[1] != CartErrorCode.MERCHANDISE_OUT_OF_STOCK) {
                    // Example: os = ["Failed"] has size 1 and comes here with action 7. os =
                    // ["Sold out", MERCHANDISE_OUT_OF_STOCK] goes to the else branch with action
                    // 6.
                    AlertDialogHelper(baseActivity).showAlert(
                        os?.firstOrNull()?.toString() ?: baseActivity.getString(R.string.ann_error_has_occured),
                        baseActivity.getString(R.string.button_title_ok),
                        ActivityActionRunnable(baseActivity, 7)
                    )
                    return
                } else {
                    // Reached only with at least two entries, so os[0] exists and its text is
                    // shown.
                    AlertDialogHelper(baseActivity).showAlert(
                        os[0].toString(),
                        baseActivity.getString(R.string.button_title_ok),
                        ActivityActionRunnable(baseActivity, 6)
                    )
                    return
                }
            }

            15 -> {
                val activity = target as Theme3MainActivity
                // Only the activity and id 2 reach Theme3MainSetupTask; the flag and array are not
                // passed.
                activity.runOnUiThread(Theme3MainSetupTask(activity, 2))
            }

            16 -> {
                (target as Theme3MainTabbarActivity).runOnUiThread(
                    com.google.firebase.messaging.ScreenActionRunnable(
                        this.target,
                        25
                    )
                )
            }

            // The basket's prepared checkout (CheckoutGateCallback 2): os[0] is its URL.
            18 -> {
                val activity = target as CommonBasketActivity
                // The lambda hands the flag and the possibly null array straight to
                // presentCheckout on the UI thread.
                activity.runOnUiThread { activity.presentCheckout(z, os) }
            }

            else -> {
                // Every other callbackId above 16 lands here.
                val activity = target as Theme3ProductDetailActivity
                // Ids 0 to 16 and 18 have their own branches, so 17 and any negative id also land
                // here and need a Theme3ProductDetailActivity target.
                activity.runOnUiThread(DispatchRunnable(activity, z, os, 22))
            }
        }
    }
}

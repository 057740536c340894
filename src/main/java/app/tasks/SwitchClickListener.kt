/*
 * Turns a view click into one of thirty actions chosen by the kind given at construction. Each
 * branch casts target to the type that kind expects, so a mismatched pair throws
 * ClassCastException on click, and any kind below 0 or above 28 lands in the final branch. Most
 * branches close or step back from a screen, some open another screen with a request code, and the
 * player branches copy the current track parameters, change one track type and apply the result.
 * No state is kept between clicks beyond the two constructor values.
 */
package app.tasks

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.ui.E_2
import com.google.android.exoplayer2.ui.H_2
import com.google.android.exoplayer2.ui.Q_2
import com.google.android.exoplayer2.ui.StyledPlayerControlView
import com.google.android.exoplayer2.ui.o_2
import com.google.android.exoplayer2.ui.s
import com.google.android.exoplayer2.ui.z_2
import com.belrito.BelritoApplication
import com.belrito.base.activity.CaptureActivityPortrait
import com.belrito.base.activity.CommonBlogActivity
import com.belrito.base.activity.CommonCategoryActivity
import com.belrito.base.activity.CommonChooseLanguageAndCurrencyActivity
import com.belrito.base.activity.CommonCreateOrderActivity
import com.belrito.base.activity.CommonFiltersActivity
import com.belrito.base.activity.CommonLoyaltyActivity
import com.belrito.base.activity.CommonMultiStoreListActivity
import com.belrito.base.activity.CommonOrderDetailActivity
import com.belrito.base.activity.CommonOrderListActivity
import com.belrito.base.activity.CommonOrderTrackInfoActivity
import com.belrito.base.activity.CommonPolicyInfoActivity
import com.belrito.base.activity.BelritoBaseActivity
import com.belrito.base.activity.chat.ChatListScreen
import com.belrito.base.adapter.CommonBasketAdapter
import com.belrito.base.adapter.CommonGroupMenuAdapter
import com.belrito.base.adapter.SellingPlanGroupAdapter
import com.belrito.base.fragment.AllCollectionType2Fragment
import com.belrito.base.fragment.AllCollectionType2SubFragment
import com.belrito.base.fragment.AllCollectionType3Fragment
import com.belrito.base.fragment.AllCollectionType4Fragment
import com.belrito.base.fragment.BaseListFragment
import com.belrito.base.fragment.CommonProfileFragment
import com.belrito.base.fragment.ProductSubscriptionBottomSheetFragment
import com.belrito.base.fragment.VariantType2InfoBottomSheetFragment
import com.belrito.base.model.AppConfig
import com.belrito.base.util.AlertDialogHelper
import com.belrito.base.util.AppUtils
import com.belrito.base.util.ContentType
import app.checkout.ui.ProfileTask
import data.ProductQueries
import io.realm.Realm
import app.events.ShieldedClickHandler
import crashguard.CrashGuard
import app.media.PlayerBase
import app.tracks.TrackParamsBuilder
import java.io.Serializable
import java.util.Locale

// Click listener shared by many views; kind selects how the target reacts.
class SwitchClickListener(
    val target: Any,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> (target as CancelableDialog)
                .cancel()

            1 -> (target as ShieldedClickHandler)
                .run {
                    // Skipped while the crash shield has disabled this class; failures are reported to it.
                    if (!CrashGuard.isDisabled(ShieldedClickHandler::class.java)) {
                        try {
                            handleClick()
                        } catch (e: Throwable) {
                            // Catching Throwable rather than Exception means errors are handed to
                            // the guard too, and the click then returns normally instead of
                            // propagating.
                            CrashGuard.handleThrowable(ShieldedClickHandler::class.java, e)
                        }
                    }
                }

            2 -> (target as ChatListScreen)
                .onBackPressed()

            // The adapter's context must be a BelritoBaseActivity, or the cast throws.
            3 -> (target as CommonBasketAdapter)
                .run { (context as BelritoBaseActivity).onBackPressed() }

            4 -> (target as CommonGroupMenuAdapter)
                .run {
                    val intent = Intent(activity, CommonChooseLanguageAndCurrencyActivity::class.java)
                    // The second argument 900 is the request code, and the launch goes through the
                    // adapter's activity rather than the adapter.
                    activity.startActivityForResult(intent, 900)
                }

            5 -> (target as AllCollectionType2Fragment)
                .run {
                    // Only the type and content type are set; all four id arguments are null,
                    // unlike kinds 6 to 8, which pass a category.
                    AppUtils.openSearchResults(currentContext(), "TYPE1", null, null, null, null, ContentType.PRODUCT.toString())
                }

            6 -> (target as AllCollectionType2SubFragment)
                .run {
                    // A null collectionId or a category that ProductQueries does not find gives a
                    // null categoryId, so that search is the same as the unfiltered one in kind 5.
                    val categoryId = collectionId?.let { ProductQueries.findCategory(Realm.getDefaultInstance(), it) }?.getCategoryID()
                    AppUtils.openSearchResults(currentContext(), "TYPE1", null, categoryId, null, null, ContentType.PRODUCT.toString())
                }

            7 -> (target as AllCollectionType3Fragment)
                .run {
                    // Same category lookup and search as kind 6, for a different fragment type.
                    val categoryId = collectionId?.let { ProductQueries.findCategory(Realm.getDefaultInstance(), it) }?.getCategoryID()
                    AppUtils.openSearchResults(currentContext(), "TYPE1", null, categoryId, null, null, ContentType.PRODUCT.toString())
                }

            8 -> (target as AllCollectionType4Fragment)
                .run {
                    val categoryId = collectionId?.let { ProductQueries.findCategory(Realm.getDefaultInstance(), it) }?.getCategoryID()
                    AppUtils.openSearchResults(currentContext(), "TYPE1", null, categoryId, null, null, ContentType.PRODUCT.toString())
                }

            9 -> (target as BaseListFragment)
                .run {
                    // Builds the filter screen's intent from the fragment's current filter,
                    // category and sort state and starts it with request code 100.
                    val intent = Intent(context, CommonFiltersActivity::class.java).apply {
                        // The cast succeeds only if the filter list implements Serializable.
                        shopifyFilters?.let { putExtra("allShopifyFilterList", it as Serializable) }
                        if (AppConfig.isIntegrationEnabled("shopifyFilter")) {
                            // The highest price is computed from the filters only on a click where
                            // recalculateMaxValue is true; clearing the flag makes later clicks
                            // reuse the stored maxValue until something sets it again.
                            if (recalculateMaxValue) {
                                maxValue = AppUtils.findMaxPrice(shopifyFilters)
                            }
                            recalculateMaxValue = false

                            // A null maxValue counts as 0, so only a positive price is sent; for
                            // example 0.0 or null leaves the extra out.
                            if ((maxValue ?: 0.0f) > 0) {
                                putExtra("maxValue", maxValue)
                            }
                        }
                        if (!TextUtils.isEmpty(categoryId)) {
                            putExtra("categoryId", categoryId)
                        }
                        if (!TextUtils.isEmpty(categoryName)) {
                            putExtra("categoryName", categoryName)
                        }
                        selectedFilters?.let { putExtra("selectedFilterList", it) }
                        selectedSortKey?.let { putExtra("selectedSortKey", it) }
                        // With caching on, the response goes into shared preferences as a string
                        // through apply(), which writes asynchronously, rather than into the
                        // intent.
                        if (AppConfig.isResponseCachingEnabled()) {
                            responseObject?.let {
                                BelritoApplication.instance.preferences
                                    .edit()
                                    .putString("responseObject", it.toString())
                                    .apply()
                            }
                        }
                        if (!TextUtils.isEmpty(categoryId)) {
                            // Putting the same key again replaces the raw id added above, so the
                            // intent carries the formatted id whenever one is present.
                            putExtra("categoryId", AppUtils.formatCategoryId(categoryId))
                        }
                    }
                    startActivityForResult(intent, 100)
                }

            10 -> (target as CommonProfileFragment)
                .run {
                    // The confirm action is a ProfileTask of kind 0 on this fragment; the logout
                    // title also serves as the confirm button text, and both button labels are
                    // uppercased in the default locale.
                    AlertDialogHelper(currentContext())
                        .showConfirmDialog(
                            BelritoApplication.instance.resources.getString(com.belrito.base.R.string.alert_title_logout),
                            BelritoApplication.instance.resources.getString(com.belrito.base.R.string.logout_alert_message),
                            ProfileTask(this, 0),
                            BelritoApplication.instance.resources.getString(com.belrito.base.R.string.alert_title_logout).uppercase(Locale.getDefault()),
                            BelritoApplication.instance.resources.getString(com.belrito.base.R.string.button_title_cancel).uppercase(Locale.getDefault())
                        )
                }

            11 -> (target as ProductSubscriptionBottomSheetFragment)
                .dismiss()

            // The RecyclerView's adapter must be a SellingPlanGroupAdapter; its selected plan is
            // cleared before addToCart, so that call sees a null selling plan.
            12 -> (target as RecyclerView)
                .run {
                    (adapter as SellingPlanGroupAdapter).selectedSellingPlan = null
                    (adapter as SellingPlanGroupAdapter).addToCart()
                }

            13 -> (target as VariantType2InfoBottomSheetFragment)
                .dismiss()

            14 -> StyledPlayerControlView
                .a(target as StyledPlayerControlView)

            15 -> (target as z_2)
                .run {
                    val player = c.n0
                    // With no player, or one that does not report command 29 as available,
                    // return@run leaves only this branch and nothing changes; the player must be a
                    // PlayerBase or the cast throws.
                    if (player == null || !(player as PlayerBase).isCommandAvailable(29)) {
                        return@run
                    }
                    // Starting from the current parameters keeps the settings for other track
                    // types; only the overrides of type 1 are cleared and type 1 re-enabled before
                    // applying.
                    val params = player.currentTrackParameters()
                    val builder = TrackParamsBuilder(params)
                    builder.clearOverrides(1)
                    builder.enableTrackType(1)
                    player.applyTrackParameters(builder.build())
                    val string = c.resources.getString(s.exo_track_selection_auto)
                    c.f.b[1] = string
                    c.k.dismiss()
                }

            16 -> (target as E_2)
                .run {
                    // The row position chooses the call: 0 passes g and 1 passes i, each with C,
                    // while any other position, for example 2, dismisses k without calling e.
                    val position = adapterPosition
                    d.run {
                        val view = C

                        if (position == 0) {
                            e(g, view)
                        } else if (position == 1) {
                            e(i, view)
                        } else {
                            k.dismiss()
                        }
                    }
                }

            17 -> (target as H_2)
                .run {
                    val player = c.n0
                    if (player == null || !(player as PlayerBase).isCommandAvailable(29)) {
                        return@run
                    }
                    // Same guard and copy of the current parameters as kind 15, but for type 3 the
                    // overrides are cleared and text tracks disabled, and no label is stored
                    // before dismissing.
                    val params = player.currentTrackParameters()
                    val builder = TrackParamsBuilder(params)
                    builder.clearOverrides(3)
                    builder.disableTextTracks()
                    player.applyTrackParameters(builder.build())
                    c.k.dismiss()
                }

            18 -> (target as Q_2)
                .run {
                    // g() runs on every click; the view id then decides whether q or r is started,
                    // and a null view or one with neither id stops after g().
                    g()

                    // Here view is the onClick parameter, because a function parameter takes
                    // precedence over members of the run receiver.
                    if (view?.id == o_2.exo_overflow_show) {
                        q.start()
                        return@run
                    }
                    if (view?.id == o_2.exo_overflow_hide) {
                        r.start()
                    }
                }

            19 -> (target as CaptureActivityPortrait)
                .onBackPressed()

            20 -> (target as CommonBlogActivity)
                .onBackPressed()

            21 -> (target as CommonCategoryActivity)
                .onBackPressed()

            // Kinds 22, 28 and the final branch call finish() directly, so any back handling those
            // activities define in onBackPressed is not run.
            22 -> (target as CommonCreateOrderActivity)
                .finish()

            23 -> (target as CommonFiltersActivity)
                .onBackPressed()

            24 -> (target as CommonLoyaltyActivity)
                .onBackPressed()

            25 -> (target as CommonMultiStoreListActivity)
                .run {
                    // commit() writes synchronously and returns whether the write succeeded; only
                    // then is RESULT_OK set and the activity finished, so a failed write leaves
                    // the screen open with no result.
                    if (BelritoApplication.instance.preferences.edit().putString(
                            "multiStoreSelectedStore",
                            selectedStore.id
                        ).commit()
                    ) {
                        setResult(Activity.RESULT_OK)
                        finish()
                    }
                }

            26 -> (target as CommonOrderDetailActivity)
                .onBackPressed()

            27 -> (target as CommonOrderListActivity)
                .onBackPressed()

            28 -> (target as CommonOrderTrackInfoActivity)
                .finish()

            else -> (target as CommonPolicyInfoActivity)
                .finish()
        }
    }
}

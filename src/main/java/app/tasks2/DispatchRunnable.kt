/*
 * Carries out one deferred step, chosen by an integer kind, as a Runnable, usually to react to the
 * result of a network, database or dialog action. Each instance stores a target, an argument, a
 * success flag and the kind. run() casts target and argument to whatever types the chosen branch
 * expects, so the caller must pair each kind with matching objects or the cast throws. In most
 * branches the flag picks the success path. Where there is a failure path, argument is often an
 * array whose first element is an error message. The branches open product detail screens, refresh
 * list adapters, show alerts, load HTML into web views or write to Realm.
 */
package app.tasks2

import android.app.Activity
import android.app.AlertDialog
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Binder
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.constraintlayout.core.state.b
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.work.impl.Processor
import androidx.work.impl.model.WorkGenerationalId
import app.analytics.AnalyticsTracker
import app.callbacks.IndexedCallback
import app.checkout.ui.ActionClickListener
import app.checkout.ui.ResponseHandler
import app.checkout.ui.ReviewDialogHolder
import data.ProductQueries
import app.dispatch.IndexedRunnable
import app.labels.CustomTexts
import app.listener.DrawableIds
import app.listener.StringIds
import app.messaging.MessagingPrefs
import app.productlist.ProductItemHolder
import app.social.AppSocialMedia
import app.listener.ResourceIds
import tracking.AnalyticsManager
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.messaging.ScreenActionRunnable
import com.belrito.BelritoApplication
import com.belrito.base.activity.BasketCheckoutEventProcessor
import com.belrito.base.activity.CALoginActionRunnable
import com.belrito.base.activity.CallbackDispatcher
import com.belrito.base.activity.CommonBasketActivity
import com.belrito.base.activity.CommonCALoginActivity
import com.belrito.base.activity.CommonCreateReviewListActivity
import com.belrito.base.activity.CommonForgotPasswordActivity
import com.belrito.base.activity.CommonMultiStoreListActivity
import com.belrito.base.activity.CommonOrderNoteActivity
import com.belrito.base.activity.CustomizeProductDetailActivity
import com.belrito.base.activity.ProductCategoryHolder
import com.belrito.base.activity.chat.MessageScreenActivity
import com.belrito.base.adapter.NotificationAdapter
import com.belrito.base.adapter.RecommendedProductsAdapter
import com.belrito.base.adapter.ReviewListAdapter
import com.belrito.base.fragment.CommonNotificationFragment
import com.belrito.base.fragment.TolstoyFragment
import com.belrito.base.fragment.loyalty.CommonLoyaltyFragment
import com.belrito.base.model.CategoryItem
import com.belrito.base.model.Customer
import com.belrito.base.model.Product
import com.belrito.base.model.ProductOptionsHolder
import com.belrito.base.model.ProductVariantInfo
import com.belrito.base.model.ShareTarget
import com.belrito.base.service.BasketService
import com.belrito.base.service.ProductService
import com.belrito.base.service.ServiceErrorRunnable
import com.belrito.base.util.ActionCallback
import com.belrito.base.util.AlertButtonClickListener
import com.belrito.base.util.AlertDialogHelper
import com.belrito.base.util.AppUtils
import com.belrito.base.util.BelritoAlertDialogBuilder
import com.belrito.base.util.NetworkUtil
import com.belrito.base.util.ModelConverter
import com.belrito.base.view.BelritoTextView
import com.belrito.theme3.activity.Theme3ProductDetailActivity
import com.belrito.theme3.adapter.Theme3ItemListAdapter
import com.shopify.checkoutsheetkit.CheckoutWebView

import io.realm.Realm
import io.realm.RealmList
import io.swagger.client.ApiException
import io.swagger.client.model.InitialDataConfigDto
import io.swagger.client.model.MultiStoreDto
import io.swagger.client.model.ProductReview
import io.swagger.client.model.SocialMediaDto

import java.util.ArrayList
import java.util.HashMap
import java.util.Locale

// Runs one of several deferred callbacks, selected by [kind].
class DispatchRunnable(
        @JvmField val target: Any?, @JvmField val argument: Any?, @JvmField val flag: Boolean, @JvmField val kind: Int
) : Runnable {
    /**
     * Same fields in a different parameter order; this delegates to the primary constructor, so
     * the stored values do not depend on which constructor was used.
     */
    constructor(target: Any?, flag: Boolean, argument: Any?, kind: Int) : this(target, argument, flag, kind)
    /**
     * A third ordering with the flag first; like the one above, it only reorders the arguments for
     * the primary constructor.
     */
    constructor(flag: Boolean, target: Any?, argument: Any?, kind: Int) : this(target, argument, flag, kind)

    /**
     * Picks the branch by kind. Any kind not listed below, negative or above 22, falls into the
     * else branch, which treats target as an item list holder.
     */
    override fun run() {
        when (kind) {

            // The dialog is dismissed whatever the flag is; only a positive answer goes on to the
            // detail screen.
            0 -> {
                val handler = target as ProductAlertHandler
                (argument as AlertDialog).dismiss()
                if (flag) {
                    // Resolves which activity class shows product detail, so this branch does not
                    // name a screen class itself.
                    val activityClass = AppUtils.getActivityClass("productDetail", true)
                    val context = handler.context
                    val intent = Intent(context, activityClass)
                    intent.putExtra("productId", handler.productId)
                    // A one-element id list with position 0 makes the detail screen page over just
                    // this product.
                    intent.putExtra("productIdList", arrayOf(handler.productId))
                    intent.putExtra("position", 0)
                    context.startActivity(intent)
                }
            }


            // Like kind 0, but the product comes from the adapter's list at the holder's position
            // when run() executes. Only the id list extra is set; no productId or position extras
            // are added.
            1 -> {

                val holder = target as RecommendedProductsAdapter.RecommendedProductHolder
                (argument as AlertDialog).dismiss()
                if (flag) {
                    val productIds = arrayOfNulls<String>(1)
                    val adapter = holder.adapter
                    val intent = Intent(adapter.context, AppUtils.getActivityClass("productDetail", true))
                    // The position is read at run time, so it reflects where the holder is now,
                    // not where it was when the dialog opened.
                    productIds[0] = (adapter.products[holder.adapterPosition] as Product).id
                    intent.putExtra("productIdList", productIds)
                    adapter.context.startActivity(intent)
                }
            }


            // Records one vote on a review. A true flag counts a like and false counts a dislike,
            // and each adds exactly one.
            2 -> {

                val adapter = target as ReviewListAdapter
                val review = argument as ProductReview
                if (flag) {
                    // Only the in-memory review object changes here; the full adapter refresh
                    // below redraws the new count.
                    review.likeCount = review.likeCount + 1L
                } else {
                    review.dislikeCount = review.dislikeCount + 1L
                }
                // A full refresh is used because the review's row index is not known in this
                // branch.
                adapter.notifyDataSetChanged()
            }


            // Applies one page of notifications. The array holds the page number Int at [0], a
            // RealmList of new notifications (possibly null) at [1] and the has-next-page Boolean
            // at [2]. Nothing happens when the flag is false.
            3 -> {
                if (flag) {
                    val fragment = target as CommonNotificationFragment
                    val objArray = argument as Array<Any?>
                    // On the first page a new adapter is built from the page's list. On later
                    // pages the new items are appended to the existing adapter.
                    if (fragment.isFirstLoad) {
                        val activity = fragment.activity
                        val notificationAdapter: NotificationAdapter?
                        if (activity != null) {
                            val notificationModelsNew = objArray[1] as RealmList<*>?
                            notificationAdapter = NotificationAdapter()
                            notificationAdapter.context = activity
                            notificationAdapter.notifications = notificationModelsNew
                            notificationAdapter.fullRefresh = false
                        } else {
                            // With no activity attached the adapter stays null and the recycler is
                            // not set up.
                            notificationAdapter = null
                        }
                        fragment.notificationAdapter = notificationAdapter
                        val layoutActivity = fragment.activity
                        // isFirstLoad is cleared only once the recycler is really wired up, so a
                        // page that arrives while detached is treated as a first load again next
                        // time.
                        if (layoutActivity != null) {
                            fragment.notificationRecycler.layoutManager = LinearLayoutManager(layoutActivity)
                            fragment.notificationRecycler.adapter = fragment.notificationAdapter
                            fragment.isFirstLoad = false
                        }
                    } else {
                        // Later pages do nothing to the list if no adapter was ever created.
                        val notificationAdapter = fragment.notificationAdapter
                        if (notificationAdapter != null) {
                            val notificationModelsNew = objArray[1] as RealmList<*>?
                            val notifications = notificationAdapter.notifications
                            if (notificationModelsNew != null && notifications != null) {
                                // The new page is added to the adapter's own list in place, so the
                                // adapter sees it without being given a new list.
                                notifications.addAll(notificationModelsNew)
                            }
                            when {
                                // fullRefresh wins over the range insert and redraws every row.
                                notificationAdapter.fullRefresh -> notificationAdapter.notifyDataSetChanged()
                                // The start index is taken after the append. For example, 10 old
                                // items plus 5 new gives size 15, so rows 10 to 14 are announced
                                // as inserted.
                                notificationModelsNew != null && notifications != null -> notificationAdapter.notifyItemRangeInserted(notifications.size - notificationModelsNew.size, notificationModelsNew.size)
                            }
                        }
                    }
                    // Paging state is updated even when no adapter exists. Clearing isLoading lets
                    // the next page request go ahead.
                    fragment.currentPage = objArray[0] as Int
                    fragment.isLoading = false
                    fragment.hasNextPage = objArray[2] as Boolean
                }
            }

            // The progress layout is hidden on both outcomes. On success, the first string of the
            // array is wrapped as an HTML page and shown in the fragment's web view.
            4 -> {
                val fragment = target as TolstoyFragment
                fragment.progressLy.visibility = View.GONE
                if (flag) {
                    val arrayOfString = argument as Array<*>
                    val html = AppUtils.wrapHtml(fragment.pageContext(), arrayOfString[0] as String?)
                    // The Realm instance is opened only to read the shop's domain and is closed
                    // right after the load call.
                    val realm = Realm.getDefaultInstance()
                    // Using https plus the shop domain as the base URL makes relative links and
                    // resources in the HTML resolve against the shop.
                    fragment.webView().loadDataWithBaseURL("https://" + ProductQueries.getShopInfo(realm).getDomain(), html, "text/html; charset=utf-8", "UTF-8", null)
                    realm.close()
                }
            }

            // Loads the HTML built from the first string into the loyalty fragment's web view,
            // with the same shop-domain base URL as kind 4. There is no progress view here, and
            // the failure path does nothing.
            5 -> {
                if (flag) {
                    val arrayOfString = argument as Array<*>
                    val fragment = target as CommonLoyaltyFragment
                    val html = fragment.buildHtml(arrayOfString[0] as String)
                    val realm = Realm.getDefaultInstance()
                    // The !! throws NullPointerException if the fragment's web view has not been
                    // created.
                    fragment.webView!!.loadDataWithBaseURL("https://" + ProductQueries.getShopInfo(realm).getDomain(), html, "text/html; charset=utf-8", "UTF-8", null)
                    realm.close()
                }
            }


            // Same flow as kind 0, but the product id comes from the data item bound to the
            // holder, and the context comes from the holder's owner.
            6 -> {
                val holder = target as ProductItemHolder
                (argument as AlertDialog).dismiss()
                if (flag) {
                    val itemContext = holder.itemContext
                    val context = itemContext.owner.getContext()
                    val activityClass = AppUtils.getActivityClass("productDetail", true)
                    val intent = Intent(context, activityClass)
                    // The bound item's data must be a Product, or this cast throws.
                    intent.putExtra("productId", (holder.item.data as Product).id)
                    intent.putExtra("productIdList", arrayOf((holder.item.data as Product).id))
                    intent.putExtra("position", 0)
                    itemContext.owner.getContext().startActivity(intent)
                }
            }


            // Target must be a WorkManager Processor and argument a WorkGenerationalId; both are
            // passed on together with the flag.
            7 -> {
                val workGenerationalId = argument as WorkGenerationalId
                Processor.a(target as Processor, workGenerationalId, flag)
            }

            // Sets up notification handling for this app's own process. The task is always
            // completed in the finally block, so whoever waits on it is released even if a step
            // throws.
            8 -> {
                val context = target as Context
                val taskCompletionSource = argument as TaskCompletionSource<Any?>
                try {
                    // The work is done only when the calling uid equals this app's own uid. Any
                    // other caller just gets the error log below.
                    if (Binder.getCallingUid() == context.applicationInfo.uid) {
                        val sharedPreferences = MessagingPrefs.getPreferences(context)
                        val editor = sharedPreferences.edit()
                        // The preference is written before the notification manager is touched, so
                        // it is set even if the later calls throw.
                        editor.putBoolean("proxy_notification_initialized", true)
                        editor.apply()
                        // getSystemService can return null, so the delegate check below uses a
                        // safe call.
                        val notificationManager = context.getSystemService(NotificationManager::class.java)
                        if (flag) {
                            androidx.transition.a_2.k(notificationManager)
                        } else if ("com.google.android.gms" == notificationManager?.notificationDelegate) {
                            androidx.transition.a_2.B(notificationManager)
                        }
                    } else {
                        Log.e("FirebaseMessaging", "error configuring notification delegate for package " + context.packageName)
                    }
                } finally {
                    // trySetResult does nothing if the task already has a result, so this call
                    // cannot throw for that reason.
                    taskCompletionSource.trySetResult(null)
                }
            }


            // Handles the result of a basket checkout event. The progress layout is hidden first,
            // if it exists, on either outcome.
            9 -> {
                val processor = target as BasketCheckoutEventProcessor
                val loadingView = processor.activity.progressLayout
                if (loadingView != null) {
                    loadingView.visibility = View.GONE
                }
                // On success the basket is refreshed and the checkout state reset before the items
                // and summary are reloaded, so the screen shows the refreshed data.
                if (flag) {
                    CommonBasketActivity.refreshBasket(processor.activity)
                    CommonBasketActivity.resetCheckout()
                    processor.activity.reloadBasketItems()
                    processor.activity.updateSummary()
                } else {
                    // The failure path expects exactly two elements, with a map of basket changes
                    // at index 1. Any other shape, or null, leaves the basket untouched.
                    val objArr = argument as Array<*>?
                    if (objArr != null && objArr.size == 2) {
                        // An exception from any step inside this block is caught and ignored, so
                        // run() returns normally.
                        try {
                            CommonBasketActivity.refreshBasket(processor.activity)
                            CommonBasketActivity.resetCheckout()
                            val m = objArr[1] as HashMap<String, *>
                            processor.activity.basketManager.applyChanges(m)
                            processor.activity.reloadBasketItems()
                            processor.activity.updateSummary()
                        } catch (ex: Exception) {
                        }
                    }
                }

            }

            // Handles a login result. The login tracking and the basket and customer syncs run
            // before the flag is checked, so they happen on failure too.
            10 -> {
                AnalyticsTracker.getInstance()
                AnalyticsTracker.trackLogin()
                BasketService.syncBasket()
                BasketService.syncCustomerData()
                val activity = target as CommonCALoginActivity
                if (flag) {
                    // A non-empty source decides where to go after login. With no source, the
                    // launching intent's type extra decides instead.
                    if (!TextUtils.isEmpty(activity.source)) {
                        activity.getLoadingView().visibility = View.GONE
                        if ("serviceManager" == activity.source) {
                            // The service-manager source refreshes the session and then opens the
                            // home menu screen, passing on the product, category and both variant
                            // id extras from the launching intent.
                            AppUtils.refreshSession(BelritoApplication.instance.sessionState, b(20))

                            val intent = Intent(activity, AppUtils.getActivityClass(AppUtils.getHomeMenu(), true))
                            intent.putExtra("productId", activity.intent.getStringExtra("productId"))
                            intent.putExtra("categoryId", activity.intent.getStringExtra("categoryId"))
                            intent.putExtra("shopifyProductId", activity.intent.getStringExtra("shopifyProductId"))
                            intent.putExtra("shopifyVariantId", activity.intent.getStringExtra("shopifyVariantId"))
                            activity.startActivity(intent)
                        } else {
                            if ("loyalty" == activity.source) {
                                activity.setResult(Activity.RESULT_OK)
                                activity.finish()
                            } else if (!TextUtils.isEmpty(activity.redirectTarget)) {
                                activity.finish()
                                Handler().postDelayed(CALoginActionRunnable(
                                        activity, 1
                                ), 100)
                            } else if ("order_webtonative" == activity.source) {
                                AppUtils.openOrders(activity, true)
                            } else {
                                AnalyticsManager.getInstance()
                                AnalyticsManager.logEvent("login")
                                val realm = Realm.getDefaultInstance()
                                val customer: Customer? = ProductQueries.getCustomer(realm)
                                // The screen is finished with RESULT_OK only when a stored
                                // customer with a non-empty access token exists; otherwise it
                                // stays open.
                                if (customer != null && !TextUtils.isEmpty(customer.getAccessToken())) {
                                    activity.getLoadingView().visibility = View.VISIBLE
                                    activity.getLoadingView().visibility = View.GONE
                                    activity.setResult(Activity.RESULT_OK)
                                    activity.finish()
                                }
                                realm.close()
                            }
                            // Every source except the service-manager one refreshes the session
                            // after its own handling.
                            AppUtils.refreshSession(BelritoApplication.instance.sessionState, b(20))
                        }
                    } else if (activity.intent.getStringExtra("type") != null && activity.intent.getStringExtra("type") == "productDetail") {
                        AppUtils.refreshSession(BelritoApplication.instance.sessionState, b(20))
                        activity.getLoadingView().visibility = View.GONE
                        val intent = Intent(activity, MessageScreenActivity::class.java)
                        intent.putExtra("type", "productDetail")
                        if (!TextUtils.isEmpty(activity.productId)) {
                            intent.putExtra("productId", activity.productId)
                        }
                        activity.startActivity(intent)
                        activity.finish()
                    } else {
                        // The last fallback only refreshes the session, using an indexed callback
                        // on this activity.
                        AppUtils.refreshSession(BelritoApplication.instance.sessionState, IndexedCallback(activity, 25))
                    }
                    // Set on every success path, after whichever branch ran.
                    BelritoApplication.instance.loginCompleted = true
                } else {
                    val objArr = argument as Array<*>
                    // An empty error array gives an empty message, which falls back to the generic
                    // login error text below.
                    val errorMsg = if (objArr.isEmpty()) "" else objArr[0] as String

                    val alertHelper = AlertDialogHelper(activity.getActivityContext())
                    alertHelper.showAlert(if (TextUtils.isEmpty(errorMsg))
                        activity.getString(StringIds.login_alert_message_error) else errorMsg, activity
                            .getString(StringIds.button_title_ok).uppercase(Locale.getDefault()),
                            CALoginActionRunnable(
                                    activity, 2
                            )
                    )
                    activity.getLoadingView().visibility = View.GONE
                }
            }


            11 -> {
                if (flag) {
                    // Here target is a category id String and argument is the text view to fill.
                    // The text changes only when the category exists and has a non-empty name.
                    val category: CategoryItem? = ProductQueries.getCategory(Realm.getDefaultInstance(), target as String)
                    if (category != null && !TextUtils.isEmpty(category.`realmGet$name`())) {
                        val name = category.`realmGet$name`()
                        (argument as BelritoTextView).text = name
                    }
                }
            }

            // Shows the outcome of a review submission once the pending dialog is dismissed. The
            // holder's owner must be the review list activity, or the cast throws.
            12 -> {
                val reviewDialogHolder = target as ReviewDialogHolder
                (argument as AlertDialog).dismiss()
                val context: Context = reviewDialogHolder.owner as CommonCreateReviewListActivity
                val alertDialogHelper: AlertDialogHelper
                // Success builds a themed alert with the success title, message and icon. Its OK
                // button closes through a screen action bound to this holder.
                if (flag) {
                    alertDialogHelper = AlertDialogHelper(context)
                    val message = context.getString(StringIds.write_review_alert_message_success)
                    var okText: String? = context.getString(StringIds.button_title_ok).uppercase(Locale.getDefault())
                    val onClose = ScreenActionRunnable(reviewDialogHolder, 4)
                    val title = BelritoApplication.instance.resources.getString(StringIds.write_review_alert_title_success).uppercase(Locale.getDefault())
                    alertDialogHelper.dialogBuilder = BelritoAlertDialogBuilder(context, title, message, DrawableIds.order_success_icon)
                    alertDialogHelper.dialogBuilder.show()
                    AlertDialogHelper.applyTheme(alertDialogHelper.dialogBuilder, context)
                    // If the OK text is null, it is read again from the application's resources.
                    if (okText == null) {
                        okText = BelritoApplication.instance.resources.getString(StringIds.button_title_ok).uppercase(Locale.getDefault())
                    }
                    // The button is set up only when the builder exposes a positive button. It is
                    // made visible, labelled, styled, and given a click action that runs onClose.
                    if (alertDialogHelper.dialogBuilder.getPositiveButton() != null) {
                        alertDialogHelper.dialogBuilder.getPositiveButton().visibility = View.VISIBLE
                        alertDialogHelper.dialogBuilder.getPositiveButton().text = okText.uppercase(Locale.getDefault())
                        AlertDialogHelper.stylePrimaryButton(context, alertDialogHelper.dialogBuilder.getPositiveButton())
                        alertDialogHelper.dialogBuilder.getPositiveButton().setOnClickListener(ActionClickListener(2, alertDialogHelper, onClose))
                    }
                } else {
                    // Failure shows a generic error alert whose button has no extra action.
                    alertDialogHelper = AlertDialogHelper(context)
                    alertDialogHelper.showAlert(context.getString(StringIds.ann_error_has_occured), context
                            .getString(StringIds.button_title_ok).uppercase(Locale.getDefault()), null)
                }
            }

            // Handles the password-reset result. Success shows a thank-you alert whose OK button
            // runs a screen action on this activity when clicked.
            13 -> {
                val activity = target as CommonForgotPasswordActivity
                if (flag) {
                    val alertDialogHelper = AlertDialogHelper(activity)
                    val onClose = ScreenActionRunnable(activity, 5)
                    val title = BelritoApplication.instance.resources.getString(StringIds.application_alert_message_thank_you).uppercase(Locale.getDefault())
                    val message = BelritoApplication.instance.resources.getString(StringIds.reset_password_alert_message_success)
                    alertDialogHelper.dialogBuilder = BelritoAlertDialogBuilder(activity, title, message, DrawableIds.order_success_icon)
                    alertDialogHelper.dialogBuilder.show()
                    AlertDialogHelper.applyTheme(alertDialogHelper.dialogBuilder, activity)
                    AlertDialogHelper.stylePrimaryButton(activity, alertDialogHelper.dialogBuilder.getPositiveButton())
                    alertDialogHelper.dialogBuilder.getPositiveButton().text = BelritoApplication.instance.resources.getString(StringIds.button_title_ok)
                            .uppercase(Locale.getDefault())
                    // The click listener carries both the helper and onClose, so the same click
                    // can handle the dialog and then run the screen action.
                    alertDialogHelper.dialogBuilder.getPositiveButton().setOnClickListener(AlertButtonClickListener(alertDialogHelper, onClose, 8))
                    alertDialogHelper.dialogBuilder.getPositiveButton().visibility = View.VISIBLE
                } else {
                    // Failure shows the first array element as the message, or the generic error
                    // text when the array is null or empty.
                    val alertDialogHelper = AlertDialogHelper(activity)
                    val arr = argument as Array<*>?
                    alertDialogHelper.showAlert(if (arr != null && arr.size > 0) {
                        arr[0] as String?
                    } else {
                        activity.getString(StringIds.ann_error_has_occured)
                    }, activity
                            .getString(StringIds.button_title_ok).uppercase(Locale.getDefault()), null)
                }
            }

            // The roles are swapped here: target is the result array and argument is the store
            // list activity. Its first element replaces the adapter's store list.
            14 -> {
                if (flag) {
                    val objArr = target as Array<*>?
                    if (objArr != null && objArr.isNotEmpty()) {
                        val adapter = (argument as CommonMultiStoreListActivity).storeListAdapter
                        adapter.storeList = objArr[0] as List<MultiStoreDto>
                        adapter.notifyDataSetChanged()
                    }
                }
            }


            // Handles the order note save. Loading is hidden first, and success finishes the
            // screen with RESULT_OK.
            15 -> {
                val obj = target as CommonOrderNoteActivity
                obj.loadingView.visibility = View.GONE
                if (flag) {
                    obj.setResult(Activity.RESULT_OK)
                    obj.finish()
                } else {
                    val objArr = argument as Array<*>?
                    val obj2: String = (if (objArr != null && objArr.isNotEmpty()) {
                        objArr[0] as String?
                    } else null) ?: obj.getString(StringIds.ann_error_has_occured)
                    val alertDialogHelper = AlertDialogHelper(obj)
                    alertDialogHelper.showAlert(obj2, obj.getString(StringIds.button_title_ok).uppercase(Locale.getDefault()), null)
                }
            }

            // Only failures are handled here, and only when a message array is present. Success
            // does nothing.
            16 -> {
                val dispatcher = target as CallbackDispatcher
                if (!flag) {
                    val objArr = argument as Array<*>?
                    if (objArr != null && objArr.isNotEmpty()) {
                        // The dispatcher's own target must be a category holder; its activity
                        // supplies the context and the button label for the alert.
                        val holder = dispatcher.target as ProductCategoryHolder
                        val alertDialogHelper = AlertDialogHelper(holder.activity.getActivityContext())
                        alertDialogHelper.showAlert(objArr[0] as String?, holder.activity.getString(StringIds.button_title_ok).uppercase(Locale.getDefault()), null)
                    }
                }
            }

            // Waits for several requests to finish before reporting success. For example, with 3
            // pending, only the third success brings the count below 1 and reports true.
            17 -> {
                val activity = target as CustomizeProductDetailActivity
                val callback = argument as ActionCallback
                if (flag) {
                    activity.pendingRequestCount--
                    if (activity.pendingRequestCount < 1) {
                        callback.onComplete(true)
                    }
                } else {
                    // A failure reports false at once and leaves the pending counter unchanged.
                    callback.onComplete(false)
                }
            }


            // Handles the review sort list fetch. Success keeps the list on the application
            // instance, saves it as JSON, and marks the reviewSort task done.
            18 -> {
                val reviewSortTask = target as ProductService
                val arr = argument as Array<*>
                if (flag) {
                    BelritoApplication.instance.reviewSorts = arr[0] as ArrayList<Any?>?
                    val serializer = ProductService.getSerializer()
                    // Persisting the JSON under reviewSortJson keeps the sorts available from
                    // preferences as well as in memory.
                    reviewSortTask.preferences.edit().putString("reviewSortJson", serializer.toJson(arr[0])).apply()
                    reviewSortTask.pendingTasks.remove("reviewSort")
                    // checkCompletion runs after the task is removed, so it sees reviewSort as no
                    // longer pending.
                    reviewSortTask.checkCompletion()
                } else if (reviewSortTask.shouldRetry("reviewSort")) {
                    reviewSortTask.retry()
                } else {
                    val ex = arr[0] as ApiException
                    val statusCode = arr[1] as Int
                    // When no retry is allowed, the exception at [0] and the status code at [1]
                    // are reported through a runnable posted to the main thread.
                    Handler(Looper.getMainLooper()).post(ServiceErrorRunnable(reviewSortTask, ex, statusCode, 1))
                }
            }


            // Saves selected variants for one option. Target maps the option holder to its
            // RealmList of variants, and only the first entry is used.
            19 -> {
                val multiStoreLinkMap = target as HashMap<*, *>
                val actionCallback = argument as ActionCallback
                if (flag) {
                    val realmDataController = Realm.getDefaultInstance()
                    var updated = true
                    try {
                        // Realm does not allow a transaction to begin while one is open on the
                        // same thread, so any open one is committed first.
                        if (realmDataController.isInTransaction()) {
                            realmDataController.commitTransaction()
                        }
                        realmDataController.beginTransaction()
                        // An empty map makes next() throw, which the catch below turns into a
                        // false result.
                        val entry = multiStoreLinkMap.entries.iterator().next()
                        val selectedVariants = RealmList<ProductVariantInfo>()
                        for (j in entry.value as RealmList<ProductVariantInfo>) {
                            // copyToRealmOrUpdate returns the managed copy, and those copies, not
                            // the input objects, are attached to the option.
                            selectedVariants.add(realmDataController.copyToRealmOrUpdate(j) as ProductVariantInfo)
                        }
                        val selectedOption = entry.key as ProductOptionsHolder
                        selectedOption.setVariantList(selectedVariants)
                        realmDataController.copyToRealmOrUpdate(selectedOption)
                        realmDataController.commitTransaction()
                    } catch (ex: Exception) {
                        // A failed update is rolled back and reported as a failure.
                        if (realmDataController.isInTransaction()) {
                            realmDataController.cancelTransaction()
                        }
                        updated = false
                        Log.e("showcaseTest", "updateShowcaseItem $multiStoreLinkMap")
                    }
                    // Realm is closed before the callback runs, on both the success and the error
                    // path.
                    realmDataController.close()
                    actionCallback.onComplete(updated)
                } else {
                    actionCallback.onComplete(false)
                }
            }

            // Applies the initial configuration. The holder's owner must be the product service
            // that is waiting for the configuration.
            20 -> {
                val responseHandler = target as ReviewDialogHolder
                val multiStoreLinkManager = responseHandler.owner as ProductService
                if (flag) {
                    val app = BelritoApplication.instance
                    val dto = argument as InitialDataConfigDto
                    // The general config is stored before the social media part, so it is set even
                    // if that part fails.
                    app.generalConfig = dto.getGeneralConfig()
                    if (dto.getSocialMedia() != null) {
                        val appSocialMediaConfig: SocialMediaDto = dto.getSocialMedia()
                        // Builds share target 1 from up to two accounts. An account is skipped
                        // when it is missing, has no provider, or its provider is APPLE_BUSINESS.
                        val socialMediaTarget = ShareTarget()
                        socialMediaTarget.id = 1
                        if (appSocialMediaConfig.getFirstAccount() != null && appSocialMediaConfig.getFirstAccount()
                                .getProvider() != null && !appSocialMediaConfig.getFirstAccount().getProvider().equals("APPLE_BUSINESS")) {
                            socialMediaTarget.firstAccount = ModelConverter.toAccount(appSocialMediaConfig.getFirstAccount(), 1)
                        }
                        if (appSocialMediaConfig.getSecondAccount() != null && appSocialMediaConfig.getSecondAccount()
                                .getProvider() != null && appSocialMediaConfig.getSecondAccount().getProvider().toString() != "APPLE_BUSINESS") {
                            socialMediaTarget.secondAccount = ModelConverter.toAccount(appSocialMediaConfig.getSecondAccount(), 2)
                        }
                        Realm.getDefaultInstance()
                        val handler = ResponseHandler(responseHandler, 13)
                        try {
                            // When online, the social media update goes through the service with a
                            // holder bound to the response handler. Offline, an indexed runnable
                            // is posted to the current thread's looper with the same target and
                            // handler.
                            if (NetworkUtil.isConnected()) {
                                AppSocialMedia.update(socialMediaTarget, ReviewDialogHolder(handler, socialMediaTarget, 5))
                            } else {
                                Handler().post(IndexedRunnable(
                                        10, socialMediaTarget, handler
                                ))
                            }
                        } catch (ex: Exception) {
                            // Any exception reports an empty failure result to the handler, so the
                            // initial data flow still gets a result.
                            handler.onResult(arrayOf<Any>(), false)
                            ex.printStackTrace()
                        }
                    } else {
                        // Without social media settings, the initial data is completed directly.
                        ProductService.completeInitialData(multiStoreLinkManager)
                    }
                } else {
                    // A failed config load reports a plain exception with status 0 to the service.
                    multiStoreLinkManager.onFailure(Exception(), 0)
                }
            }

            // Target must be the checkout web view and argument a String; both go to its static
            // helper together with the flag.
            21 -> CheckoutWebView.a(flag, target as CheckoutWebView, argument as String)

            // Shows related products on the detail screen. A failure, an empty list or any
            // exception, including a null list or missing views, hides the whole recommended
            // section.
            22 -> {
                val objArr = argument as Array<*>
                val productDetailActivity = target as Theme3ProductDetailActivity
                try {
                    if (flag) {
                        val relatedProducts = objArr[0] as RealmList<Product>?
                        if (relatedProducts!!.size != 0) {
                            // The title is replaced only when custom recommended text exists;
                            // otherwise it keeps its current text.
                            if (CustomTexts.getRecommendedTitle() != null) {
                                productDetailActivity.recommendedTitle!!.text = CustomTexts.getRecommendedTitle()
                            }
                            productDetailActivity.recommendedTitle!!.visibility = View.VISIBLE
                            productDetailActivity.recommendedRecyclerView!!.visibility = View.VISIBLE
                            productDetailActivity.noRecommendedView!!.visibility = View.GONE
                            val relatedProductsObj = ArrayList<Product>()
                            relatedProductsObj.addAll(relatedProducts)
                            val adapter = productDetailActivity.recommendedProductsAdapter!!
                            val currentProducts = adapter.products
                            val realm = Realm.getDefaultInstance()
                            // Only products already in the adapter are checked, before the new
                            // ones are added. The scan stops at the first id not found in Realm
                            // and sets hasUncachedProducts.
                            for (product: Product in currentProducts) {
                                if (ProductQueries.getProduct(realm, product.id) == null) {
                                    adapter.hasUncachedProducts = true
                                    break
                                }
                            }
                            realm.close()
                            // The new products are appended after the existing ones rather than
                            // replacing them, then the whole list is redrawn.
                            currentProducts.addAll(relatedProductsObj)
                            adapter.notifyDataSetChanged()
                        } else {
                            productDetailActivity.findViewById<View>(ResourceIds.recommendedLy).visibility = View.GONE
                        }
                    } else {
                        productDetailActivity.findViewById<View>(ResourceIds.recommendedLy).visibility = View.GONE
                    }
                } catch (ex: Exception) {
                    productDetailActivity.findViewById<View>(ResourceIds.recommendedLy).visibility = View.GONE
                }
            }

            else -> {
                // Default branch for every other kind. The dialog is dismissed, and on a positive
                // answer the item selection is logged to both analytics trackers with the list
                // name.
                val holder = target as Theme3ItemListAdapter.ItemListHolder
                (argument as AlertDialog).dismiss()
                if (flag) {
                    AnalyticsTracker.getInstance()
                    AnalyticsTracker.trackItemSelected(holder.product, holder.adapter.listName)
                    AnalyticsManager.getInstance().logProductClick(holder.product, holder.adapter.listName)
                    // Only productId and position are passed here, without a productIdList extra,
                    // unlike kinds 0 and 6.
                    val intent = Intent(holder.adapter.context, AppUtils.getActivityClass("productDetail", true))
                    intent.putExtra("productId", (holder.product.id))
                    intent.putExtra("position", 0)
                    holder.adapter.context.startActivity(intent)
                }
            }

        }
    }
}

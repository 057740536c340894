package app.tasks

import android.Manifest
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PorterDuff
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.URLUtil
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.fragment.app.FragmentActivity
import app.checkout.ui.PageStartedRunnable
import app.checkout.ui.ResponseHandler
import app.listener.ColorIds
import org.greenrobot.eventbus.EventBus
import com.android.volley.toolbox.Volley
import com.facebook.FacebookDialogException
import com.facebook.FacebookRequestError
import com.facebook.FacebookServiceException
import com.facebook.internal.Utility
import com.belrito.BelritoApplication
import com.belrito.base.activity.BaseProductDetailActivity
import com.belrito.base.activity.BlogArticleDetailActivity
import com.belrito.base.activity.CommonCALoginActivity
import com.belrito.base.activity.CommonCategoryActivity
import com.belrito.base.activity.CommonOrderTrackInfoActivity
import com.belrito.base.activity.CommonPreviewWebViewActivity
import com.belrito.base.activity.CommonShowcaseUrlActivity
import com.belrito.base.activity.CommonSignUpActivity
import com.belrito.base.activity.CustomizeProductDetailActivity
import com.belrito.base.activity.ProductDetailCallback
import com.belrito.base.fragment.CommonFooterDetailFragment
import com.belrito.base.fragment.CommonPageFragment
import com.belrito.base.fragment.CommonUrlFragment
import com.belrito.base.fragment.loyalty.CommonLoyaltyFragment
import com.belrito.base.model.CategoryItem
import com.belrito.base.model.Product
import com.belrito.base.service.BasketService
import com.belrito.base.service.ProductService
import com.belrito.base.service.RequestFilter
import com.belrito.base.service.TokenErrorListener
import com.belrito.base.service.TokenRequest
import com.belrito.base.service.TokenSuccessListener
import com.belrito.base.util.AppUtils
import data.ProductQueries
import events.FirstItemEvent
import io.realm.Realm
import navigation.IntentRouter
import java.util.regex.Pattern

/**
 * Branches exist for kind values 0 through 11, and a kind with no branch in a given callback falls
 * through to the base WebViewClient behaviour, so adding a screen means adding its kind to every
 * callback it needs.
 */
class ContextualWebViewClient : WebViewClient {
    /**
     * Assigned once in each constructor and never changed, so one instance always takes the same
     * branch; JvmField exposes it to Java callers as a plain field.
     */
    @JvmField
    val kind: Int

    /**
     * Typed only as View.OnCreateContextMenuListener, which activities, fragments and the dialog
     * all implement, so one field can hold any owner; callbacks downcast it per kind, so it must
     * be set and of the matching type before a callback for a kind that uses it.
     */
    @JvmField
    var owner: View.OnCreateContextMenuListener? = null

    /**
     * Defaults to kind 8, whose callbacks cast owner to CommonOrderTrackInfoActivity, so owner has
     * to be assigned before the first page load.
     */
    constructor() : super() {
        this.kind = 8
    }

    /**
     * The cast here is checked: an owner that is not a View.OnCreateContextMenuListener throws at
     * construction, while a listener of the wrong concrete type only fails later, in the first
     * callback that casts it for this kind.
     */
    constructor(owner: Any?, kind: Int) : super() {
        this.kind = kind
        this.owner = owner as View.OnCreateContextMenuListener?
    }

    /**
     * Fixes kind 0, the dialog flow in which SSL errors, load errors and the redirect URL are all
     * reported back to this dialog.
     */
    constructor(dialog: CancelableDialog) : super() {
        this.kind = 0
        this.owner = dialog
    }

    /**
     * Treats a navigation as recent when fewer than 1500 ms have passed since the owner's
     * startTime; for example startTime 10,000 and a current time of 11,200 give 1,200, so true.
     * Within this class it is called only from the kind 10 branch, where owner is a
     * CommonShowcaseUrlActivity; any other caller must guarantee that owner type or the cast
     * throws.
     */
    fun isRecentTap(): Boolean {
        val threshold = 1500L
        val currentTime = System.currentTimeMillis()
        val activity = owner as CommonShowcaseUrlActivity
        return currentTime - activity.startTime < threshold
    }

    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        when (this.kind) {
            // The handler is cancelled so the page behind the certificate error does not load, and
            // the dialog then reports a FacebookDialogException whose code is -11 and whose
            // description and URL are null; other kinds keep only the base behaviour.
            0 -> {
                super.onReceivedSslError(view, handler, error)
                handler?.cancel()
                val exception = FacebookDialogException(null, -11, null)
                (this.owner as CancelableDialog).reportError(exception)
            }

            else -> {
                super.onReceivedSslError(view, handler, error)
            }
        }
    }

    override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        when (this.kind) {
            // This is the older int-code overload of onReceivedError; for kind 0 the WebView's
            // error code, description and failing URL are wrapped in a FacebookDialogException and
            // handed to the dialog's reportError.
            0 -> {
                super.onReceivedError(view, errorCode, description, failingUrl)
                val exception = FacebookDialogException(description, errorCode, failingUrl)
                (this.owner as CancelableDialog).reportError(exception)
            }

            else -> {
                super.onReceivedError(view, errorCode, description, failingUrl)
            }
        }
    }

    /**
     * Mostly the counterpart of onPageStarted: for each kind, the progress view or dialog that was
     * shown when the page started is hidden here.
     */
    override fun onPageFinished(view: WebView?, url: String?) {
        when (this.kind) {
            // Dismisses the loading dialog that the kind 11 branch of onPageStarted shows.
            11 -> {
                super.onPageFinished(view, url)
                val activity = owner as CustomizeProductDetailActivity
                activity.loadingDialog.dismiss()
            }

            10 -> {
                super.onPageFinished(view, url)
                val activity = owner as CommonShowcaseUrlActivity
                activity.progressView.visibility = View.GONE
            }

            // Sends the page's own location.href, as the page reports it after loading, to the
            // JavaScript interface exposed as window.android; this branch makes no base call.
            9 -> {
                view!!.loadUrl("javascript:window.android.onUrlChange(window.location.href);")
            }

            8 -> {
                val activity = owner as CommonOrderTrackInfoActivity
                activity.progressView.visibility = View.GONE
                super.onPageFinished(view, url)
            }

            // Runs the activity's injected script on every finished page; the result callback is
            // null, so any value the script returns is dropped.
            7 -> {
                super.onPageFinished(view, url)
                val activity = owner as CommonCALoginActivity
                view?.evaluateJavascript(activity.injectedScript, null)
            }

            4 -> {
                super.onPageFinished(view, url)
                val fragment = owner as CommonLoyaltyFragment
                fragment.progressView!!.visibility = View.GONE
            }

            3 -> {
                super.onPageFinished(view, url)
                val fragment = owner as CommonUrlFragment
                fragment.progressView.visibility = View.GONE
            }

            2 -> {
                super.onPageFinished(view, url)
                val fragment = owner as CommonPageFragment
                fragment.progressView.visibility = View.GONE
            }

            // Posts PageStartedRunnable to the fragment's UI thread with 0 here, where the start
            // branch passes the kind value 1; nothing is posted once the fragment has no activity.
            1 -> {
                val fragment = owner as CommonFooterDetailFragment
                if (fragment.activity != null) {
                    fragment.activity?.runOnUiThread(PageStartedRunnable(this, 0))
                }
                super.onPageFinished(view, url)
            }

            // The dialog's content is revealed only when a page finishes: the spinner from the
            // start branch is dismissed unless noSpinner is set, the frame turns transparent, the
            // web view layer and close button appear, and pageFinished records that this happened.
            0 -> {
                super.onPageFinished(view, url)
                val dialog = owner as CancelableDialog
                if (!dialog.noSpinner) {
                    dialog.progressDialog?.dismiss()
                }
                dialog.contentFrame?.setBackgroundColor(Color.TRANSPARENT)
                dialog.webViewLayer?.visibility = View.VISIBLE
                dialog.closeButton?.visibility = View.VISIBLE
                dialog.pageFinished = true
            }

            else -> {
                super.onPageFinished(view, url)
            }
        }
    }

    /**
     * For the routing kinds 10, 6, 3 and 2 most matches with interception on open a native screen
     * and return early, skipping the base call and the progress and button updates; onPageStarted
     * cannot cancel a load, so returning does not stop the web view's own navigation.
     */
    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        when (this.kind) {
            11 -> {
                val activity = owner as CustomizeProductDetailActivity
                activity.loadingDialog.show()
                super.onPageStarted(view, url, favicon)
            }

            10 -> {
                // The app id comes from the settings in the default Realm, and isLipProduct holds
                // only when it equals this fixed id string; it gates the camera request below.
                val merchantId = ProductQueries.getSettings(Realm.getDefaultInstance()).getAppId()
                val isLipProduct = merchantId == "YOUR_APP_ID"
                val activity = owner as CommonShowcaseUrlActivity

                // The camera permission is requested with request code 100 only when all three
                // hold: the fixed app id, a URL containing create-your-lip-product, and a
                // permission not yet granted; the outcome arrives in the activity's own permission
                // result callback.
                if (isLipProduct &&
                    url!!.contains("create-your-lip-product") &&
                    activity.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                ) {
                    ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.CAMERA), 100)
                }

                // Interception runs when the global setting is on or when this activity asks for
                // it through interceptLinks or forceNativeLinks. Tests are substring matches tried
                // in order, so login and register win over later patterns and a URL such as
                // .../cart/add is caught by the /cart test; login, register and cart finish this
                // activity after opening the native screen, the later cases leave it open.
                if (ProductQueries.getSettings(Realm.getDefaultInstance()).isLinkInterceptionEnabled() ||
                    activity.interceptLinks || activity.forceNativeLinks
                ) {
                    if (url!!.contains("/account/login")) {
                        IntentRouter.openLogin(activity)
                        activity.finish()
                        return
                    } else if (url.contains("/account/register")) {
                        IntentRouter.openSignUp(activity)
                        activity.finish()
                        return
                    } else if (url.contains("/cart")) {
                        IntentRouter.openCart(activity)
                        activity.finish()
                        return
                    } else if (AppUtils.isUrlOfType(url.toUri(), "products")
                        && !activity.visitedUrls.contains(url)
                    ) {
                        // A product URL not yet in visitedUrls opens natively with its last path
                        // segment as the handle, so .../products/red-shoe gives red-shoe; the list
                        // and the web view go to the router, and a URL already listed is left to
                        // continue loading here.
                        val handle = url.toUri().lastPathSegment
                        IntentRouter.openProduct(
                            activity, handle, url, activity.visitedUrls,
                            activity.webView, true
                        )
                        return
                    } else if (AppUtils.isUrlOfType(url.toUri(), "collections")
                        && !activity.visitedUrls.contains(url)
                    ) {
                        val handle = url.toUri().lastPathSegment
                        IntentRouter.openCollection(
                            activity, handle, url, activity.visitedUrls,
                            activity.webView, true
                        )
                        return
                    } else if (url.contains("/blogs")) {
                        AppUtils.openBlog(url.toUri(), activity, true)
                        return
                    } else if (url.contains("/orders")) {
                        AppUtils.openOrders(activity, true)
                        return
                    }
                }
                // Reached only when nothing was intercepted. Each arrow is tinted color_26 when
                // the web view can move that way and base_selected when it cannot, and
                // refreshNavigationState runs only in a can-move case.
                super.onPageStarted(view, url, favicon)

                if (activity.webView.canGoBack()) {
                    activity.refreshNavigationState()
                    activity.backButton.setColorFilter(
                        ContextCompat.getColor(activity, ColorIds.color_26),
                        PorterDuff.Mode.SRC_IN
                    )
                } else {
                    activity.backButton.setColorFilter(
                        ContextCompat.getColor(activity, ColorIds.base_selected),
                        PorterDuff.Mode.SRC_IN
                    )
                }

                if (activity.webView.canGoForward()) {
                    activity.refreshNavigationState()
                    activity.forwardButton.setColorFilter(
                        ContextCompat.getColor(activity, ColorIds.color_26),
                        PorterDuff.Mode.SRC_IN
                    )
                } else {
                    activity.forwardButton.setColorFilter(
                        ContextCompat.getColor(activity, ColorIds.base_selected),
                        PorterDuff.Mode.SRC_IN
                    )
                }

                // The progress view is shown last; the kind 10 branch of onPageFinished hides it
                // again.
                activity.progressView.visibility = View.VISIBLE
            }

            9 -> {
                val activity = owner as CommonPreviewWebViewActivity
                activity.progressView.visibility = View.VISIBLE
                super.onPageStarted(view, url, favicon)
            }

            // Kind 8 shows the order tracking progress view here and hides it in onPageFinished
            // before the base call.
            8 -> {
                val activity = owner as CommonOrderTrackInfoActivity
                activity.progressView.visibility = View.VISIBLE
                super.onPageStarted(view, url, favicon)
            }

            7 -> {
                super.onPageStarted(view, url, favicon)
            }

            // Unlike kind 10, this checks only the global interception setting, never finishes the
            // article activity, and has no /blogs case, so blog links keep loading in place here.
            6 -> {
                if (ProductQueries.getSettings(Realm.getDefaultInstance()).isLinkInterceptionEnabled()) {
                    val activity = owner as BlogArticleDetailActivity
                    if (url!!.contains("/account/login")) {
                        IntentRouter.openLogin(activity)
                        return
                    } else if (url.contains("/account/register")) {
                        IntentRouter.openSignUp(activity)
                        return
                    } else if (url.contains("/cart")) {
                        IntentRouter.openCart(activity.getContext())
                        return
                    } else if (AppUtils.isUrlOfType(url.toUri(), "products")
                        && !activity.visitedUrls.contains(url)
                    ) {
                        val handle = url.toUri().lastPathSegment
                        IntentRouter.openProduct(
                            activity, handle, url, activity.visitedUrls,
                            activity.webView, false
                        )
                        return
                    } else if (AppUtils.isUrlOfType(url.toUri(), "collections")
                        && !activity.visitedUrls.contains(url)
                    ) {
                        val handle = url.toUri().lastPathSegment
                        IntentRouter.openCollection(
                            activity, handle, url, activity.visitedUrls, activity.webView,
                            false
                        )
                        return
                    } else if (url.contains("/orders")) {
                        AppUtils.openOrders(activity, false)
                        return
                    }
                }
                super.onPageStarted(view, url, favicon)
            }

            // Fragment form of the kind 10 logic: here activity is the CommonUrlFragment itself,
            // login and sign-up use the fragment-based router calls, contexts come from
            // getSafeContext, and product, collection and order routes use the fragment's host
            // activity.
            3 -> {
                val linkInterception: Boolean =
                    ProductQueries.getSettings(Realm.getDefaultInstance()).isLinkInterceptionEnabled()
                val activity = owner as CommonUrlFragment
                if (linkInterception) {
                    if (url!!.contains("/account/login")) {
                        IntentRouter.openLoginFromFragment(activity)
                        return
                    } else if (url.contains("/account/register")) {
                        IntentRouter.openSignUpFromFragment(activity)
                        return
                    } else if (url.contains("/cart")) {
                        IntentRouter.openCart(activity.getSafeContext())
                        return
                    } else if (AppUtils.isUrlOfType(url.toUri(), "products")
                        && !activity.visitedUrls.contains(url)
                    ) {
                        val handle = url.toUri().lastPathSegment
                        IntentRouter.openProduct(
                            activity.activity, handle, url,
                            activity.visitedUrls, activity.webView, false
                        )
                        return
                    } else if (AppUtils.isUrlOfType(url.toUri(), "collections")
                        && !activity.visitedUrls.contains(url)
                    ) {
                        val handle = url.toUri().lastPathSegment
                        IntentRouter.openCollection(
                            activity.activity, handle, url,
                            activity.visitedUrls, activity.webView, false
                        )
                        return
                    } else if (url.contains("/blogs")) {
                        AppUtils.openBlog(url.toUri(), activity.getSafeContext(), false)
                        return
                    } else if (url.contains("/orders")) {
                        AppUtils.openOrders(activity.activity, false)
                    }
                }
                super.onPageStarted(view, url, favicon)
                // The fragment must still be attached when a page starts, because each tint lookup
                // dereferences context with !!; a detached fragment throws a NullPointerException
                // here.
                if (activity.webView.canGoBack()) {
                    activity.refreshNavigationState()
                    activity.backButton.setColorFilter(
                        ContextCompat.getColor(activity.context!!, ColorIds.color_26),
                        PorterDuff.Mode.SRC_IN
                    )
                } else {
                    activity.backButton.setColorFilter(
                        ContextCompat.getColor(activity.context!!, ColorIds.base_selected),
                        PorterDuff.Mode.SRC_IN
                    )
                }
                if (activity.webView.canGoForward()) {
                    activity.refreshNavigationState()
                    activity.forwardButton.setColorFilter(
                        ContextCompat.getColor(activity.context!!, ColorIds.color_26),
                        PorterDuff.Mode.SRC_IN
                    )
                } else {
                    activity.forwardButton.setColorFilter(
                        ContextCompat.getColor(activity.context!!, ColorIds.base_selected),
                        PorterDuff.Mode.SRC_IN
                    )
                }
                activity.progressView.visibility = View.VISIBLE
            }

            // Same flow as kind 3 for CommonPageFragment, including the same requirement that the
            // fragment be attached for the button tinting below.
            2 -> {
                val linkInterception: Boolean =
                    ProductQueries.getSettings(Realm.getDefaultInstance()).isLinkInterceptionEnabled()
                val activity = owner as CommonPageFragment
                if (linkInterception) {
                    if (url!!.contains("/account/login")) {
                        IntentRouter.openLoginFromFragment(activity)
                        return
                    } else if (url.contains("/account/register")) {
                        IntentRouter.openSignUpFromFragment(activity)
                        return
                    } else if (url.contains("/cart")) {
                        IntentRouter.openCart(activity.getSafeContext())
                        return
                    } else if (AppUtils.isUrlOfType(url.toUri(), "products")
                        && !activity.visitedUrls.contains(url)
                    ) {
                        val handle = url.toUri().lastPathSegment
                        IntentRouter.openProduct(
                            activity.activity, handle, url,
                            activity.visitedUrls, activity.webView, false
                        )
                        return
                    } else if (AppUtils.isUrlOfType(url.toUri(), "collections")
                        && !activity.visitedUrls.contains(url)
                    ) {
                        val handle = url.toUri().lastPathSegment
                        IntentRouter.openCollection(
                            activity.activity, handle, url,
                            activity.visitedUrls, activity.webView, false
                        )
                        return
                    } else if (url.contains("/blogs")) {
                        AppUtils.openBlog(url.toUri(), activity.getSafeContext(), false)
                        return
                    } else if (url.contains("/orders")) {
                        AppUtils.openOrders(activity.activity, false)
                        return
                    }
                }
                super.onPageStarted(view, url, favicon)
                if (activity.webView.canGoBack()) {
                    activity.refreshNavigationState()
                    activity.backButton.setColorFilter(
                        ContextCompat.getColor(activity.context!!, ColorIds.color_26),
                        PorterDuff.Mode.SRC_IN
                    )
                } else {
                    activity.backButton.setColorFilter(
                        ContextCompat.getColor(activity.context!!, ColorIds.base_selected),
                        PorterDuff.Mode.SRC_IN
                    )
                }
                if (activity.webView.canGoForward()) {
                    activity.refreshNavigationState()
                    activity.forwardButton.setColorFilter(
                        ContextCompat.getColor(activity.context!!, ColorIds.color_26),
                        PorterDuff.Mode.SRC_IN
                    )
                } else {
                    activity.forwardButton.setColorFilter(
                        ContextCompat.getColor(activity.context!!, ColorIds.base_selected),
                        PorterDuff.Mode.SRC_IN
                    )
                }
                activity.progressView.visibility = View.VISIBLE
            }

            // Mirrors the finish branch but passes the kind, 1, to PageStartedRunnable, and only
            // while the fragment is attached to an activity.
            1 -> {
                val fragment = owner as CommonFooterDetailFragment
                if (fragment.activity != null) {
                    fragment.activity?.runOnUiThread(PageStartedRunnable(this, this.kind))
                }
                super.onPageStarted(view, url, favicon)
            }

            // Shows the dialog's progress spinner unless noSpinner is set; the finish branch
            // dismisses it under the same flag.
            0 -> {
                super.onPageStarted(view, url, favicon)
                val dialog = owner as CancelableDialog
                if (!dialog.noSpinner) {
                    dialog.progressDialog?.show()
                }
            }

            else -> {
                super.onPageStarted(view, url, favicon)
            }
        }
    }

    /**
     * Returning true keeps the web view from loading the request and false lets it load. Branches
     * that end in the base call reach the String overload below, because the framework's default
     * for this overload forwards request.url as a string to it; that is how kind 0 routing runs
     * here. URL tests match substrings of the full URL, so a word can match in the host or query
     * as well as in the path.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest): Boolean {
        return when (this.kind) {
            10 -> {
                // URLUtil.isNetworkUrl accepts only http and https URLs, so schemes such as tel:
                // or mailto: take the external branch together with the listed store and map
                // prefixes.
                val isNetworkUrl = URLUtil.isNetworkUrl(request.url.toString())
                val activity = owner as CommonShowcaseUrlActivity

                if (!isNetworkUrl ||
                    request.url.toString().startsWith("https://play.google.com/") ||
                    request.url.toString().startsWith("https://maps.app.goo") ||
                    request.url.toString().startsWith("https://goo.gl/maps") ||
                    request.url.toString().startsWith("https://maps.google.com")
                ) {
                    // The URI goes to whatever app handles ACTION_VIEW; if none can, or starting
                    // fails, the exception is dropped and the request is still consumed with true,
                    // so the web view stays where it was.
                    val url = request.url
                    try {
                        val ccTabs = Intent(Intent.ACTION_VIEW)
                        ccTabs.data = url
                        activity.startActivity(ccTabs)
                    } catch (e: Exception) {
                    }
                    // The showcase activity is finished only when isRecentTap holds, within 1500
                    // ms of its startTime; later taps leave it open behind whatever was launched.
                    if (isRecentTap()) {
                        activity.finish()
                    }
                    return true
                }

                if (ProductQueries.getSettings(Realm.getDefaultInstance()).isLinkInterceptionEnabled() ||
                    activity.interceptLinks || activity.forceNativeLinks
                ) {
                    if (request.url.toString().contains("/cart/add")) {
                        if (isRecentTap()) {
                            activity.finish()
                        }
                        return true
                    } else if (AppUtils.isUrlOfType(request.url, "products")
                        && activity.visitedUrls.contains(request.url.toString()) != true
                    ) {
                        // A product link already in visitedUrls skips this case and, unless a
                        // later substring test matches, loads in the web view.
                        val handle = request.url.lastPathSegment
                        val link = request.url.toString()
                        IntentRouter.openProduct(
                            activity, handle, link, activity.visitedUrls,
                            activity.webView, false
                        )
                        if (isRecentTap()) {
                            activity.finish()
                        }
                        return true
                    } else if (AppUtils.isUrlOfType(request.url, "collections")
                        && activity.visitedUrls.contains(request.url.toString()) != true
                    ) {
                        val handle = request.url.lastPathSegment
                        val link = request.url.toString()
                        IntentRouter.openCollection(
                            activity, handle, link, activity.visitedUrls,
                            activity.webView, false
                        )
                        if (isRecentTap()) {
                            activity.finish()
                        }
                        return true
                    } else if (request.url.toString().contains("/account/login")) {
                        IntentRouter.openLogin(activity)
                        if (isRecentTap()) {
                            activity.finish()
                        }
                        return true
                    } else if (request.url.toString().contains("/account/register")) {
                        IntentRouter.openSignUp(activity)
                        if (isRecentTap()) {
                            activity.finish()
                        }
                        return true
                    } else if (request.url.toString().contains("/cart")) {
                        IntentRouter.openCart(activity)
                        if (isRecentTap()) {
                            activity.finish()
                        }
                        return true
                    } else if (request.url.toString().contains("/blogs")) {
                        val link = request.url
                        AppUtils.openBlog(link, activity, false)
                        if (isRecentTap()) {
                            activity.finish()
                        }
                        return true
                    } else if (request.url.toString().contains("/orders")) {
                        AppUtils.openOrders(activity, false)
                        if (isRecentTap()) {
                            activity.finish()
                        }
                        return true
                    }
                }
                // No case matched, so the base result becomes the value of this branch, normally
                // false, and the web view loads the link itself.
                super.shouldOverrideUrlLoading(view, request)
            }

            9 -> {
                // Any URL whose text contains product, order or discount anywhere, host and query
                // included, opens through AppUtils.openUrl and is consumed; .../products/a matches
                // through product and .../orders/12 through order.
                val owner: CommonPreviewWebViewActivity = owner as CommonPreviewWebViewActivity
                if (request.url.toString().contains("product") ||
                    request.url.toString().contains("order") ||
                    request.url.toString().contains("discount")
                ) {
                    val url: String = request.url.toString()
                    AppUtils.openUrl(owner, url)
                    true
                } else {
                    super.shouldOverrideUrlLoading(view, request)
                }
            }

            8 -> {
                super.shouldOverrideUrlLoading(view, request)
            }

            7 -> {
                val redirect =
                    request.url.scheme + "://" + request.url.host
                val owner: CommonCALoginActivity = owner as CommonCALoginActivity
                if (redirect == owner.redirectUri) {
                    val code = request.url.getQueryParameter("code")
                    // A matching redirect without a code parameter is left to the base decision
                    // and loads normally.
                    if (code == null) {
                        super.shouldOverrideUrlLoading(view, request)
                    } else {
                        // The authorization code is exchanged for tokens in the background, with
                        // results reaching ResponseHandler through the success and error
                        // listeners; the request carries the client id from settings, the redirect
                        // URI, the code and the activity's code verifier, as in the OAuth PKCE
                        // code exchange.
                        val callback = ResponseHandler(owner, 6)
                        // The stored shop's id is formatted by AppUtils and placed in the token
                        // endpoint path.
                        val shopId = AppUtils.formatShopId(ProductQueries.getShop().`realmGet$id`())
                        val clientId: String? = ProductQueries.getSettings(Realm.getDefaultInstance()).getClientId()
                        val tokenUrl = "https://shopify.com/authentication/$shopId/oauth/token"
                        // A new request queue is created on the application context for every
                        // matched redirect, so the exchange does not hold a reference to the login
                        // activity's context.
                        val queue =
                            Volley.newRequestQueue(BelritoApplication.instance.applicationContext)
                        // From here to the end of this block, request names this TokenRequest and
                        // shadows the WebResourceRequest parameter.
                        val request = TokenRequest(
                            tokenUrl,
                            TokenSuccessListener(callback),
                            TokenErrorListener(callback),
                            clientId, owner.redirectUri, code, owner.codeVerifier
                        )

                        // Any request in this queue that RequestFilter selects is cancelled before
                        // the exchange is queued.
                        queue.cancelAll(RequestFilter())
                        // The queue is this redirect's own, so it stops once the exchange is done.
                        queue.addRequestFinishedListener<Any> { queue.stop() }
                        queue.add(request)
                        // true keeps the web view from loading the redirect URI itself while the
                        // exchange runs.
                        true
                    }
                } else {
                    super.shouldOverrideUrlLoading(view, request)
                }
            }

            // With interception on every URL is consumed with true: it opens natively, goes to
            // AppUtils.openWebPage, or, for /cart/add, is dropped without any action, so the
            // article web view never navigates. A product or collection URL already in visitedUrls
            // falls through to the later tests and usually ends in openWebPage. With interception
            // off the base decision applies.
            6 -> {
                if (ProductQueries.getSettings(Realm.getDefaultInstance()).isLinkInterceptionEnabled()) {
                    if (!request.url.toString().contains("/cart/add")) {
                        val activity: BlogArticleDetailActivity = owner as BlogArticleDetailActivity
                        if (AppUtils.isUrlOfType(request.url, "products")
                            && activity.visitedUrls.contains(request.url.toString()) != true
                        ) {
                            val handle: String? = request.url.lastPathSegment
                            val link: String = request.url.toString()
                            IntentRouter.openProduct(
                                activity, handle, link, activity.visitedUrls,
                                activity.webView, false
                            )
                        } else if (AppUtils.isUrlOfType(request.url, "collections")
                            && activity.visitedUrls.contains(request.url.toString()) != true
                        ) {
                            val handle: String? = request.url.lastPathSegment
                            val link: String = request.url.toString()
                            IntentRouter.openCollection(
                                activity, handle, link, activity.visitedUrls, activity.webView,
                                false
                            )
                        } else if (request.url.toString().contains("/account/login")) {
                            IntentRouter.openLogin(activity)
                        } else if (request.url.toString().contains("/account/register")) {
                            IntentRouter.openSignUp(activity)
                        } else if (request.url.toString().contains("/cart")) {
                            IntentRouter.openCart(activity.getContext())
                        } else if (request.url.toString().contains("/blogs")) {
                            val link: Uri = request.url
                            AppUtils.openBlog(link, activity, false)
                        } else if (request.url.toString().contains("/orders")) {
                            AppUtils.openOrders(activity, false)
                        } else {
                            val url: String = request.url.toString()
                            AppUtils.openWebPage(activity.getContext(), url)
                        }
                    }
                    true
                } else super.shouldOverrideUrlLoading(view, request)
            }

            // Always returns true, so this product detail web view never follows a link itself:
            // with interception off every URL goes to owner.handleUrl, and with it on the URL is
            // routed by type, /cart/add is dropped, and anything unmatched also goes to handleUrl.
            // No visitedUrls check applies in this branch.
            5 -> {
                val linkInterception: Boolean =
                    ProductQueries.getSettings(Realm.getDefaultInstance()).isLinkInterceptionEnabled()
                val owner: BaseProductDetailActivity = owner as BaseProductDetailActivity
                val url: Uri = request.url

                if (linkInterception) {
                    if (!request.url.toString().contains("/cart/add")) {
                        if (AppUtils.isUrlOfType(url, "products")) {
                            val uri: Uri = url
                            val productHandle: String? = uri.lastPathSegment
                            // An empty or null last path segment does nothing, yet the URL is
                            // still consumed. A handle found in the default Realm opens at once
                            // through owner.openProduct; otherwise a progress dialog is shown and
                            // ProductService fetches by handle, with ProductDetailCallback
                            // receiving the dialog, handle and URI.
                            if (!TextUtils.isEmpty(productHandle)) {
                                val itemProduct: Product? =
                                    ProductQueries.findProductByHandle(Realm.getDefaultInstance(), productHandle)
                                if (itemProduct == null) {
                                    val progressDialog: AlertDialog =
                                        AppUtils.createProgressDialog(owner)
                                    progressDialog.show()
                                    ProductService.fetchProductByHandle(
                                        productHandle, ProductDetailCallback(
                                            owner,
                                            progressDialog,
                                            productHandle,
                                            uri
                                        )
                                    )
                                } else {
                                    owner.openProduct(itemProduct)
                                }
                            }
                        } else if (AppUtils.isUrlOfType(url, "collections")) {
                            val uri: Uri = url
                            val categoryHandle: String? = uri.lastPathSegment
                            // Collections follow the same pattern: a stored CategoryItem opens
                            // CommonCategoryActivity with its categoryId as the extra, and a
                            // missing one is fetched through BasketService with the same callback
                            // type.
                            if (!TextUtils.isEmpty(categoryHandle)) {
                                val itemCategory: CategoryItem? =
                                    ProductQueries.findCategoryByHandle(Realm.getDefaultInstance(), categoryHandle)
                                if (itemCategory == null) {
                                    val progressDialog: AlertDialog =
                                        AppUtils.createProgressDialog(owner)
                                    progressDialog.show()
                                    BasketService.fetchCollectionByHandle(
                                        categoryHandle, ProductDetailCallback(
                                            owner,
                                            progressDialog,
                                            categoryHandle,
                                            uri
                                        )
                                    )
                                } else {
                                    val categoryId: String? = itemCategory.getCategoryID()
                                    val intent: Intent =
                                        Intent(owner, CommonCategoryActivity::class.java)
                                    intent.putExtra("categoryId", categoryId)
                                    owner.startActivity(intent)
                                }
                            }
                        } else if (request.url.toString().contains("/blogs")) {
                            val blogUrl: Uri = url
                            AppUtils.openBlog(blogUrl, owner, false)
                        } else if (request.url.toString().contains("/account/login")) {
                            // Login and sign-up both pass a Bundle whose from entry is loyalty,
                            // built fresh for each request.
                            val handle = Bundle()
                            handle.putString("from", "loyalty")
                            AppUtils.openLogin(owner.getContext(), handle)
                        } else if (request.url.toString().contains("/account/register")) {
                            val handle = Bundle()
                            handle.putString("from", "loyalty")
                            AppUtils.openSignUp(owner.getContext(), handle)
                        } else if (request.url.toString().contains("/cart")) {
                            // The cart screen class is looked up through AppUtils.getActivityClass
                            // with the key basket and started from the owner's context.
                            val context: Context = owner.getContext()
                            val intent: Intent = Intent(
                                context,
                                AppUtils.getActivityClass("basket", false)
                            )
                            context.startActivity(intent)
                        } else if (request.url.toString().contains("/orders")) {
                            AppUtils.openOrders(owner, false)
                        } else {
                            owner.handleUrl(url)
                        }
                    }
                } else {
                    owner.handleUrl(url)
                }
                return true
            }

            4 -> {
                // Login and sign-up start through the fragment's loginLauncher, so their results
                // come back to the loyalty fragment; these checks and the social-link check run
                // whether or not interception is on.
                val owner: CommonLoyaltyFragment = owner as CommonLoyaltyFragment
                if (request.url.toString().contains("/account/login")) {
                    val handle = Bundle()
                    handle.putString("from", "loyalty")
                    AppUtils.launchLogin(owner.loginLauncher, owner.getSafeContext(), handle)
                    true
                } else if (request.url.toString().contains("/account/register")) {
                    val handle = Bundle()
                    handle.putString("from", "loyalty")
                    val context: Context = owner.getSafeContext()
                    // When the settings report external authentication, sign-up opens
                    // CommonCALoginActivity instead of CommonSignUpActivity, both with the same
                    // from=loyalty extras.
                    if (!ProductQueries.getSettings(Realm.getDefaultInstance()).isExternalAuth()) {
                        val intent: Intent =
                            Intent(context, CommonSignUpActivity::class.java)
                        intent.putExtras(handle)
                        owner.loginLauncher.launch(intent)
                    } else {
                        val intent: Intent =
                            Intent(context, CommonCALoginActivity::class.java)
                        intent.putExtras(handle)
                        owner.loginLauncher.launch(intent)
                    }
                    true
                } else if (request.url.toString().contains("twitter") ||
                    request.url.toString().contains("facebook") ||
                    request.url.toString().contains("instagram") ||
                    request.url.toString().contains("whatsapp") ||
                    request.url.toString().contains("fb-messenger")
                ) {
                    AppUtils.openUrl(owner.getSafeContext(), request.url.toString())
                    true
                } else {
                    // With interception on, only product, collection, blog and order links are
                    // routed; everything else, /cart links included, loads in the fragment's web
                    // view.
                    val linkInterception: Boolean =
                        ProductQueries.getSettings(Realm.getDefaultInstance()).isLinkInterceptionEnabled()
                    if (linkInterception) {
                        if (AppUtils.isUrlOfType(request.url, "products")
                            && owner.visitedUrls.contains(request.url.toString()) != true
                        ) {
                            val handle: String? = request.url.lastPathSegment
                            // requireActivity throws IllegalStateException when the fragment is
                            // detached, and handle!! throws when the URL has no last path segment.
                            val m: FragmentActivity = owner.requireActivity()
                            val link: String = request.url.toString()
                            IntentRouter.openProduct(
                                m, handle!!, link, owner.visitedUrls,
                                owner.webView, false
                            )
                            true
                        } else if (AppUtils.isUrlOfType(request.url, "collections")
                            && owner.visitedUrls.contains(request.url.toString()) != true
                        ) {
                            val handle: String? = request.url.lastPathSegment
                            val m: FragmentActivity = owner.requireActivity()
                            val link: String = request.url.toString()
                            IntentRouter.openCollection(
                                m, handle!!, link, owner.visitedUrls,
                                owner.webView, false
                            )
                            true
                        } else if (request.url.toString().contains("/blogs")) {
                            AppUtils.openBlog(request.url, owner.getSafeContext(), false)
                            true
                        } else if (request.url.toString().contains("/orders")) {
                            AppUtils.openOrders(owner.requireActivity(), false)
                            true
                        } else super.shouldOverrideUrlLoading(view, request)
                    } else super.shouldOverrideUrlLoading(view, request)
                }
            }

            // Inverts the kind 10 test: ordinary http or https links outside the listed store and
            // map prefixes go through interception, and everything else is sent to an external app
            // and consumed. Each routed link first posts a FirstItemEvent on the default EventBus,
            // before the native screen opens; /cart/add posts nothing.
            3 -> {
                val isNetworkUrl = URLUtil.isNetworkUrl(request.url.toString())
                val owner: CommonUrlFragment = owner as CommonUrlFragment
                if (isNetworkUrl &&
                    !request.url.toString().startsWith("https://play.google.com/") &&
                    !request.url.toString().startsWith("https://maps.app.goo") &&
                    !request.url.toString().startsWith("https://goo.gl/maps") &&
                    !request.url.toString().startsWith("https://maps.google.com")
                ) {
                    val linkInterception: Boolean =
                        ProductQueries.getSettings(Realm.getDefaultInstance()).isLinkInterceptionEnabled()
                    if (linkInterception) {
                        if (request.url.toString().contains("/cart/add")) {
                            true
                        } else if (AppUtils.isUrlOfType(request.url, "products")
                            && owner.visitedUrls.contains(request.url.toString()) != true
                        ) {
                            val handle: String? = request.url.lastPathSegment
                            EventBus.getDefault().post(FirstItemEvent())
                            val link: String = request.url.toString()
                            IntentRouter.openProduct(
                                owner.activity, handle, link,
                                owner.visitedUrls, owner.webView, false
                            )
                            true
                        } else if (AppUtils.isUrlOfType(request.url, "collections")
                            && owner.visitedUrls.contains(request.url.toString()) != true
                        ) {
                            val handle: String? = request.url.lastPathSegment
                            EventBus.getDefault().post(FirstItemEvent())
                            val link: String = request.url.toString()
                            IntentRouter.openCollection(
                                owner.activity, handle, link,
                                owner.visitedUrls, owner.webView, false
                            )
                            true
                        } else if (request.url.toString().contains("/account/login")) {
                            EventBus.getDefault().post(FirstItemEvent())
                            IntentRouter.openLoginFromFragment(owner)
                            true
                        } else if (request.url.toString().contains("/account/register")) {
                            EventBus.getDefault().post(FirstItemEvent())
                            IntentRouter.openSignUpFromFragment(owner)
                            true
                        } else if (request.url.toString().contains("/cart")) {
                            EventBus.getDefault().post(FirstItemEvent())
                            IntentRouter.openCart(owner.getSafeContext())
                            true
                        } else if (request.url.toString().contains("/blogs")) {
                            EventBus.getDefault().post(FirstItemEvent())
                            val link: Uri = request.url
                            AppUtils.openBlog(link, owner.getSafeContext(), false)
                            true
                        } else if (request.url.toString().contains("/orders")) {
                            EventBus.getDefault().post(FirstItemEvent())
                            AppUtils.openOrders(owner.activity, false)
                            true
                        } else super.shouldOverrideUrlLoading(view, request)
                    } else super.shouldOverrideUrlLoading(view, request)
                } else {
                    // startActivity on a fragment throws IllegalStateException when it is
                    // detached, and ActivityNotFoundException when no app handles the URI; the
                    // broad catch drops both and the link is still consumed.
                    val url: Uri = request.url
                    try {
                        val ccTabs: Intent = Intent(Intent.ACTION_VIEW)
                        ccTabs.data = url
                        owner.startActivity(ccTabs)
                    } catch (e: Exception) {
                    }
                    true
                }
            }

            // Same decisions as kind 3 for CommonPageFragment, without the FirstItemEvent posts.
            2 -> {
                val isNetworkUrl = URLUtil.isNetworkUrl(request.url.toString())
                val owner: CommonPageFragment = owner as CommonPageFragment
                if (isNetworkUrl &&
                    !request.url.toString().startsWith("https://play.google.com/") &&
                    !request.url.toString().startsWith("https://maps.app.goo") &&
                    !request.url.toString().startsWith("https://goo.gl/maps") &&
                    !request.url.toString().startsWith("https://maps.google.com")
                ) {
                    val linkInterception: Boolean =
                        ProductQueries.getSettings(Realm.getDefaultInstance()).isLinkInterceptionEnabled()
                    if (linkInterception) {
                        if (request.url.toString().contains("/cart/add")) {
                            true
                        } else if (AppUtils.isUrlOfType(request.url, "products")
                            && owner.visitedUrls.contains(request.url.toString()) != true
                        ) {
                            val handle: String? = request.url.lastPathSegment
                            val link: String = request.url.toString()
                            IntentRouter.openProduct(
                                owner.activity, handle, link,
                                owner.visitedUrls, owner.webView, false
                            )
                            true
                        } else if (AppUtils.isUrlOfType(request.url, "collections")
                            && owner.visitedUrls.contains(request.url.toString()) != true
                        ) {
                            val handle: String? = request.url.lastPathSegment
                            val link: String = request.url.toString()
                            IntentRouter.openCollection(
                                owner.activity, handle, link,
                                owner.visitedUrls, owner.webView, false
                            )
                            true
                        } else if (request.url.toString().contains("/account/login")) {
                            IntentRouter.openLoginFromFragment(owner)
                            true
                        } else if (request.url.toString().contains("/account/register")) {
                            IntentRouter.openSignUpFromFragment(owner)
                            true
                        } else if (request.url.toString().contains("/cart")) {
                            IntentRouter.openCart(owner.getSafeContext())
                            true
                        } else if (request.url.toString().contains("/blogs")) {
                            val link: Uri = request.url
                            AppUtils.openBlog(link, owner.getSafeContext(), false)
                            true
                        } else if (request.url.toString().contains("/orders")) {
                            AppUtils.openOrders(owner.activity, false)
                            true
                        } else super.shouldOverrideUrlLoading(view, request)
                    } else super.shouldOverrideUrlLoading(view, request)
                } else {
                    val url: Uri = request.url
                    try {
                        val ccTabs: Intent = Intent(Intent.ACTION_VIEW)
                        ccTabs.data = url
                        owner.startActivity(ccTabs)
                    } catch (e: Exception) {
                    }
                    true
                }
            }

            else -> super.shouldOverrideUrlLoading(view, request)
        }
    }

    /**
     * The older String overload, reached directly on platforms that call it and through the base
     * implementation of the request overload for kinds whose request branch ends in the base call.
     * Only kind 0 is handled, steering the dialog's flow by URL; other kinds get the base result.
     */
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        return when (this.kind) {
            0 -> {
                // Path /v2.3/dialog/oauth and path /dialog/share both match the pattern below,
                // /v2.3/oauth does not, and a URL with no path is never treated as a dialog page.
                val uri = Uri.parse(url)
                // Facebook dialog pages, optionally prefixed by a Graph API version
                val isSpecialFbUrl =
                    uri.path != null && Pattern.matches("^/(v\\d+\\.\\d+/)??dialog/.*", uri.path)

                val dialog = owner as CancelableDialog
                return when {
                    // A URL starting with the dialog's redirect URI ends the flow and is always
                    // consumed with true; parseResponseUrl turns it into a Bundle whose error
                    // fields pick completion, cancel or error reporting.
                    url.startsWith(dialog.redirectUri) -> {
                        val values = dialog.parseResponseUrl(url)

                        // Each error field tries several parameter names in order and keeps the
                        // first non-null value; error=access_denied with no error_type gives
                        // access_denied.
                        val error = values.getString("error") ?: values.getString("error_type")
                        val errorMessage = values.getString("error_msg")
                            ?: values.getString("error_message")
                            ?: values.getString("error_description")

                        // error_code becomes -1 when absent, empty or not an integer, so
                        // error_code=abc counts as no code, while error_code=4201 gives 4201 and
                        // leads to a cancel below.
                        val errorCodeStr = values.getString("error_code")
                        val errorCode = if (errorCodeStr != null && !Utility.isNullOrEmpty(errorCodeStr)) {
                            try {
                                errorCodeStr.toInt()
                            } catch (e: NumberFormatException) {
                                -1
                            }
                        } else {
                            -1
                        }

                        // Success requires no error, no message and no code. The completed flag
                        // makes sure onCompleted runs at most once, even if the redirect comes back
                        // a second time.
                        if (Utility.isNullOrEmpty(error) && Utility.isNullOrEmpty(errorMessage) && errorCode == -1) {
                            // Without a listener the redirect is still consumed, but the dialog is
                            // neither completed nor dismissed here.
                            val completionCallback = dialog.listener
                            if (completionCallback != null && !dialog.completed) {
                                dialog.completed = true
                                completionCallback.onCompleted(values, null)
                                dialog.dismiss()
                            }
                        } else if (error == "access_denied" || error == "OAuthAccessDeniedException") {
                            // Denied access, under either error name, cancels the dialog instead
                            // of reporting an error.
                            dialog.cancel()
                        } else if (errorCode == 4201) {
                            // Code 4201 is also handled as a cancel, whatever the error text says.
                            dialog.cancel()
                        } else {
                            // Any other error becomes a FacebookServiceException built from the
                            // code, error and message and goes to reportError; the code may be -1
                            // here when only error text was present.
                            val requestError =
                                FacebookRequestError(errorCode, error, errorMessage)
                            val exception =
                                FacebookServiceException(requestError, errorMessage)
                            dialog.reportError(exception)
                        }
                        true
                    }

                    url.startsWith("fbconnect://cancel") -> {
                        dialog.cancel()
                        true
                    }

                    // Dialog pages and any URL containing touch anywhere, not only in the host,
                    // stay in the web view by returning false.
                    isSpecialFbUrl || url.contains("touch") -> {
                        false
                    }

                    else -> {
                        // Every other URL leaves the dialog for an external ACTION_VIEW handler;
                        // if no activity can take it, false lets the web view load it instead.
                        try {
                            val intent = Intent(Intent.ACTION_VIEW, url.toUri())
                            dialog.context.startActivity(intent)
                            true
                        } catch (e: ActivityNotFoundException) {
                            false
                        }
                    }
                }
            }

            else -> return super.shouldOverrideUrlLoading(view, url)
        }
    }
}

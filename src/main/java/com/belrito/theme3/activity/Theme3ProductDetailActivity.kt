/*
 * Shows the detail screen for a single product. onCreate reads the product id from the launching
 * intent, loads the product from the local Realm store and finishes at once if it is absent.
 * Otherwise it binds prices, variant selectors, stock, size chart, info tabs, recommendations,
 * recently viewed items, reviews, subscription and customization, in that order. Several sections
 * fetch remote data and hand the results to callback objects built with this activity, so those
 * callbacks write into this activity's views and lists later. EventBus handlers keep
 * selectedVariant in step with variant picks and move the image pager to a requested image. The
 * lifecycle overrides pause, resume and release the web view and video players the screen holds.
 */
package com.belrito.theme3.activity

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.belrito.base.util.ActivityRunnable
import app.tasks2.ResultCallback
import app.tasks.ContextualWebViewClient
import common.VariantClickListener
import common.VariantController
import events.HideIndicatorEvent
import events.ImageUrlEvent
import events.VariantPickedEvent
import events.VariantSelectedEvent
import events.VideoFullscreenEvent
import filters.AllRequestsFilter
import app.checkout.ui.ActionClickListener
import handlers.AddToCartAnimationListener
import app.checkout.ui.ResponseHandler
import handlers.TolstoyStoriesLoader
import graphql.NodeId as ShopifyId
import nosto.NostoSession
import app.productdetail.ProductDetailClickListener
import app.productdetail.Theme3ProductDetailClickListener
import app.productdetail.Theme3ProductLayoutListener
import data.ProductQueries
import sizechart.SizeChartInfo
import stock.StockInfo
import theme.R
import app.productdetail.Theme3ProductViewTracker
import variants.VariantOptionsBinder
import common.R as CommonR
import com.belrito.BelritoApplication
import com.belrito.base.activity.ActivityResultHandler
import com.belrito.base.activity.BaseProductDetailActivity
import com.belrito.base.activity.BooleanResponseListener
import com.belrito.base.activity.ProductDetailJsBridge
import com.belrito.base.activity.ProductPageCallback
import com.belrito.base.activity.ProductSearchQuery
import com.belrito.base.activity.UrlOverrideWebViewClient
import com.belrito.base.activity.VideoFullscreenActivity
import com.belrito.base.adapter.ProductDetailImagePagerAdapter
import com.belrito.base.adapter.RecommendedProductsAdapter
import com.belrito.base.model.AppConfig
import com.belrito.base.model.FontType
import com.belrito.base.model.Page
import com.belrito.base.model.Product
import com.belrito.base.model.ProductMeta
import com.belrito.base.model.ProductVariant
import com.belrito.base.model.SubscriptionModel
import com.belrito.base.service.BasketService
import com.belrito.base.service.NostoSessionCallback
import com.belrito.base.service.PageQueryCallback
import com.belrito.base.service.ProductRecommendationsCallback
import com.belrito.base.service.ProductRecommendationsQuery
import com.belrito.base.service.RebuyResponseListener
import com.belrito.base.service.RecommendationService
import com.belrito.base.service.ReviewApiCallback
import com.belrito.base.util.ActivityFunction
import com.belrito.base.util.AppUtils
import com.belrito.base.util.ReviewSummaryCallback
import com.belrito.base.view.BelritoTextView
import com.belrito.base.view.ShopneyChatButton
import com.belrito.base.view.ShopneyFavoriteView
import com.belrito.base.view.TouchyWebView
import io.realm.Realm
import io.swagger.client.api.IntegrationEndpointsApi
import io.swagger.client.model.ThemeConfigDTO
import java.util.ArrayList
import java.util.UUID
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.internal.Ref
import me.zhanghai.android.materialratingbar.MaterialRatingBar
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator
import android.content.Intent
import android.graphics.Paint
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.airbnb.lottie.LottieAnimationView
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.toolbox.JsonObjectRequest
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley

/**
 * Most view fields start null and are filled by findViewById during onCreate, and later code
 * reaches them through safe calls. The bind methods dereference product with !!, so onCreate
 * assigns product before it calls any of them.
 */
@ActivityFunction
class Theme3ProductDetailActivity : BaseProductDetailActivity() {
    /**
     * Compared with the incoming code in onActivityResult. A RESULT_OK result with this code
     * reschedules the ActivityRunnable at the returned position.
     */
    @JvmField val requestCode = 1
    @JvmField var productNameLabel: BelritoTextView? = null
    @JvmField var priceLabel: BelritoTextView? = null
    @JvmField var salePriceLabel: BelritoTextView? = null
    @JvmField var unitPriceLabel: BelritoTextView? = null
    @JvmField var quantityLabel: BelritoTextView? = null
    @JvmField var amountLabel: BelritoTextView? = null
    /**
     * The onEvent handler for ImageUrlEvent sets its current page to the media item whose URL
     * matches the event.
     */
    @JvmField var imagePager: ViewPager? = null
    @JvmField var chatBtn: FrameLayout? = null
    @JvmField var addToCartButton: BelritoTextView? = null
    @JvmField var plusBtn: ImageView? = null
    @JvmField var minusBtn: ImageView? = null
    @JvmField var productInfoLayout: LinearLayout? = null
    @JvmField var screenLayout: FrameLayout? = null
    @JvmField var backgroundLayout: FrameLayout? = null
    @JvmField var summaryLayout: ViewGroup? = null
    @JvmField var recommendedRecyclerView: RecyclerView? = null
    @JvmField var pageIndicator: ScrollingPagerIndicator? = null

    @JvmField var productMeta: ProductMeta? = null

    @JvmField var noRecommendedView: View? = null
    @JvmField var recommendedTitle: BelritoTextView? = null

    @JvmField var instalmentLayout: LinearLayout? = null
    @JvmField var instalmentTitle: BelritoTextView? = null
    @JvmField var instalmentImage: ImageView? = null

    @JvmField var customizeLayout: LinearLayout? = null
    @JvmField var customizeText: BelritoTextView? = null
    @JvmField var customizeIcon: ImageView? = null

    // video
    @JvmField var activityResultLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Every use in this class is a safe call. While it is null, image lookup, video pausing and
     * player release all do nothing.
     */
    @JvmField var imagePagerAdapter: ProductDetailImagePagerAdapter? = null

    /**
     * Null until a VariantPickedEvent arrives, and set back to null by VariantSelectedEvent.
     * selectedVariantId reports its id, or null when nothing is picked.
     */
    @JvmField var selectedVariant: ProductVariant? = null

    @JvmField var layoutManager: LinearLayoutManager? = null
    @JvmField var recommendedProductsAdapter: RecommendedProductsAdapter? = null
    /**
     * Declared val so that the adapter created in onCreate keeps pointing at this exact list. Its
     * contents may change, but the reference must never be replaced, or the adapter would go on
     * showing the old list.
     */
    @JvmField val recommendedProducts: ArrayList<Any> = ArrayList()

    /**
     * A detached WebView created in onCreate and handed to the product-page callbacks. It is kept
     * here so onPause, onResume and onDestroy can drive it. It is set back to null after destroy
     * so that later safe calls skip it.
     */
    @JvmField var webView: WebView? = null

    @JvmField var product: Product? = null
    @JvmField var productId: String? = null

    /**
     * Evaluated once during construction, before onCreate runs. When true, onCreate hides both the
     * quantity row and its divider.
     */
    @JvmField val hideQuantity: Boolean = ProductQueries.getThemeConfig(Realm.getDefaultInstance()).isQuantityHidden()
    @JvmField var animImage: ImageView? = null

    @JvmField var addToCartAnimationLottieView: LottieAnimationView? = null
    @JvmField var favoriteLottieView: ShopneyFavoriteView? = null
    @JvmField var hasStock: Boolean = false
    /**
     * Only hasSku is filled in here. onCreate copies it into the variant controller.
     */
    @JvmField var stockInfo: StockInfo? = null
    /**
     * Points at the quantity text inside whichever stock layout onCreate chose: the single-variant
     * layout or the variant layout. The choice depends on the product's shape.
     */
    @JvmField var VariantQuantityTextView: BelritoTextView? = null
    @JvmField var VariantQuantityIcon: ImageView? = null

    @JvmField var scrollView: NestedScrollView? = null

    @JvmField var layoutVariantRoot: ViewGroup? = null
    /**
     * Built in onCreate from the product. It receives the price, stock and add-to-cart views
     * before any variant selector is bound.
     */
    @JvmField var varinatController: VariantController? = null
    @JvmField var vendorNameLabel: BelritoTextView? = null
    /**
     * Hidden by bindCustomize when the customization config asks for it, and shown again when
     * customization does not apply. onCreate also posts a delayed tracker on it.
     */
    @JvmField var rlAddToCart: ViewGroup? = null

    /**
     * Runs on the main thread because it changes the ViewPager's page. URLs are compared with
     * their query strings removed. For example, an event URL of "a.jpg?w=100" matches a media URL
     * of "a.jpg?v=2", because both reduce to "a.jpg". The first match wins, and when nothing
     * matches the current page is left alone.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(imageUrlEvent: ImageUrlEvent) {
        if (!TextUtils.isEmpty(imageUrlEvent.url)) {
            var index:Int? = null
            imagePagerAdapter?.let {
                if(it.mediaList != null && imageUrlEvent.url != null) {
                    // split always returns at least one element, so index 0 is valid even when
                    // there is no "?". For example, "img.png" splits to ["img.png"].
                    val urlToFindIndex = imageUrlEvent.url!!.split("?")
                    it.mediaList.let { mediaList ->
                        if (mediaList != null) {
                            for (media in mediaList) {
                                if (media.getUrl() != null) {
                                    if (urlToFindIndex[0] == media.getUrl().split("?")[0]) {
                                        // indexOf returns the first element equal to media. That
                                        // is this loop position unless an earlier element compares
                                        // equal to it.
                                        index = mediaList.indexOf(media)
                                        break
                                    }
                                }
                            }
                        }
                    }
                    index?.let {
                        // The cast is needed because index is a captured var, which Kotlin will
                        // not smart-cast inside the lambda.
                        imagePager?.currentItem = index as Int
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(hideIndicatorEvent: HideIndicatorEvent) {
        // Nothing in this class makes the page dots visible again after this event.
        pageIndicator?.visibility = View.GONE
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(videoFullscreenEvent: VideoFullscreenEvent) {
        // Passes the media item and its position to the fullscreen player. Launch goes through the
        // launcher registered at the end of onCreate, so an event that arrives before registration
        // is dropped by the safe call.
        val videoFullscreenIntent = Intent(getActivityContext(), VideoFullscreenActivity::class.java)
        videoFullscreenIntent.putExtra("media", videoFullscreenEvent.media)
        videoFullscreenIntent.putExtra("media_position", videoFullscreenEvent.position)
        activityResultLauncher?.launch(videoFullscreenIntent)
    }

    /**
     * Returns null when no variant has been picked, or when the picked variant has no id.
     */
    override fun selectedVariantId(): String? = selectedVariant?.getId()

    /**
     * Resets the rating row to a hidden, zero state: "(0)" reviews and a rating of 0. When the
     * review module is enabled, it asks for the summary asynchronously. The row stays hidden
     * unless ReviewSummaryCallback changes it. Any exception while building or sending the request
     * is swallowed, which leaves that zero state in place.
     */
    fun loadReviewSummary() {
        val commentNumberTextView = super.findViewById<TextView>(R.id.comment_number)
        val ratingLayout = super.findViewById<LinearLayout>(R.id.ratingBarLinearLayoutRB)
        val rating = super.findViewById<MaterialRatingBar>(R.id.rating)
        ratingLayout.visibility = View.GONE
        // Code 0 on Theme3ProductDetailClickListener belongs to the rating row. The plus and minus
        // buttons use codes 1 and 2.
        ratingLayout.setOnClickListener(Theme3ProductDetailClickListener(this, 0))

        rating.setIsIndicator(true)
        rating.isActivated = false
        // A step of 0.1 lets fractional averages such as 4.3 be drawn, rather than rounding them
        // to whole or half stars.
        rating.stepSize = 0.1f
        commentNumberTextView.text = "(0)"
        rating.rating = 0f
        if (AppConfig.isModuleEnabled("review")) {
            val summaryCallback = ReviewSummaryCallback(this, ratingLayout, commentNumberTextView, rating, 1)
            try {
                val application = BelritoApplication.instance
                val apiClient = application.apiClient
                val api = IntegrationEndpointsApi(apiClient)
                // These calls change the shared application API client, not a copy. The base path
                // and request-id header therefore apply to its later requests too.
                apiClient.setBasePath(application.apiBasePath)
                // A fresh id is made on every call and is passed both as a header and to
                // ReviewApiCallback, so the callback holds the same id that was sent.
                val requestId = UUID.randomUUID().toString()
                apiClient.addDefaultHeader("x-shopney-request-id", requestId)
                api.getReviewSummaryAsync(productId, ReviewApiCallback(productId, requestId, summaryCallback, 0))
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Shows the subscription row only when the module is enabled and the first subscription has a
     * non-empty plan list whose first plan is non-null. For example, a first subscription with an
     * empty plan list makes firstOrNull return null, and the row is hidden. The title is that
     * first subscription's name. Code 1 on ProductDetailClickListener handles taps. The method
     * requires product to be non-null.
     */
    fun bindSubscription() {
        val subscriptionLayout = super.findViewById<LinearLayout>(CommonR.id.subscriptionLy)

        if (AppConfig.isModuleEnabled("subscription")
            && product!!.getSubscriptions() != null
            && !product!!.getSubscriptions().isEmpty()
            && product!!.getSubscriptions()[0] != null
            && (product!!.getSubscriptions()[0] as SubscriptionModel).getPlans() != null
            && (product!!.getSubscriptions()[0] as SubscriptionModel).getPlans().firstOrNull() != null
        ) {
            val subscriptionImage = super.findViewById<ImageView>(CommonR.id.subscriptionIv)
            val subscriptionTitle = super.findViewById<BelritoTextView>(CommonR.id.subscriptionTv)
            subscriptionTitle.applyFont(AppUtils.getTypeface(FontType.MEDIUM.toString(), null), this)
            subscriptionTitle.setTextColor(AppUtils.getThemeColor())
            subscriptionImage.setColorFilter(AppUtils.getThemeColor(), PorterDuff.Mode.SRC_IN)
            subscriptionTitle.text = (product!!.getSubscriptions()[0] as SubscriptionModel).`realmGet$name`()
            subscriptionLayout.visibility = View.VISIBLE
            subscriptionLayout.setOnClickListener(ProductDetailClickListener(this, 1))
        } else {
            subscriptionLayout.visibility = View.GONE
        }
    }

    /**
     * Finds and themes the customize row, then decides whether customization applies. It applies
     * only when the integration is enabled, the tag string contains the product tag but not the
     * design tag, and customization is enabled on the product. The tag checks are substring tests
     * on the joined tag string. When customization applies, the row's visibility is left as it
     * was. When it does not apply, the row is hidden and add-to-cart is forced visible, which
     * undoes any earlier hide.
     */
    fun bindCustomize() {
        customizeLayout = super.findViewById(CommonR.id.customizeLy)
        customizeText = super.findViewById(CommonR.id.customizeTv)
        customizeIcon = super.findViewById(CommonR.id.customizeIv)

        customizeText?.applyFont(AppUtils.getTypeface(FontType.MEDIUM.toString(), null), this)
        customizeText?.setTextColor(AppUtils.getThemeColor())
        customizeIcon?.setColorFilter(AppUtils.getThemeColor(), PorterDuff.Mode.SRC_IN)

        // Zakeke
        if (AppConfig.isIntegrationEnabled("zakeke") &&
                product!!.getTagsString().contains("zakeke-product-tag") &&
                !product!!.getTagsString().contains("zakeke-design-tag") &&
                product!!.isCustomizationEnabled()
        ) {
            // Only the exact string "true" hides add-to-cart; any other value, or a missing one,
            // leaves it shown.
            if ("true" == AppConfig.getIntegrationValue("zakeke", "hideAddToCart")) {
                rlAddToCart?.visibility = View.GONE
            }
            // Action code 6 carries the product's numeric id, as a string, to ActionClickListener.
            customizeLayout?.setOnClickListener(
                ActionClickListener(
                    6,
                    this,
                    AppUtils.getNumericId(ShopifyId(product!!.getId())).toString()
                )
            )
        } else {
            customizeLayout?.visibility = View.GONE
            rlAddToCart?.visibility = View.VISIBLE
        }
    }

    /**
     * Fills the size-chart entry inside parent and makes parent visible. The image loads through
     * Glide when a URL is present and is hidden otherwise. The title replaces the layout's default
     * text only when it is non-empty. Tapping parent passes sizeChartInfo to VariantClickListener
     * with code 11.
     */
    fun bindSizeChart(parent: ViewGroup, sizeChartInfo: SizeChartInfo) {
        val sizeChartImage = super.findViewById<ImageView>(CommonR.id.sizeChartIv)
        val sizeChartTitle = super.findViewById<BelritoTextView>(CommonR.id.sizeChartTv)
        if (!TextUtils.isEmpty(sizeChartInfo.getImageUrl())) {
            Glide
                .with(this)
                .load(sizeChartInfo.getImageUrl())
                .into(sizeChartImage)
        } else {
            sizeChartImage.visibility = View.GONE
        }
        sizeChartTitle.applyFont(AppUtils.getTypeface(FontType.DEFAULT.toString(), null), this)
        // OR-ing keeps the paint flags already set and adds underlining on top of them.
        sizeChartTitle.setPaintFlags(sizeChartTitle.paintFlags or Paint.UNDERLINE_TEXT_FLAG)
        parent.visibility = View.VISIBLE
        if (!TextUtils.isEmpty(sizeChartInfo.getTitle())) {
            sizeChartTitle.text = sizeChartInfo.getTitle()
        }
        parent.setOnClickListener(VariantClickListener(11, this, sizeChartInfo))
    }

    /**
     * Handles results from activities started with startActivityForResult. For this class's
     * requestCode, an OK result must carry an Intent. Its "lastPosition" extra, defaulting to 0,
     * is handed to ActivityRunnable 100 ms later. An OK result for code 700 resets the quantity to
     * "1". Other codes get only the base class handling.
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            this.requestCode -> {
                if (resultCode == RESULT_OK) {
                    val lastPosition = data!!.getIntExtra("lastPosition", 0)
                    // The no-argument Handler binds to the current thread's looper, which is the
                    // main thread inside onActivityResult.
                    Handler().postDelayed(ActivityRunnable(this, lastPosition, 3), 100)
                }
            }
            700 -> {
                if (resultCode == RESULT_OK) {
                    amountLabel?.text = "1"
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Sets the slide-in pair used when entering; onPause sets the reverse pair for leaving.
        overridePendingTransition(CommonR.anim.slide_in_right, CommonR.anim.slide_out_left)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_product_detail_theme3)
        initViews()
        productId = intent.getStringExtra("productId")
        product = ProductQueries.getProduct(Realm.getDefaultInstance(), productId)
        // A missing product ends the screen before anything else is bound, and the return stops
        // the rest of onCreate.
        if (product == null) {
            finish()
            return
        }
        val app = BelritoApplication.instance
        // Moves this product to the end of the shared viewed list, so it appears once and last.
        // For example, viewing A with [A, B, C] gives [B, C, A]. When the list is null nothing is
        // recorded. If any call throws, the list is replaced by a new one holding only this
        // product.
        try {
            if (app.viewedProducts != null) {
                if (app.viewedProducts.contains(product)) {
                    app.viewedProducts.remove(product)
                }
                app.viewedProducts.add(product)
            }
        } catch (e: Exception) {
            app.viewedProducts = ArrayList()
            app.viewedProducts.add(product)
        }

        recommendedRecyclerView = super.findViewById(R.id.relatedProductsRecycler)
        recommendedTitle = super.findViewById(R.id.recommendedProductsRecyclerTitle)
        recommendedTitle?.applyFont(AppUtils.getTypeface(FontType.DEFAULT.toString(), null), this)
        recommendedTitle?.text = AppUtils.applyTextCase(resources.getString(CommonR.string.recommended_products_title))
        // Recommendations scroll horizontally; the recently viewed list later gets its own
        // horizontal manager.
        layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        // The adapter shares recommendedProducts, so whatever fills that list changes what this
        // adapter shows.
        recommendedProductsAdapter = RecommendedProductsAdapter(this, recommendedProducts)
        recommendedRecyclerView?.layoutManager = layoutManager
        recommendedRecyclerView?.adapter = recommendedProductsAdapter
        noRecommendedView = super.findViewById(R.id.noRecommendedView)

        vendorNameLabel = super.findViewById(R.id.vendorTv)
        vendorNameLabel?.applyFont(AppUtils.getTypeface(FontType.DEFAULT.toString(), null), this)

        val toolbar = super.findViewById<ViewGroup>(R.id.toolbar)
        rlAddToCart = super.findViewById(R.id.addToCartRootLy)
        addToCartAnimationLottieView = super.findViewById(R.id.addToCartAnimation)
        summaryLayout = super.findViewById(R.id.summaryLy)
        val quantityLayout = super.findViewById<ViewGroup>(R.id.quantityRoot)

        // The quantity row and its divider are hidden together, so no stray divider is left
        // behind.
        if (hideQuantity) {
            quantityLayout.visibility = View.GONE
            super.findViewById<View>(R.id.quantityDivider).visibility = View.GONE
        }
        priceLabel = super.findViewById(R.id.price)
        instalmentLayout = super.findViewById(R.id.instalment_layout)
        instalmentTitle = super.findViewById(R.id.instalment_title)
        instalmentImage = super.findViewById(R.id.instalment_image)
        salePriceLabel = super.findViewById(R.id.salePrice)
        unitPriceLabel = super.findViewById(R.id.unitPrice)
        productNameLabel = super.findViewById(R.id.product_name)
        val shareBtn = super.findViewById<ImageView>(R.id.share)
        animImage = super.findViewById(R.id.animationImage)
        val backBtn = super.findViewById<FrameLayout>(R.id.backBtn)
        val menuBtn = super.findViewById<FrameLayout>(R.id.menu_button)
        imagePager = super.findViewById(R.id.image_pager)
        pageIndicator = super.findViewById(R.id.titles)
        addToCartButton = super.findViewById(R.id.addtoCart)
        val feedbackBtn = super.findViewById<ImageView>(R.id.feedback)
        ShopneyChatButton.setImageDrawableByType(this, feedbackBtn)

        quantityLabel = super.findViewById(R.id.quantity_tv)
        amountLabel = super.findViewById(R.id.amount)
        // Quantity starts at "1". A successful result for request code 700 sets it back to this
        // value.
        amountLabel?.text = "1"
        amountLabel?.applyFont(AppUtils.getTypeface(FontType.DEFAULT.toString(), null), this)
        plusBtn = super.findViewById(R.id.plus)
        minusBtn = super.findViewById(R.id.minus)
        chatBtn = super.findViewById(R.id.chat_button)
        productInfoLayout = super.findViewById(R.id.product_info_tabs)
        screenLayout = super.findViewById(R.id.variant_layout)
        backgroundLayout = super.findViewById(R.id.imageRootLy)
        scrollView = super.findViewById(R.id.detail_scroll)
        layoutVariantRoot = super.findViewById(R.id.variant_bg)

        productNameLabel?.applyFont(
            AppUtils.getTypeface(FontType.MEDIUM.toString(), null),
            this
        )
        quantityLabel?.applyFont(
            AppUtils.getTypeface(FontType.DEFAULT.toString(), null),
            this
        )
        salePriceLabel?.applyFont(
            AppUtils.getTypeface(FontType.DEFAULT.toString(), null),
            this
        )
        unitPriceLabel?.applyFont(
            AppUtils.getTypeface(FontType.DEFAULT.toString(), null),
            this
        )
        priceLabel?.applyFont(
            AppUtils.getTypeface(FontType.DEFAULT.toString(), null),
            this
        )
        addToCartButton?.setTextColor(AppUtils.getButtonTextColor())
        addToCartButton?.applyFont(
            AppUtils.getTypeface(FontType.DEFAULT.toString(), null),
            this
        )
        // Letter spacing is 0.125.
        addToCartButton?.setSpacing(0.125f)
        // The background drawable is set first and then tinted with the theme color. Reversing the
        // two steps would tint the old background, which setBackgroundDrawable then replaces.
        addToCartButton?.setBackgroundDrawable(resources.getDrawable(CommonR.drawable.login_button_bg))
        AppUtils.tintBackground(AppUtils.getThemeColor(), addToCartButton)
        // The integer chooses the action inside ProductDetailClickListener. This screen uses 0 for
        // back, 1 for subscription, 2 for favorite, 3 for add to cart, 4 for share and 5 for
        // feedback.
        shareBtn.setOnClickListener(ProductDetailClickListener(this, 4))
        backBtn.visibility = View.VISIBLE
        // This screen shows a back button instead of the menu button.
        menuBtn.visibility = View.GONE
        // The feedback button's visibility follows the feature config. Its click listener is
        // attached either way.
        if (ProductQueries.getFeatureConfig(Realm.getDefaultInstance()).isFeedbackEnabled()) {
            feedbackBtn.visibility = View.VISIBLE
        } else {
            feedbackBtn.visibility = View.GONE
        }
        feedbackBtn.setOnClickListener(ProductDetailClickListener(this, 5))
        chatBtn?.visibility = View.GONE
        backBtn.setOnClickListener(ProductDetailClickListener(this, 0))


        // tolstoy
        val tolstoyWebview = super.findViewById<TouchyWebView>(CommonR.id.tolstoyWebview)
        // The stories web view is used only when the integration is enabled and its "enableOnPdp"
        // value is exactly "true". Otherwise it is hidden.
        if (AppConfig.isIntegrationEnabled("tolstoy") && "true" == AppConfig.getIntegrationValue("tolstoy", "enableOnPdp")) {
            // JavaScript and DOM storage are switched on before any content is loaded.
            tolstoyWebview.settings.javaScriptEnabled = true
            tolstoyWebview.settings.domStorageEnabled = true
            tolstoyWebview.webViewClient = UrlOverrideWebViewClient(0)
            // A configured stories URL is fetched with a loader that is given this product id and
            // the web view. Without that URL, the HTML is built locally instead.
            if (!TextUtils.isEmpty(AppConfig.getIntegrationValue("tolstoy", "androidStoriesUrl"))) {
                AppUtils.fetchUrl(
                    TolstoyStoriesLoader(
                        this,
                        productId,
                        tolstoyWebview,
                        1
                    ), AppConfig.getIntegrationValue("tolstoy", "androidStoriesUrl")
                )
            } else {
                val data = AppUtils.getTolstoyHtml(getActivityContext(), null, productId)
                // The generated HTML is loaded with the shop's domain over https as its base URL,
                // so relative links and the page origin resolve against the shop.
                tolstoyWebview.loadDataWithBaseURL(
                    "https://" + ProductQueries.getShopInfo(Realm.getDefaultInstance()).getDomain(), data,
                    "text/html; charset=utf-8",
                    "UTF-8",
                    null
                )
            }

            // Exposes ProductDetailJsBridge to page scripts under the name "Android".
            tolstoyWebview.addJavascriptInterface(
                ProductDetailJsBridge(
                    this,
                    this,
                    tolstoyWebview
                ), "Android"
            )
        } else {
            tolstoyWebview.visibility = View.GONE
        }

        // product is read again from Realm. If it is now absent the activity finishes; otherwise
        // the block binds the screen from a non-null local copy.
        product = ProductQueries.getProduct(Realm.getDefaultInstance(), productId)
        if (product == null) {
            finish()
        } else {
            val layout = productInfoLayout!!

            // This web view is never added to the layout here. It is handed to the product-page
            // callbacks and stored in webView so the lifecycle methods can pause and destroy it.
            val wv = WebView(this)
            wv.webViewClient = ContextualWebViewClient(this, 5)
            webView = wv
            // The local val shadows the field so the rest of this block works with a non-null
            // Product.
            val product = product!!


            // Info tabs come from two independent sources, configured page links and product tags.
            // piIsCompelete and metaisCompelete record when each source is done, and
            // pagesCallback.onComplete(true) is meant to run only once both are set. Each empty
            // source sets its own flag and completes only if the other is already set. For
            // example, with nothing to fetch from either source, the first sets piIsCompelete, and
            // the second sets metaisCompelete and triggers a single onComplete.
            if (ProductQueries.getThemeConfig(Realm.getDefaultInstance()).isProductPagesEnabled()) {
                layout.setPadding(0, 0, 0, AppUtils.dpToPx(8, this))
                val pagesCallback = ProductPageCallback(this, product, wv, layout)
                // Ref.BooleanRef boxes the flags so that the async callbacks and this method share
                // the same mutable values.
                val piIsCompelete = Ref.BooleanRef()
                val metaisCompelete = Ref.BooleanRef()
                // Collects the page ids that are not yet stored locally and so must be fetched.
                val productMetaIds: MutableList<String?> = java.util.ArrayList()

                if (ProductQueries.getThemeConfig(Realm.getDefaultInstance()).getProductPageConfig()?.getPageLinks() != null && !ProductQueries.getThemeConfig(Realm.getDefaultInstance()).getProductPageConfig()!!.getPageLinks()!!.isEmpty()) {
                    // From ProductPage property
                    if (ProductQueries.getThemeConfig(Realm.getDefaultInstance()).getProductPageConfig() != null && ProductQueries.getThemeConfig(Realm.getDefaultInstance()).getProductPageConfig()!!.getPageLinks() != null) {
                        for (pageLinks in ProductQueries.getThemeConfig(Realm.getDefaultInstance()).getProductPageConfig()!!.getPageLinks()) {
                            // A page link of type "PAGEID" becomes a page global id built from the
                            // referenced id. It is queued only when findPage has no local copy.
                            if ("PAGEID" == pageLinks.getType()) {
                                val page = pageLinks.getReference()!!
                                val gid = "gid://shopify/Page/" + page.`realmGet$id`().toString()
                                val p = ProductQueries.findPage(gid)
                                if (p == null) {
                                    productMetaIds.add(gid)
                                }
                            } else if ("PAGEREF_METAFIELD" == pageLinks.getType()) {
                                val metafield = pageLinks.getReference()!!
                                val namespace = metafield.getNamespace()!!
                                val key1 = metafield.getKey()!!
                                val valuePId: String? =
                                    BaseProductDetailActivity.getMetafieldValue(
                                        product,
                                        namespace,
                                        key1
                                    )
                                if (!TextUtils.isEmpty(valuePId)) {
                                    val p = ProductQueries.findPage(valuePId)
                                    if (p == null) {
                                        productMetaIds.add(valuePId)
                                    }
                                }
                            }
                        }
                    }
                }
                // With nothing missing, the page-link source is done at once. Otherwise fetchPages
                // gets the missing ids and a callback holding both flags and pagesCallback.
                if (productMetaIds.isEmpty()) {
                    piIsCompelete.element = true
                    if (metaisCompelete.element) {
                        pagesCallback.onComplete(true)
                    }
                } else {
                    BasketService.fetchPages(productMetaIds, ProductPageCallback(this, piIsCompelete, metaisCompelete, pagesCallback))
                }

                // tab pages referenced by product tags
                val toWebConfigs: MutableList<String> = java.util.ArrayList()
                // Only tags that contain both "__tab" and ":" name a tab page, and element 1 of
                // the split is the page handle. For example, "size__tab:guide" gives "guide", and
                // "x__tab:a:b" gives "a". Handles that already have a local Page are not fetched.
                for (tag in product.getTags()) {
                    if (tag.contains("__tab") && tag.contains(":")) {
                        val webConfigId = tag.split(":").toTypedArray()[1]
                        val pInfo =
                            Realm.getDefaultInstance().where(Page::class.java).equalTo(
                                "handle",
                                webConfigId
                            ).findFirst()
                        if (pInfo == null) {
                            toWebConfigs.add(webConfigId)
                        }
                    }
                }

                if (toWebConfigs.isEmpty()) {
                    metaisCompelete.element = true
                    if (piIsCompelete.element) {
                        pagesCallback.onComplete(true)
                    }
                } else {
                    // One counter is shared by every search callback and starts at the number of
                    // handles; three missing handles start it at 3. Each callback also holds both
                    // completion flags and pagesCallback.
                    val webConfigIndex =
                        Ref.ObjectRef<AtomicInteger>()
                    webConfigIndex.element =
                        AtomicInteger(toWebConfigs.size)
                    for (webConfigId in toWebConfigs) {
                        val searchCallback = ProductSearchQuery(
                            this,
                            webConfigIndex,
                            metaisCompelete,
                            piIsCompelete,
                            pagesCallback
                        )
                        // Each missing handle gets its own GraphQL query, built from the shared
                        // query arguments and a QueryArgument for that handle with 20. Responses
                        // reach ProductSearchQuery through PageQueryCallback.
                        val searchRequest =
                            ProductQueries.buildQuery(
                                AppUtils.getQueryArguments(),
                                androidx.constraintlayout.core.state.QueryArgument(webConfigId, 20)
                            )
                        BelritoApplication.instance.getGraphClient().queryGraph(searchRequest)
                            .enqueue(PageQueryCallback(searchCallback, 2))
                    }
                }
            } else {
                // Without product pages, pageLoadFuture fills the info tabs with the same detached
                // web view and tab layout.
                pageLoadFuture(product, wv, layout)
            }

            // binding instalments
            bindInstalment(
                instalmentLayout,
                product.getInstalmentPrice(),
                product.getInstalmentCurrency(),
                instalmentTitle,
                instalmentImage
            )

            // check whether any variant has a SKU
            val varFlag = StockInfo()
            // hasSku becomes true as soon as any variant has a non-empty SKU. For example, SKUs
            // ["", "X1"] give true.
            varFlag.hasSku = false
            val availableOnlineOnly = ProductQueries.getThemeConfig(Realm.getDefaultInstance()).isAvailableOnlineOnly()
            for (productVariant in product.getVariants()) {
                if (productVariant.getQuantityAvailable() != null) {
                    val quantityAvailable: Int = productVariant.getQuantityAvailable()
                }
                if (!TextUtils.isEmpty(productVariant.getSku())) {
                    varFlag.hasSku = true
                }
            }
            stockInfo = varFlag
            val variantQuantityLayout = super.findViewById<ViewGroup>(CommonR.id.variant_quantity_layout)
            val noVariantStockLayout = super.findViewById<ViewGroup>(R.id.no_variant_stock_layout)
            // Because && binds tighter than ||, this reads as (exactly one variant whose first
            // selected option has an empty value) OR isSimpleProduct. The same condition chooses
            // the controller's stock layout and hides the variant area further down. All three
            // copies must stay identical, or the quantity views and the stock layout would come
            // from different containers.
            if (product.getVariants().size == 1 && product.getVariants()[0].getSelectedOptions() != null
                && product.getVariants()[0].getSelectedOptions().size > 0
                && TextUtils.isEmpty(product.getVariants()[0].getSelectedOptions()[0].getValue())
                || AppUtils.isSimpleProduct(product)
            ) {
                noVariantStockLayout.visibility = View.VISIBLE
                VariantQuantityTextView = noVariantStockLayout.findViewById(CommonR.id.variantQuantityTv)
                VariantQuantityIcon = noVariantStockLayout.findViewById(CommonR.id.variantQuantityIv)

            } else {
                variantQuantityLayout.visibility = View.VISIBLE

                VariantQuantityTextView = variantQuantityLayout.findViewById(CommonR.id.variantQuantityTv)
                VariantQuantityIcon = variantQuantityLayout.findViewById(CommonR.id.variantQuantityIv)
            }
            VariantQuantityTextView?.applyFont(
                AppUtils.getTypeface(FontType.DEFAULT.toString(), null),
                this
            )

            // set default values
            if (!TextUtils.isEmpty(product.getName())) {
                productNameLabel?.text = product.getName()
            }
            // With a compare-at price, the original price is shown struck through and the sale
            // price turns pink. Without one, the original price is hidden, and the sale price is
            // aligned to the start and uses the plain color.
            if (!TextUtils.isEmpty(product.getCompareAtPriceText())) {
                priceLabel?.visibility = View.VISIBLE
                priceLabel?.text = product.getCompareAtPriceText()
                priceLabel?.setPaintFlags(priceLabel!!.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG)
                salePriceLabel?.setTextColor(resources.getColor(CommonR.color.base_dark_pink))
            } else {
                priceLabel?.visibility = View.GONE
                salePriceLabel?.gravity = Gravity.START
                salePriceLabel?.setTextColor(resources.getColor(CommonR.color.color_69))
            }
            // The sale price label is shown only when price text exists.
            if (!TextUtils.isEmpty(product.getPriceText())) {
                salePriceLabel?.visibility = View.VISIBLE
                salePriceLabel?.text = product.getPriceText()
            } else {
                salePriceLabel?.visibility = View.GONE
            }

            // The controller gets its target views and the SKU flag here, before any variant
            // selector below is bound.
            varinatController = VariantController(getActivityContext(), product)
            varinatController?.addToCartButton = addToCartButton
            varinatController?.salePriceView = salePriceLabel
            varinatController?.unitPriceView = unitPriceLabel
            varinatController?.priceView = priceLabel
            varinatController?.quantityTextView = VariantQuantityTextView
            varinatController?.quantityIcon = VariantQuantityIcon
            varinatController?.vendorView = vendorNameLabel
            // stockInfo was assigned just above, so the !! holds here.
            varinatController?.hasSku = stockInfo!!.hasSku

            if (product.getVariants().size == 1 && product.getVariants()[0].getSelectedOptions() != null
                && product.getVariants()[0].getSelectedOptions().size > 0
                && TextUtils.isEmpty(product.getVariants()[0].getSelectedOptions()[0].getValue())
                || AppUtils.isSimpleProduct(product)
            ) {
                varinatController?.stockLayout = super.findViewById(R.id.no_variant_stock_layout)
            } else {
                varinatController?.stockLayout = super.findViewById(CommonR.id.variant_quantity_layout)
            }

            val controller = varinatController!!
            val rootVariantLayout = screenLayout!!
            // The !! makes a missing selector type in the theme config throw here.
            val variantSelectorType = ProductQueries.getThemeConfig(Realm.getDefaultInstance()).getVariantSelectorType()!!
            // The block selector builds a vertical container under a divider, with one inflated
            // row for each entry of controller.product.getMedia(). Each row is titled with that
            // entry's key. Any other selector type goes to bindDropdownVariants instead.
            if (variantSelectorType == ThemeConfigDTO.VariantSelectorTypeEnum.BLOCK.getValue()) {
                // block selector: one row of options per variant type
                controller.selectorType = "type1"
                val context = controller.context
                val variantsLayout = LinearLayout(context)
                variantsLayout.orientation = LinearLayout.VERTICAL
                variantsLayout.gravity = Gravity.CENTER
                val divider = LayoutInflater.from(context).inflate(CommonR.layout.layout_divider, variantsLayout, false)
                rootVariantLayout.addView(variantsLayout)
                variantsLayout.addView(divider)
                for (variantType in controller.product.getMedia()) {
                    val itemView = LayoutInflater.from(context)
                        .inflate(CommonR.layout.item_variant_type_1, variantsLayout, false) as LinearLayout
                    val variantTypeTitle = itemView.findViewById<BelritoTextView>(CommonR.id.variantTypeTv)!!
                    variantTypeTitle.applyFont(AppUtils.getTypeface(FontType.DEFAULT.toString(), null), context)
                    variantTypeTitle.text = variantType.getKey()
                    val variantInfoList = itemView.findViewById<RecyclerView>(CommonR.id.variantInfoRv)!!
                    variantInfoList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                    // Each row's option list is bound 200 ms later on the main looper by
                    // VariantOptionsBinder. Until then the rows show only their titles.
                    Handler(Looper.getMainLooper()).postDelayed(
                        VariantOptionsBinder(variantInfoList, controller, variantType, variantsLayout, itemView, 1),
                        200L
                    )
                }
                // After the stock state is updated, spacing depends on it. A hidden stock layout
                // adds 20 dp of bottom padding to the variant area. A visible one instead adds 20
                // dp of top padding to its parent. With no stock layout, neither padding changes.
                controller.updateStock()
                val m = controller.stockLayout
                if (m != null && View.VISIBLE != m.visibility) {
                    rootVariantLayout.setPadding(
                        rootVariantLayout.paddingLeft,
                        rootVariantLayout.paddingTop,
                        rootVariantLayout.paddingRight,
                        AppUtils.dpToPx(20, context)
                    )
                } else {
                    if (controller.stockLayout != null && View.VISIBLE == controller.stockLayout.visibility) {
                        val parent = controller.stockLayout!!.parent as ViewGroup
                        parent.setPadding(
                            (controller.stockLayout!!.parent as ViewGroup).paddingLeft,
                            AppUtils.dpToPx(20, context),
                            (controller.stockLayout!!.parent as ViewGroup).paddingRight,
                            (controller.stockLayout!!.parent as ViewGroup).paddingBottom
                        )
                    }
                }
            } else {
                controller.bindDropdownVariants(rootVariantLayout)
            }

            plusBtn?.setOnClickListener(Theme3ProductDetailClickListener(this, 1))
            minusBtn?.setOnClickListener(Theme3ProductDetailClickListener(this, 2))

            //size chart
            if (product.getVariants().size == 1 && product.getVariants()[0].getSelectedOptions() != null
                && product.getVariants()[0].getSelectedOptions().size > 0
                && TextUtils.isEmpty(product.getVariants()[0].getSelectedOptions()[0].getValue())
                || AppUtils.isSimpleProduct(product)
            ) {
                screenLayout?.visibility = View.GONE
                val sizeChartLayoutT = super.findViewById<View>(CommonR.id.sizeChartLy)
                sizeChartLayoutT.visibility = View.GONE
            } else {
                screenLayout?.visibility = View.VISIBLE
                val sizeChartLayoutT = super.findViewById<ViewGroup>(CommonR.id.sizeChartLy)

                if (AppConfig.isModuleEnabled("sizechart")) {
                    val sizeChartInfo = AppConfig.getSizeChart(product)
                    // No size-chart info hides the entry and clears its click listener.
                    if (sizeChartInfo == null) {
                        sizeChartLayoutT.visibility = View.GONE
                        sizeChartLayoutT.setOnClickListener(null)
                    } else {
                        // Kiwi size chart integration
                        if (AppConfig.isIntegrationEnabled("kiwi")) {
                            val kiwiProduct = product
                            val shop = ProductQueries.getShopInfo(Realm.getDefaultInstance()).getDomain()

                            var kiwiUrl = Uri.Builder()
                                .scheme("https").authority("app.kiwisizing.com")
                                .appendPath("size")
                                .appendQueryParameter("shop", shop)
                                .appendQueryParameter(
                                    "collections",
                                    BaseProductDetailActivity.listToString(kiwiProduct.getCategories())
                                )
                                .appendQueryParameter(
                                    "tags",
                                    BaseProductDetailActivity.listToString(kiwiProduct.getTags())
                                )
                                .appendQueryParameter(
                                    "product",
                                    AppUtils.getNumericId(ShopifyId(kiwiProduct.getId())).toString()
                                )
                                .appendQueryParameter("vendor", kiwiProduct.getVendor())
                                .appendQueryParameter(
                                    "type",
                                    kiwiProduct.getProductType()
                                )
                                .appendQueryParameter("source", "shopney")
                                .build().toString()
                            sizeChartInfo.setUrl(kiwiUrl)

                            val callback =
                                ResultCallback(
                                    this,
                                    sizeChartLayoutT,
                                    sizeChartInfo,
                                    20
                                )
                            // The same ResultCallback is wrapped for both the success and the
                            // error listener, so it hears the outcome either way. The code 20 is
                            // passed to ResultCallback with it.
                            val sr: StringRequest = StringRequest(
                                Request.Method.GET,
                                sizeChartInfo.getUrl(),
                                BooleanResponseListener(
                                    callback
                                ),
                                BooleanResponseListener(
                                    callback
                                )
                            )
                            // The request has a 30 s timeout, one retry and a backoff multiplier
                            // of 1.0.
                            sr.setRetryPolicy(DefaultRetryPolicy(30000, 1, 1.0f))
                            // The Volley queue is created on first use and reused after that.
                            if (requestQueue == null) {
                                requestQueue = Volley.newRequestQueue(getActivityContext())
                            }
                            requestQueue?.add(sr)
                        } else {
                            // Without the integration, the stored size-chart info is bound
                            // directly.
                            bindSizeChart(sizeChartLayoutT, sizeChartInfo)
                        }
                    }
                } else {
                    sizeChartLayoutT.visibility = View.GONE
                }
            }

            // Add to cart animation with LottieView
            addToCartAnimationLottieView?.let {
                it.setAnimation("addtocart.json")
                it.addAnimatorListener(AddToCartAnimationListener(it, 2))
            }
            addToCartButton?.setOnClickListener(ProductDetailClickListener(this, 3))
            favoriteLottieView = super.findViewById(R.id.favoriteLv)

            // Favorite animation with LottieView
            favoriteLottieView?.let {
                it.setAnimation("favorite.json")
                it.setOnClickListener(ProductDetailClickListener(this, 2))
            }
            favoriteLottieView?.setFavorite(product.isFavorite())
            Theme3ProductViewTracker.setup(
                product,
                backgroundLayout,
                false,
                1f
            )
        }

        // A global layout listener is called on every layout pass of the summary layout until it
        // is removed.
        summaryLayout?.viewTreeObserver?.addOnGlobalLayoutListener(Theme3ProductLayoutListener(this))

        if (product == null) {
            finish()
        } else {
            // Every recommendation source reports to one ResponseHandler with code 17. The first
            // integration is used when it is enabled and has config. Failing that, the
            // placement-based integration is used when enabled with config. Otherwise
            // recommendations come from the GraphQL product recommendations query.
            if (ProductQueries.getThemeConfig(Realm.getDefaultInstance()).isRecommendedProductsEnabled()) {
                val product: Product? = product

                // related products
                val callback = ResponseHandler(this, 17)

            if (AppConfig.isIntegrationEnabled("rebuy") && AppConfig.getRebuyConfig() != null) {
                val rebuyConfig = AppConfig.getRebuyConfig()
                if (rebuyConfig == null) {
                    callback.onResult(arrayOf<Any>(), false)
                } else {
                // The endpoint starts at the default recommendation path, and the configured type
                // can swap it. A type of "custom" counts only with a non-empty custom id;
                // otherwise the default stays.
                val mUrl = Ref.ObjectRef<String>()
                mUrl.element = "https://rebuyengine.com/api/v1/products/recommended"
                if (rebuyConfig.getType() == "similar") {
                    mUrl.element = "https://rebuyengine.com/api/v1/products/similar_products"
                } else if (rebuyConfig.getType() == "topseller") {
                    mUrl.element = "https://rebuyengine.com/api/v1/products/top_sellers"
                } else if (rebuyConfig.getType() == "trending") {
                    mUrl.element =
                        "https://rebuyengine.com/api/v1/products/trending_products"
                } else if (rebuyConfig.getType() == "custom" && !TextUtils.isEmpty(rebuyConfig.getCustomId())) {
                    mUrl.element =
                        "https://rebuyengine.com/api/v1/custom/id/" + rebuyConfig.getCustomId()
                }
                // The API key, limit, this product's comparable id and the current time are
                // appended in that order. The customer id is added only when a customer with a
                // non-empty id is stored.
                val apiKey = AppConfig.getIntegrationValue("rebuy", "apiKey")
                mUrl.element += "?key=$apiKey"
                val limit: String? = rebuyConfig.getLimit()
                mUrl.element += "&limit=$limit"
                product?.let {
                    val productId = AppUtils.toComparableId(it.getId())
                    mUrl.element += "&shopify_product_ids=$productId"
                }
                val time = System.currentTimeMillis()
                mUrl.element += "&time=$time"
                if (ProductQueries.getCustomer(Realm.getDefaultInstance()) != null && !TextUtils.isEmpty(
                        ProductQueries.getCustomer(Realm.getDefaultInstance()).getCustomerId()
                    )
                ) {
                    mUrl.element += "&shopify_customer_id=" + ProductQueries.getCustomer(
                        Realm.getDefaultInstance()
                    ).getCustomerId()
                }
                // The success and error listeners both hold the URL ref and the callback. They are
                // told apart by codes 3 and 4.
                val request = JsonObjectRequest(
                    Request.Method.GET,
                    mUrl.element,
                    null,
                    RebuyResponseListener(
                        callback, mUrl, 3
                    ),
                    RebuyResponseListener(
                        mUrl, callback, 4
                    )
                )
                // Requests in the shared recommendation queue that AllRequestsFilter(24) accepts
                // are cancelled before this one is queued.
                RecommendationService.getRequestQueue()?.cancelAll(AllRequestsFilter(24))
                RecommendationService.getRequestQueue()?.add(request)
                }
            } else if (AppConfig.isIntegrationEnabled("nosto") && AppConfig.getNostoConfig() != null) {
                val productId = product!!.getId()
                val skus: String? = AppConfig.getNostoConfig().getPlacement()
                val limit = AppConfig.getNostoConfig().getLimit()
                if (skus!!.contains("|")) {
                    val placement = skus.split("|").toTypedArray()[0]
                    val skusAfterSplit = skus.split("|").toTypedArray()[1]
                    val skuIds: MutableList<String> =
                        ArrayList()
                    skuIds.add(AppUtils.toComparableId(productId))
                    if (placement.equals("TOP_LIST", ignoreCase = true)) {
                        RecommendationService.loadRecommendations(
                            callback,
                            RecommendationService.buildTopListUrl(
                                limit,
                                skusAfterSplit
                            )
                        )
                    } else if (placement.equals("RELATED", ignoreCase = true)) {
                        val url = RecommendationService.buildRelatedUrl(
                            limit,
                            skusAfterSplit,
                            skuIds
                        )
                        if (url != null) {
                            RecommendationService.loadRecommendations(callback, url)
                        }
                    }
                } else if (skus.equals("CUSTOM", ignoreCase = true)) {
                    val url = AppConfig.getNostoConfig().getCustomUrl()
                    if (TextUtils.isEmpty(url)) {
                        val p = arrayOf<Any>()
                        callback.onResult(p, false)
                    } else {
                        val key = NostoSession.token
                        if (key == null) {
                            RecommendationService.fetchSession(
                                NostoSessionCallback(
                                    url,
                                    productId,
                                    callback,
                                    0
                                )
                            )
                        } else {
                            val id = AppUtils.toComparableId(productId)
                            val recommendParams =
                                RecommendationService.buildCustomUrl(
                                    key,
                                    url!!,
                                    id
                                )
                            RecommendationService.loadRecommendations(callback, recommendParams)
                        }
                    }
                }
            } else {
                // The default source queries recommendations for this product's id.
                // ProductRecommendationsCallback receives both the request and the shared handler.
                val productId = ShopifyId(product!!.getId())
                val request =
                    ProductQueries.buildQuery(
                        AppUtils.getQueryArguments(),
                        ProductRecommendationsQuery(productId, 0)
                    )
                val responseHandler = ProductRecommendationsCallback(request, callback, 0)
                BelritoApplication.instance.getGraphClient().queryGraph(request).enqueue(responseHandler)
            }
        } else {
            // With recommendations disabled, the whole recommended section is hidden.
            super.findViewById<View>(R.id.recommendedLy).visibility = View.GONE
        }
        }

        // bind recently viewed
        if (ProductQueries.getFeatureConfig(Realm.getDefaultInstance()).isRecentlyViewedEnabled()) {
            BelritoApplication.instance.getRecentlyViewedProducts()
            if (BelritoApplication.instance.getRecentlyViewedProducts().size > 0) {
                val recentlyViewedRecyclerView = super.findViewById<RecyclerView>(R.id.recentlyViewedRecycler)
                recentlyViewedRecyclerView.layoutManager =
                    LinearLayoutManager(
                        this,
                        LinearLayoutManager.HORIZONTAL,
                        false
                    )
                val recentlyViewedTitle = super.findViewById<BelritoTextView>(R.id.recentlyViewedRecyclerTitle)
                recentlyViewedTitle.applyFont(
                    AppUtils.getTypeface(FontType.DEFAULT.toString(), null),
                    this
                )
                super.findViewById<View>(R.id.recentlyViewedLy).visibility = View.VISIBLE
                super.findViewById<View>(R.id.recentlyViewedRecycler).visibility = View.VISIBLE
                var recentlyViewedProducts =
                    ArrayList<Any?>(BelritoApplication.instance.getRecentlyViewedProducts())
                // remove drops only the first element equal to product; the app's own list is
                // unchanged because this is a copy.
                recentlyViewedProducts.remove(product)
                if (recentlyViewedProducts.isNotEmpty()) {
                    recentlyViewedTitle.visibility = View.VISIBLE
                } else {
                    recentlyViewedTitle.visibility = View.GONE
                }
                // limit size to 20
                if (recentlyViewedProducts.size > 20) {
                    val limitedSize = 20
                    recentlyViewedProducts = ArrayList(recentlyViewedProducts.subList(0, limitedSize))
                }
                val adapter = RecommendedProductsAdapter(this, recentlyViewedProducts)
                recentlyViewedRecyclerView.adapter = adapter
            } else {
                super.findViewById<View>(R.id.recentlyViewedLy).visibility = View.GONE
            }
        } else {
            super.findViewById<View>(R.id.recentlyViewedLy).visibility = View.GONE
        }

        // review summary
        loadReviewSummary()

        // product subscription
        bindSubscription()

        // zakeke customizer
        bindCustomize()

        // With the "animation" extra set, the product image is drawn into animImage using the DATA
        // disk cache. The pager is dimmed to 0.1 alpha, and the tracker is posted with code 0
        // after 800 ms. Without the extra, animImage is hidden.
        if (intent.getBooleanExtra("animation", false)) {
            val imageRequest = Glide
                .with(this).load(product!!.getImageUrl())
            imageRequest.diskCacheStrategy(DiskCacheStrategy.DATA)
            imageRequest.into(animImage!!)
            imagePager?.alpha = 0.1f
            getHandler().postDelayed(Theme3ProductViewTracker(this, 0), 800)
        } else {
            animImage?.visibility = View.GONE
        }

        // handle video
        activityResultLauncher =
            registerForActivityResult(
                ActivityResultContracts.StartActivityForResult(),
                ActivityResultHandler(this)
            )
        // The tracker with code 1 runs 500 ms after this post, on the add-to-cart root's message
        // queue.
        rlAddToCart?.postDelayed(Theme3ProductViewTracker(this, 1), 500)
    }

    /**
     * Destroys the detached web view and releases every non-null video player before the base
     * class tears down.
     */
    override fun onDestroy() {
        if (webView != null) {
            webView?.destroy()
            webView = null
        }
        imagePagerAdapter?.let {
            if (it.players != null && it.players.size > 0) {
                for (videoPlayerHolder in it.players) {
                    videoPlayerHolder?.release()
                }
            }
        }
        super.onDestroy()
    }

    /**
     * Pauses the web view and videos. After super it sets the slide pair for leaving, which
     * mirrors the one set on entry.
     */
    override fun onPause() {
        webView?.onPause()
        imagePagerAdapter?.pauseVideos()
        super.onPause()
        overridePendingTransition(CommonR.anim.slide_in_left, CommonR.anim.slide_out_right)
    }

    override fun onResume() {
        super.onResume()
        // The web view resumes only after the base class has resumed.
        webView?.onResume()
    }

    override fun onStop() {
        // Videos are paused again here, before the base class stops.
        imagePagerAdapter?.pauseVideos()
        super.onStop()
    }

    /**
     * With the default thread mode, this handler runs on the thread that posted the event. Because
     * it changes a view's visibility, it must be posted from the main thread. It clears the picked
     * variant and shows the customize row whenever the product qualifies for customization,
     * whatever the variant.
     */
    @Subscribe
    fun onVariantDeselectEvent(variantSelectedEvent: VariantSelectedEvent) {
        this.selectedVariant = null

        // zakeke
        if (AppConfig.isIntegrationEnabled("zakeke") &&
            product!!.getTagsString().contains("zakeke-product-tag") &&
            !product!!.getTagsString().contains("zakeke-design-tag") &&
            product!!.isCustomizationEnabled()
        ) {
            customizeLayout?.visibility = View.VISIBLE
        }
    }

    @Subscribe
    fun onVariantSelectEvent(variantPickedEvent: VariantPickedEvent) {
        // A null variant in the event makes the instalment values below null as well.
        this.selectedVariant = variantPickedEvent.variant

        // binding instalments
        bindInstalment(
            instalmentLayout,
            selectedVariant?.getInstalmentPrice(),
            selectedVariant?.getInstalmentCurrency(),
            instalmentTitle,
            instalmentImage
        )

        // zakeke
        if (selectedVariant?.isCustomizable() == true) {
            if (AppConfig.isIntegrationEnabled("zakeke") && product!!.getTagsString()
                    .contains("zakeke-product-tag") && !product!!.getTagsString()
                    .contains("zakeke-design-tag") && product!!.isCustomizationEnabled()
            ) {
                customizeLayout?.visibility = View.VISIBLE
            }
        } else {
            // For non customizable variations
            customizeLayout?.visibility = View.GONE
        }
    }
}

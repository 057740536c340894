/*
 * Shows products in a two-column grid. The "from" argument picks what the list holds: a category
 * or collection, all products, a showcase, search results, favorites or recently viewed products.
 * onCreateView builds the optional sort/search/filter header with either a countdown or a
 * quick-sort strip, wires the grid adapter and the empty-state views, calls loadProducts and then
 * sends screen and collection analytics. loadProducts pages results through ProductService or the
 * hosting ProductListActivity using a ProductCallback, or fills recently viewed items directly,
 * while favorites are reloaded in onResume. EventBus events, received between onStart and onStop,
 * toggle the sort sheet, refresh rows, rewrite the search empty state and restart paging, using
 * sortKey, pageNo, pageIndex, categoryId and filterParams inherited from BaseListFragment.
 */
package com.belrito.theme3.fragment

import org.greenrobot.eventbus.EventBus

import com.bumptech.glide.Glide
import event.ResetEvent
import event.SortListEvent
import search.SearchEvent
import listevent.AdapterEvent
import app.analytics.AnalyticsTracker
import data.ProductQueries
import countdown.CountdownListener
import app.integration.BranchJsonConfig
import app.listener.DrawableIds
import app.listener.LayoutIds
import app.listener.ResourceIds
import app.listener.StringIds
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.appsflyer.AppsFlyerLib
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.belrito.BelritoApplication
import com.belrito.base.activity.OnClickDispatcher
import com.belrito.base.activity.ProductListActivity
import com.belrito.base.adapter.CommonSortListAdapter
import com.belrito.base.fragment.BaseListFragment
import com.belrito.base.model.AppConfig
import com.belrito.base.model.CategoryItem
import com.belrito.base.model.SearchParams
import com.belrito.base.model.FontType
import com.belrito.base.model.klaviyo.KlaviyoTracker
import com.belrito.base.service.ProductCallback
import com.belrito.base.service.ProductService
import com.belrito.base.util.AppUtils
import com.belrito.base.util.FragmentFunction
import com.belrito.base.util.ListType
import com.belrito.base.view.GridSpacingItemDecoration
import com.belrito.base.view.BelritoTextView
import com.belrito.base.view.ShopneyCountdownTimer
import com.belrito.base.view.ShopneyProgressBar
import com.belrito.base.view.ShopneyQuickSortView
import com.belrito.theme3.adapter.Theme3ItemListAdapter
import com.onesignal.OneSignal
import listener.AnimationListener
import listener.FragmentClickListener
import listener.ScrollListener
import listener.SortListener
import navigation.CollectionNavigator
import io.realm.Realm
import io.relevantbox.android.RB
import tracking.AnalyticsManager
import typeface.TypefaceUtils
import java.util.Locale
import java.util.Objects
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The class is open, but onCreateView, onDestroy, onResume, onStart and onStop are final, so
 * subclasses cannot replace view creation, resume handling or the EventBus registration cycle.
 */
@FragmentFunction
open class Theme3CategoryFragment : BaseListFragment() {

    var noProductLayout: LinearLayout? = null
    var noProductParentLy: View? = null
    var noProductImage: ImageView? = null
    var noProductTitle: BelritoTextView? = null
    var noProductInfo: BelritoTextView? = null
    var noProductButton: BelritoTextView? = null
    var menuName: String? = null
    var gridLayoutManager: GridLayoutManager? = null
    var pageNumber = 0
    var pageCount = 0
    var pageSize = 0
    var progressBar: ShopneyProgressBar? = null
    var skeletonScreen: e0.d? = null
    var sortByListLy: LinearLayout? = null
    var rootLayout: LinearLayout? = null
    var searchAndSortAlphaView: View? = null
    var sortTextView: BelritoTextView? = null
    var quickSortView: ShopneyQuickSortView? = null
    var quickSortListener: SortListener? = null

    var rootView: View? = null
    /**
     * Each Theme3ItemListAdapter built here receives this list. loadProducts and onResume replace
     * the reference instead of clearing it, so an existing adapter keeps the old list unless it is
     * given the new one, as the RECENTLY_VIEWED branch and onResume do.
     */
    var productList: ArrayList<Any?> = arrayListOf()
    var fromSource: String? = null
    /**
     * Milliseconds used for every fade and slide of the sort sheet and its dimming overlay.
     */
    val animationDuration = 750

    /**
     * While this stays false, setupSortList overwrites sortKey with the "sortKey" argument on
     * every call, including the call triggered by a ResetEvent.
     */
    var sortKeyLoaded = false

    /**
     * Order matters here: the header and sort sheet must exist before setupSortList dereferences
     * sortTextView, and loadProducts runs before the analytics block so that categoryId has been
     * read from the arguments.
     */
    final override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        rootView = inflater.inflate(LayoutIds.fragment_category_theme3, container, false)

        // arguments!! throws if the fragment was created without a Bundle. A missing "from" leaves
        // fromSource null, which shows the header but makes loadProducts return without loading
        // anything.
        fromSource = arguments!!.getString("from")

        // The Klaviyo event is only sent for the recently viewed list and only when Klaviyo is
        // enabled in AppConfig.
        if (!TextUtils.isEmpty(fromSource) && "RECENTLY_VIEWED" == fromSource) {
            AnalyticsTracker.getInstance()
            if (AppConfig.isKlaviyoEnabled()) {
                KlaviyoTracker.track("Recently-Viewed Viewed", HashMap())
            }
        }

        recyclerView = rootView!!.findViewById(ResourceIds.recyclerView)
        // The sort, search, filter and quick-sort header is built and shown only for category-style
        // sources or when no source was passed. SEARCH, FAVORITES and RECENTLY_VIEWED skip it, so
        // rootLayout, sortTextView and quickSortView stay null for them.
        if (fromSource == null || (fromSource != "SEARCH" && fromSource != "FAVORITES" && fromSource != "RECENTLY_VIEWED")) {
            recyclerView.requestLayout()
            rootView!!.findViewById<View>(ResourceIds.headerLy).visibility = View.VISIBLE
            rootLayout = rootView!!.findViewById(ResourceIds.rootLy)
            sortTextView = rootView!!.findViewById(ResourceIds.sortTv)
            val searchTextView = rootView!!.findViewById<BelritoTextView>(ResourceIds.searchTv)
            sortTextView!!.applyFont(AppUtils.getTypeface(FontType.MEDIUM.toString(), null), fragmentContext())
            searchTextView.applyFont(AppUtils.getTypeface(FontType.MEDIUM.toString(), null), fragmentContext())
            searchTextView.setOnClickListener(FragmentClickListener(this, 0))

            rootLayout!!.visibility = View.GONE
            filterTextView = rootView!!.findViewById(ResourceIds.filterTv)
            TypefaceUtils.setupTextFontTypeface(FontType.MEDIUM, null, filterTextView, fragmentContext())
            setupFilterTextView(filterTextView)
            // The first flag is true only for ALL_PRODUCT, so the quick-sort options come from the
            // same list variant that setupSortList uses for that source.
            val tempSortList: ArrayList<Any?> =
                getSortList(fromSource != null && fromSource == "ALL_PRODUCT", false)
            quickSortView = ShopneyQuickSortView(fragmentContext())
            quickSortView!!.setSortList(tempSortList)
            // The quick-sort strip shows sort entries 0, 3 and 1 in that order, so the sort list
            // must hold at least four entries or this throws IndexOutOfBoundsException.
            quickSortView!!.firstOptionText.text = (tempSortList[0] as SearchParams).title
            quickSortView!!.secondOptionText.text = (tempSortList[3] as SearchParams).title
            quickSortView!!.thirdOptionText.text = (tempSortList[1] as SearchParams).title
            // The first option starts selected and highlighted, matching setupSortList, which
            // falls back to entry 0 as sortKey when no "sortKey" argument is passed.
            quickSortView!!.selectedOption = quickSortView!!.firstOption
            quickSortView!!.selectedOption.background = ContextCompat.getDrawable(
                quickSortView!!.context,
                DrawableIds.rounded_quick_sort_bg2_orange
            )
            // A countdown takes precedence over quick sort. The quick-sort strip is added only
            // when the category has no countdown, no filter is active and the stored settings
            // enable quick sort.
            if (AppUtils.hasCountdown(categoryId)) {
                val countdownView =
                    (fragmentContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                        .inflate(LayoutIds.countdown_category_layout, null)
                val countDown = countdownView.findViewById<ShopneyCountdownTimer>(ResourceIds.countdownTimer)
                countDown.setType(2)
                // findCountdown is called again for each property. The timer is configured and
                // started only when the countdown has a date; otherwise the view is added without
                // a running timer.
                if (AppUtils.findCountdown(categoryId, BelritoApplication.instance.countdownActions).date != null) {
                    var listener: CountdownListener? = null
                    // The null check comes before the unboxed read of hideWhenFinished, so a
                    // countdown without that flag behaves as if it were false.
                    if (AppUtils.findCountdown(
                            categoryId,
                            BelritoApplication.instance.countdownActions
                        ).hideWhenFinished != null && AppUtils.findCountdown(
                            categoryId, BelritoApplication.instance.countdownActions
                        ).hideWhenFinished
                    ) {
                        countDown.setHideWhenFinished(
                            AppUtils.findCountdown(
                                categoryId,
                                BelritoApplication.instance.countdownActions
                            ).hideWhenFinished
                        )
                        countdownView.findViewById<View>(ResourceIds.countdownTimer_divider).visibility =
                            View.GONE
                        // A CountdownListener is created only when the countdown hides on finish.
                        // Otherwise null is passed to setCountdownTimerListener.
                        listener = CountdownListener(countdownView)
                    }
                    countDown.setTextColor(AppUtils.findCountdown(categoryId, BelritoApplication.instance.countdownActions).textColor)
                    countDown.setCountdownTimerListener(listener)
                    countDown.startTimer(AppUtils.findCountdown(categoryId, BelritoApplication.instance.countdownActions).date)
                }
                val layoutParams = countDown.layoutParams
                // Integer math sets the timer to two thirds of the screen width, for example 1080
                // px × 2 / 3 = 720 px.
                layoutParams.width = AppUtils.getScreenWidth(fragmentContext()) * 2 / 3
                countDown.layoutParams = layoutParams
                rootLayout!!.addView(countdownView)
            } else if (!hasActiveFilter() && ProductQueries.getSettings(Realm.getDefaultInstance()).isQuickSortEnabled()) {
                rootLayout!!.addView(quickSortView)
                quickSortListener = SortListener(this)
                quickSortView!!.setQuickSortListener(quickSortListener)
            }
        }

        menuId = arguments!!.getString("menuId")
        menuName = arguments!!.getString("menuName")
        progressBar = rootView!!.findViewById(ResourceIds.progressBar)
        sortByListLy = rootView!!.findViewById(ResourceIds.sortByListLy)
        val sortListTitleTv = rootView!!.findViewById<BelritoTextView>(ResourceIds.sortListTitleTv)
        TypefaceUtils.setupTextFontTypeface(FontType.MEDIUM, null, sortListTitleTv, context)
        searchAndSortAlphaView = rootView!!.findViewById(ResourceIds.search_and_sort_alpha_view)
        productList = arrayListOf()
        // Ten dp of spacing is added between cells. The decoration is given span count 2 to match
        // the GridLayoutManager.
        val spacing: Int = AppUtils.dpToPx(10, fragmentContext())
        gridLayoutManager = GridLayoutManager(fragmentContext(), 2)
        recyclerView.layoutManager = gridLayoutManager
        recyclerView.addItemDecoration(GridSpacingItemDecoration(2, spacing, true))
        // The adapter starts with the empty productList and the source, so it can vary its rows by
        // where the list came from.
        itemListAdapter = Theme3ItemListAdapter(fragmentContext(), productList, fromSource)
        recyclerView.setAdapter(itemListAdapter)
        recyclerView.addOnScrollListener(ScrollListener(this))
        // setupSortList applies the same source check as the header block above, so sortTextView
        // is non-null whenever it is used there.
        setupSortList()
        noProductLayout = rootView!!.findViewById(ResourceIds.noProductLayout)
        noProductParentLy = rootView!!.findViewById(ResourceIds.no_product_parent_ly)
        noProductImage = rootView!!.findViewById(ResourceIds.noProductIv)
        noProductTitle = rootView!!.findViewById(ResourceIds.noProductTv)
        noProductInfo = rootView!!.findViewById(ResourceIds.noProductInfoTv)
        noProductButton = rootView!!.findViewById(ResourceIds.noProductBtn)
        noProductButton!!.applyFont(AppUtils.getTypeface(FontType.DEFAULT.toString(), null), fragmentContext())
        noProductButton!!.setSpacing(0.125f)
        TypefaceUtils.setupTextFontTypeface(FontType.MEDIUM, null, noProductTitle, fragmentContext())
        noProductInfo!!.applyFont(AppUtils.getTypeface(FontType.DEFAULT.toString(), null), fragmentContext())
        AppUtils.tintBackground(AppUtils.getButtonColor(), noProductButton!!)
        noProductButton!!.setTextColor(AppUtils.getButtonTextColor())
        noProductButton!!.setOnClickListener(FragmentClickListener(this, 1))
        // This generic placeholder stays for category-style sources. FAVORITES, RECENTLY_VIEWED
        // and SEARCH replace it below with their own image.
        Glide.with(fragmentContext()).load(DrawableIds.no_product_place_holder).into(noProductImage!!)
        when {
            fromSource == "FAVORITES" -> {
                Glide.with(fragmentContext()).load(DrawableIds.no_favourite_place_holder).into(noProductImage!!)
                noProductTitle!!.text = this.getString(StringIds.empty_page_title_favorites).uppercase(Locale.getDefault())
                noProductInfo!!.text = this.getString(StringIds.empty_page_message_favorites)
                noProductButton!!.text = this.getString(StringIds.empty_page_buton_title_start_browsing).uppercase(Locale.getDefault())
            }
            fromSource == "RECENTLY_VIEWED" -> {
                noProductTitle!!.text = this.getString(StringIds.empty_page_title_recently_viewed).uppercase(Locale.getDefault())
                noProductInfo!!.text = this.getString(StringIds.empty_page_message_recently_viewed)
                Glide.with(fragmentContext()).load(DrawableIds.no_recently_place_holder).into(noProductImage!!)
                noProductButton!!.text = this.getString(StringIds.empty_page_buton_title_start_browsing).uppercase(Locale.getDefault())
            }
            fromSource == "SEARCH" -> {
                noProductTitle!!.text = this.getString(StringIds.empty_page_title_search_no_result).uppercase(Locale.getDefault())
                noProductInfo!!.text = this.getString(StringIds.empty_page_message_search)
                noProductButton!!.visibility = View.GONE
                Glide.with(fragmentContext()).load(DrawableIds.no_search_icon).into(noProductImage!!)
            }
            fromSource == "ALL_PRODUCT" -> noProductButton!!.visibility = View.GONE
            // The empty message names the menu when a menuName argument exists, and otherwise
            // names the stored category if it is found with a non-empty name. If neither applies,
            // the info text keeps its layout default.
            fromSource == "CATEGORY" || fromSource == "ALL_COLLECTION" -> {
                when {
                    menuName != null -> {
                        noProductInfo!!.text = this.getString(StringIds.empty_page_message_no_items_in)
                            .replace("£#$", menuName!!.uppercase(Locale.getDefault()))
                    }
                    !TextUtils.isEmpty(categoryId) && ProductQueries.findCategory(
                        Realm.getDefaultInstance(),
                        categoryId
                    ) != null && !TextUtils.isEmpty(
                        ProductQueries.findCategory(Realm.getDefaultInstance(), categoryId).`realmGet$name`()
                    ) -> {
                        noProductInfo!!.text = this.getString(StringIds.empty_page_message_no_items_in)
                            .replace(
                                "£#$",
                                ProductQueries.findCategory(Realm.getDefaultInstance(), categoryId).`realmGet$name`()
                                    .uppercase(Locale.getDefault())
                            )
                    }
                }
                noProductButton!!.visibility = View.GONE
            }
        }

        // For a null source this does nothing, so the grid stays empty.
        loadProducts()

        val analyticsManager = AnalyticsManager.getInstance()
        // A null source logs no screen view. Every source without its own case, including CATEGORY
        // and ALL_PRODUCT, is logged as a product list.
        if (fromSource != null) {
            when (fromSource) {
                "SEARCH" -> {
                    // search screens are not tracked here
                }
                "RECENTLY_VIEWED" -> {
                    val listType = ListType.RECENTLY_LIST
                    analyticsManager.logScreenView(listType.toString())
                    AnalyticsManager.getInstance()
                    AnalyticsManager.onTrackViewItemList(listType.toString(), null)
                }
                "FAVORITES" -> analyticsManager.logScreenView(ListType.FAVORITES_LIST.toString())
                else -> analyticsManager.logScreenView(ListType.PRODUCT_LIST.toString())
            }
        }

        // Collection analytics run for any non-null source except FAVORITES and RECENTLY_VIEWED,
        // which includes SEARCH, but only when categoryId is non-empty.
        if (fromSource != null && fromSource != "FAVORITES"
            && fromSource != "RECENTLY_VIEWED"
            && !TextUtils.isEmpty(categoryId)
        ) {
            AnalyticsTracker.getInstance()
            val collectionId = categoryId
            val collectionName = menuName
            val category: CategoryItem? = ProductQueries.findCategory(Realm.getDefaultInstance(), collectionId)
            // A category missing from Realm is still tracked by its id and the passed menuName, as
            // long as that name is non-empty. Otherwise the stored category supplies both id and
            // name.
            if (category == null && !TextUtils.isEmpty(collectionName)) {
                AnalyticsManager.getInstance()
                if (AppConfig.isIntegrationEnabled("sa") && !TextUtils.isEmpty(collectionId)) {
                    RB.ecommerce().categoryView(collectionId, null)
                }
                AnalyticsManager.getInstance().trackCollectionView(collectionId)
                AnalyticsManager.getInstance()
                AnalyticsManager.logCollectionView(collectionId)
                KlaviyoTracker.trackCollectionViewed(collectionId, collectionName)
                if (AppConfig.isIntegrationEnabled("os") && OneSignal.isInitialized) {
                    OneSignal.InAppMessages.addTrigger("collection_name_viewed", collectionName!!)
                }
            } else {
                // With neither a stored category nor a menu name, the method returns here and
                // skips the AppsFlyer event and the later OneSignal triggers.
                if (category == null) {
                    return rootView
                }
                KlaviyoTracker.trackCollectionViewed(category.getId(), category.`realmGet$name`())
                AnalyticsManager.getInstance()
                val categoryKey = category.getId()
                if (AppConfig.isIntegrationEnabled("sa") && !TextUtils.isEmpty(categoryKey)) {
                    RB.ecommerce().categoryView(categoryKey, null)
                }
                AnalyticsManager.getInstance().trackCollectionView(category.getId())
                AnalyticsManager.getInstance()
                AnalyticsManager.logCollectionView(category.getId())
                val categoryName = category.`realmGet$name`()
                if (AppConfig.isIntegrationEnabled("os") && OneSignal.isInitialized) {
                    OneSignal.InAppMessages.addTrigger("collection_name_viewed", categoryName)
                }
            }
            AnalyticsManager.getInstance()
            if (AppConfig.isIntegrationEnabled("appsflyer")) {
                val eventValues = HashMap<String, Any?>()
                // af_content prefers the stored category name and falls back to menuName.
                // af_content_id is added only for a non-empty id, so the event can be sent with no
                // values at all.
                if (!TextUtils.isEmpty(collectionId) && ProductQueries.findCategory(Realm.getDefaultInstance(), collectionId) != null) {
                    eventValues["af_content"] = ProductQueries.findCategory(Realm.getDefaultInstance(), collectionId).`realmGet$name`()
                } else if (!TextUtils.isEmpty(collectionName)) {
                    eventValues["af_content"] = collectionName
                }
                if (!TextUtils.isEmpty(collectionId)) {
                    eventValues["af_content_id"] = collectionId
                }
                AppsFlyerLib.getInstance().logEvent(
                    BelritoApplication.instance.applicationContext,
                    "af_list_view",
                    eventValues
                )
            }
            if (!TextUtils.isEmpty(collectionId)) {
                if (AppConfig.isIntegrationEnabled("os") && OneSignal.isInitialized) {
                    OneSignal.InAppMessages.addTrigger("collection_viewed", collectionId!!)
                }
            }
            if (AppConfig.isIntegrationEnabled("os") && OneSignal.isInitialized) {
                OneSignal.InAppMessages.addTrigger("screen_viewed", "collection")
            }
        } else if (Objects.equals(fromSource, "FAVORITES")) {
            AnalyticsTracker.getInstance()
            AnalyticsManager.getInstance()
            AnalyticsManager.onTrackViewItemList(ListType.FAVORITES_LIST.toString(), null)
        }

        return rootView
    }

    /**
     * Builds the sort sheet for category-style or missing sources. It is called from onCreateView
     * and again for each ResetEvent, and each call replaces sortAdapter. The two branches differ
     * only in the flag passed to getSortList. Either way, a missing sortKey defaults to the first
     * entry, so the sheet always opens with a selection.
     */
    fun setupSortList() {
        if (fromSource == null || fromSource != "SEARCH" && fromSource != "RECENTLY_VIEWED" && fromSource != "FAVORITES") {
            sortByListLy = rootView!!.findViewById(ResourceIds.sortByListLy)
            searchAndSortAlphaView = rootView!!.findViewById(ResourceIds.search_and_sort_alpha_view)
            val sortList: ArrayList<Any?>
            if (!sortKeyLoaded) {
                sortKey = arguments!!.getSerializable("sortKey") as SearchParams?
            }
            if (fromSource != null && fromSource == "ALL_PRODUCT") {
                sortList = getSortList(true, false)
                if (sortKey == null) {
                    sortKey = sortList[0] as SearchParams
                }
            } else {
                sortList = getSortList(false, false)
                if (sortKey == null) {
                    sortKey = sortList[0] as SearchParams
                }
            }
            // The adapter marks sortKey as the current choice and reports picks through a
            // SortListener bound to this fragment.
            sortAdapter = CommonSortListAdapter(fragmentContext(), sortKey, sortList, SortListener(this))
            val sortRv = rootView!!.findViewById<RecyclerView>(ResourceIds.sortRv)
            sortRv.layoutManager = LinearLayoutManager(fragmentContext())
            sortRv.adapter = sortAdapter
            sortByListLy!!.setOnClickListener(FragmentClickListener(this, 2))
            sortTextView!!.setOnClickListener(FragmentClickListener(this, 3))
        }
    }

    /**
     * Detaches the adapter from the RecyclerView before dropping the view references, so no view
     * keeps pointing at the adapter after destruction.
     */
    final override fun onDestroy() {
        if (itemListAdapter != null) {
            itemListAdapter = null
        }
        if (recyclerView != null) {
            recyclerView.adapter = null
            recyclerView = null
        }
        skeletonScreen = null
        progressBar = null
        rootView = null
        noProductLayout = null
        noProductButton = null
        noProductTitle = null
        noProductImage = null
        menuId = null
        noProductInfo = null
        gridLayoutManager = null
        rootLayout = null
        searchAndSortAlphaView = null
        sortKey = null
        sortTextView = null
        quickSortView = null
        quickSortListener = null
        super.onDestroy()
    }

    /**
     * Starts the first or next load for the current source. Category-style sources and SEARCH load
     * asynchronously, and their results come back through ProductCallback. RECENTLY_VIEWED is
     * filled synchronously. FAVORITES and a null source load nothing here.
     */
    fun loadProducts() {
        if (this.fromSource == null) {
            return
        }
        // The fresh list is not given to the adapter in the asynchronous branches; only the
        // RECENTLY_VIEWED branch assigns it.
        productList = arrayListOf()
        when {
            fromSource == "ALL_PRODUCT" || fromSource == "CATEGORY" || fromSource == "SHOWCASE" || fromSource == "ALL_COLLECTION" -> {
                menuId = arguments!!.getString("menuId")
                menuName = arguments!!.getString("menuName")
                categoryId = arguments!!.getString("categoryId")
                // Without a categoryId argument, the category comes from the menu item stored for
                // menuId. The !! throws if that menu item is not in Realm.
                if (categoryId == null) {
                    categoryId = ProductQueries.findMenuItem(
                        Realm.getDefaultInstance(),
                        menuId
                    )!!
                        .getCategoryId()
                }

                if (recyclerView != null) {
                    val skeletonBuilder = e0.c(recyclerView)
                    skeletonBuilder.a = itemListAdapter
                    skeletonBuilder.c = LayoutIds.item_skeleton_news
                    skeletonScreen = skeletonBuilder.b()
                }
                // An empty categoryId switches to the all-products request, which ignores
                // filterParams. pageNo is null after a reset, which is what resetProductList
                // relies on to fetch the first page again.
                if (!TextUtils.isEmpty(categoryId)) {
                    progressBar!!.visibility = View.VISIBLE
                    ProductService.getProductsByCategory(
                        fragmentContext() as Activity, pageNo, categoryId, ProductCallback(this, 10), sortKey, null, filterParams
                    )
                } else {
                    progressBar!!.visibility = View.VISIBLE
                    ProductService.getAllProducts(
                        fragmentContext() as Activity, pageNo, sortKey, ProductCallback(this, 10), null
                    )
                }
            }
            // The search request is delegated to the host, so the cast throws if this fragment is
            // not inside a ProductListActivity. pageIndex and pageNo carry the paging position.
            fromSource == "SEARCH" -> {
                if (recyclerView != null) {
                    val skeletonBuilder = e0.c(recyclerView)
                    skeletonBuilder.a = itemListAdapter
                    skeletonBuilder.c = LayoutIds.item_skeleton_news
                    skeletonScreen = skeletonBuilder.b()
                }
                progressBar!!.visibility = View.VISIBLE
                (activity as ProductListActivity).searchProducts(
                    pageIndex, pageNo, sortKey, ProductCallback(this, 10)
                )
            }
            // The recently viewed list is read in memory with no progress bar. An empty list shows
            // the empty-state layout straight away.
            fromSource == "RECENTLY_VIEWED" -> {
                productList = BelritoApplication.instance.getRecentlyViewedProducts()
                itemListAdapter!!.items = productList
                itemListAdapter!!.notifyDataSetChanged()
                if (productList.size < 1) {
                    noProductLayout!!.visibility = View.VISIBLE
                } else {
                    noProductLayout!!.visibility = View.GONE
                }
            }
        }

    }

    /**
     * Restarts paging by clearing pageNo and setting pageIndex to 0 before reloading. The new
     * adapter is assigned to itemListAdapter but is not set on recyclerView here.
     */
    fun resetProductList() {
        itemListAdapter = Theme3ItemListAdapter(fragmentContext(), productList, fromSource)
        pageNo = null
        pageIndex = 0
        loadProducts()
    }

    /**
     * Favorites are rebuilt from Realm on every resume, so changes made on other screens appear on
     * return. The empty layout follows the new list size.
     */
    final override fun onResume() {
        super.onResume()
        if (fromSource != null && fromSource == "FAVORITES") {
            productList = arrayListOf()
            productList.addAll(ProductQueries.getFavoriteProducts(Realm.getDefaultInstance()))
            itemListAdapter = Theme3ItemListAdapter(fragmentContext(), productList, fromSource)
            recyclerView.adapter = itemListAdapter
            if (productList.size > 0) {
                noProductLayout!!.visibility = View.GONE
            } else {
                noProductLayout!!.visibility = View.VISIBLE
            }
            if (AppConfig.isIntegrationEnabled("os") && OneSignal.isInitialized) {
                OneSignal.InAppMessages.addTrigger("screen_viewed", "wishlist")
            }
        }
        // The quick-sort strip is shown again only if it was created, the category has no
        // countdown and the settings still enable quick sort.
        if (!AppUtils.hasCountdown(categoryId) && quickSortView != null && ProductQueries.getSettings(
                Realm.getDefaultInstance()
            ).isQuickSortEnabled()
        ) {
            quickSortView!!.visibility = View.VISIBLE
        }

        // This block applies only to SEARCH when either filter integration is enabled. Products
        // left after filtering hide the empty state. Otherwise the empty state is shown only while
        // a filter is active, and with searchanise enabled, items already in the adapter also hide
        // it.
        if ((AppConfig.isIntegrationEnabled("shopifyFilter") || AppConfig.isIntegrationEnabled("searchanise")
                    ) && "SEARCH" == fromSource
        ) {
            if (filteredProducts != null && filteredProducts.size > 0) {
                noProductLayout!!.visibility = View.GONE
            } else {
                if (hasActiveFilter()) {
                    noProductLayout!!.visibility = View.VISIBLE
                }
                if (AppConfig.isIntegrationEnabled("searchanise")) {
                    if (itemListAdapter != null && itemListAdapter!!.items != null && itemListAdapter!!.items.size > 0) {
                        noProductLayout!!.visibility = View.GONE
                    } else if (hasActiveFilter()) {
                        noProductLayout!!.visibility = View.VISIBLE
                    }
                }
                noProductTitle!!.text = this.getString(StringIds.empty_page_title_search_no_result).uppercase(Locale.getDefault())
                noProductInfo!!.text = this.getString(StringIds.empty_page_message_filter)
                // The empty-state parent gets a 50 dp top margin inside its CoordinatorLayout,
                // which keeps it clear of the area above the list.
                val layoutParams: ViewGroup.LayoutParams =
                    CoordinatorLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                (layoutParams as ViewGroup.MarginLayoutParams).setMargins(
                    0,
                    AppUtils.dpToPx(50, fragmentContext()),
                    0,
                    0
                )
                noProductParentLy!!.layoutParams = layoutParams
            }
            // The click listener on the empty layout is removed so taps on it do nothing in this
            // state.
            noProductLayout!!.setOnClickListener(null)
        }
        // Without the shopifyFilter integration, an active filter on a category hides quick sort
        // and returns early, skipping the re-show below.
        if (!AppConfig.isIntegrationEnabled("shopifyFilter") && categoryId != null && hasActiveFilter()) {
            if (quickSortView != null) {
                quickSortView!!.visibility = View.GONE
                return
            }
        }
        if (!AppUtils.hasCountdown(categoryId) && quickSortView != null && ProductQueries.getSettings(
                Realm.getDefaultInstance()
            ).isQuickSortEnabled()
        ) {
            quickSortView!!.visibility = View.VISIBLE
        }
    }

    final override fun onStart() {
        // Unregistering first means a second onStart cannot hit EventBus's error for registering
        // the same subscriber twice.
        EventBus.getDefault().unregister(this)
        EventBus.getDefault().register(this)
        super.onStart()
    }

    final override fun onStop() {
        super.onStop()
        // Unregistering after stop means the events below reach the fragment only while it is
        // started.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Updates the search empty state for a keyword. The keyword is HTML-encoded before it is
     * wrapped in bold and parsed by Html.fromHtml, so markup typed by the user shows as text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(searchEvent: SearchEvent) {
        if (!TextUtils.isEmpty(searchEvent.keyword)) {
            var stringValue = this.getString(StringIds.search_no_result_text_suggestion)
            // The replaced target includes the surrounding quotes, so the template must contain
            // the marker inside double quotes for this replacement to match.
            stringValue = stringValue.replace("\"£#$\"", "<b>\"" + TextUtils.htmlEncode(searchEvent.keyword) + "\"</b>")
            noProductInfo!!.text = Html.fromHtml(stringValue)
            noProductButton!!.setOnClickListener(OnClickDispatcher(searchEvent, 9))
            noProductButton!!.isAllCaps = false
            // The template is uppercased before the marker is replaced with the raw keyword, and
            // isAllCaps is off, so the keyword keeps the case the user typed.
            noProductButton!!.text = this.getString(StringIds.search_filter_search_button).uppercase(Locale.getDefault())
                .replace("£#$", searchEvent.keyword)
            noProductButton!!.visibility = View.VISIBLE
        } else {
            noProductButton!!.visibility = View.GONE
            noProductInfo!!.setOnClickListener(null)
            noProductInfo!!.text = this.getString(StringIds.empty_page_message_search)
        }
    }

    /**
     * Builds the sort sheet lazily the first time, when setupSortList has not already created one,
     * and then toggles the sheet. CATEGORY and SEARCH reset sortKey to their first entry. FILTER
     * builds the list from the event's JSON and keeps the current sortKey. Any other type produces
     * a null list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(sortListEvent: SortListEvent) {
        if (sortAdapter == null) {
            val sortList: ArrayList<Any?>?
            when (sortListEvent.sortType) {
                "CATEGORY" -> {
                    sortList = getSortList(false, false)
                    sortKey = sortList[0] as SearchParams
                }
                "SEARCH" -> {
                    sortList = getSortList(false, true)
                    sortKey = sortList[0] as SearchParams
                }
                "FILTER" -> {
                    sortList = CollectionNavigator.buildSortList(sortListEvent.filterJson)
                }
                else -> {
                    sortList = null
                }
            }
            val sortRv = rootView!!.findViewById<RecyclerView>(ResourceIds.sortRv)
            sortRv.layoutManager = LinearLayoutManager(fragmentContext())
            sortAdapter = CommonSortListAdapter(fragmentContext(), sortKey, sortList, BranchJsonConfig(this))
            sortRv.adapter = sortAdapter
            sortByListLy!!.setOnClickListener(FragmentClickListener(this, 4))
        }
        // Each event flips the sheet, so two events in a row open it and then close it.
        if (sortByListLy!!.visibility == View.VISIBLE) {
            hideSortView()
        } else {
            showSortView()
        }
    }

    /**
     * Rebinds every visible row without changing the item count, so per-item state held outside
     * the list is redrawn.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(adapterEvent: AdapterEvent) {
        if (itemListAdapter != null) {
            itemListAdapter!!.notifyItemRangeChanged(0, itemListAdapter!!.itemCount)
        }
    }

    /**
     * setupSortList runs first so that resetProductList reloads with the sortKey it restores from
     * the arguments or from the first sort entry.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(sortListEvent: ResetEvent) {
        setupSortList()
        resetProductList()
    }

    /**
     * Both views are made visible before their animations start; otherwise the fade and slide
     * would play on hidden views.
     */
    fun showSortView() {
        searchAndSortAlphaView!!.visibility = View.VISIBLE
        YoYo.with(Techniques.FadeIn).duration(animationDuration.toLong()).playOn(searchAndSortAlphaView)
        sortByListLy!!.visibility = View.VISIBLE
        YoYo.with(Techniques.SlideInUp).duration(animationDuration.toLong()).playOn(sortByListLy)
    }

    /**
     * Visibility is not changed here. sortByListLy stays VISIBLE until the AnimationListener
     * callbacks run, so a SortListEvent during the animation calls hideSortView again.
     */
    fun hideSortView() {
        YoYo.with(Techniques.FadeOut).duration(animationDuration.toLong()).withListener(
            AnimationListener(
                this,
                0
            )
        ).playOn(searchAndSortAlphaView)
        YoYo.with(Techniques.SlideOutDown).duration(animationDuration.toLong()).withListener(
            AnimationListener(
                this,
                1
            )
        ).playOn(sortByListLy)
    }

}

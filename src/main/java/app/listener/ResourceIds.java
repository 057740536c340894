/*
 * Copies view ids from R.id under the same names, so code in this package can look views up with
 * findViewById through these constants. Each holds the same int as its R.id field. An id picks no
 * view by itself: the inflated layout decides which view carries it, and lookup returns null if
 * none does.
 */
package app.listener;

import com.belrito.R;

/** The app's view ids. */
public final class ResourceIds {
    public static final int alpha = R.id.alpha;
    public static final int sellingPlanTv = R.id.sellingPlanTv;
    public static final int badgeTv = R.id.badgeTv;
    public static final int priceTv = R.id.priceTv;
    public static final int dialogIv = R.id.dialogIv;
    public static final int dialogEt = R.id.dialogEt;
    /**
     * The dialog ids for the image, text field and the cancel and apply buttons resolve only
     * within a layout that declares them, so the inflated dialog layout must use these ids.
     */
    public static final int dialogCancelBtn = R.id.dialogCancelBtn;
    public static final int dialogApplyBtn = R.id.dialogApplyBtn;
    public static final int container = R.id.container;
    public static final int currencyTv = R.id.currencyTv;
    public static final int toolbar = R.id.toolbar;
    public static final int recommendedLy = R.id.recommendedLy;
    public static final int tabLayout = R.id.tabLayout;
    public static final int recyclerView = R.id.recyclerView;
    public static final int progressBar = R.id.progressBar;
    public static final int search_and_sort_alpha_view = R.id.search_and_sort_alpha_view;
    public static final int no_product_parent_ly = R.id.no_product_parent_ly;
    public static final int rootLy = R.id.rootLy;
    public static final int sortTv = R.id.sortTv;
    public static final int headerLy = R.id.headerLy;
    public static final int searchTv = R.id.searchTv;
    public static final int filterTv = R.id.filterTv;
    public static final int sortByListLy = R.id.sortByListLy;
    public static final int sortListTitleTv = R.id.sortListTitleTv;
    public static final int sortRv = R.id.sortRv;
    /**
     * The no-product ids cover an empty-state layout with its image, text, info text and button.
     * Each lookup needs that layout to be part of the screen's inflated view tree.
     */
    public static final int noProductLayout = R.id.noProductLayout;
    public static final int noProductIv = R.id.noProductIv;
    public static final int noProductTv = R.id.noProductTv;
    public static final int noProductInfoTv = R.id.noProductInfoTv;
    public static final int noProductBtn = R.id.noProductBtn;
    public static final int countdownTimer = R.id.countdownTimer;
    public static final int countdownTimer_divider = R.id.countdownTimer_divider;
    public static final int product_image = R.id.product_image;
    public static final int variantNamesTv = R.id.variantNamesTv;
    public static final int product_name = R.id.product_name;
    public static final int price = R.id.price;
    public static final int amount = R.id.amount;
    public static final int divider = R.id.divider;
}

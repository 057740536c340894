/*
 * Copies layout resource ids from R.layout under the same names, for code in this package that
 * inflates or passes a layout. Each constant equals its R.layout field, so either one names the
 * same layout.
 */
package app.listener;

import com.belrito.R;

/** The app's layout ids. */
public final class LayoutIds {
    public static final int item_policy = R.layout.item_policy;
    public static final int product_selling_plan_group = R.layout.product_selling_plan_group;
    public static final int product_selling_plan_group_header = R.layout.product_selling_plan_group_header;
    public static final int fragment_category_theme3 = R.layout.fragment_category_theme3;
    public static final int countdown_category_layout = R.layout.countdown_category_layout;
    public static final int item_skeleton_news = R.layout.item_skeleton_news;
    public static final int order_recycler_item = R.layout.order_recycler_item;
    public static final int item_common_filter = R.layout.item_common_filter;
    public static final int layout_basket_amount_dialog = R.layout.layout_basket_amount_dialog;
}

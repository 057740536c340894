/*
 * Copies drawable resource ids from R.drawable under the same names. Each constant holds the int
 * that R assigns, so the two can be used in place of each other wherever a drawable id is taken.
 */
package app.listener;

import com.belrito.R;

/** The app's drawable ids. */
public final class DrawableIds {
    /**
     * This shares its name with ColorIds.alert_info, but it is a drawable and not a colour, so the
     * two ints must not be swapped.
     */
    public static final int alert_info = R.drawable.alert_info;
    public static final int video_mute_btn = R.drawable.video_mute_btn;
    public static final int video_unmute_btn = R.drawable.video_unmute_btn;
    public static final int order_success_icon = R.drawable.order_success_icon;
    public static final int warning_icon = R.drawable.warning_icon;
    public static final int logo_placeholder = R.drawable.logo_placeholder;
    public static final int no_product_place_holder = R.drawable.no_product_place_holder;
    public static final int no_favourite_place_holder = R.drawable.no_favourite_place_holder;
    public static final int no_recently_place_holder = R.drawable.no_recently_place_holder;
    public static final int no_search_icon = R.drawable.no_search_icon;
    public static final int rounded_quick_sort_bg2_orange = R.drawable.rounded_quick_sort_bg2_orange;
    public static final int rounded_quick_sort_bg = R.drawable.rounded_quick_sort_bg;
    public static final int no_product_icon = R.drawable.no_product_icon;
}

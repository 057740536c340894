package app.listener;

import com.belrito.R;

/** The app's drawable ids. */
public final class DrawableIds {
    public static final int alert_info = R.drawable.alert_info;
    public static final int order_success_icon = R.drawable.order_success_icon;
    public static final int warning_icon = R.drawable.warning_icon;
    public static final int logo_placeholder = R.drawable.logo_placeholder;
}

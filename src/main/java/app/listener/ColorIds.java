package app.listener;

import com.belrito.R;

/** The app's colour ids. */
public final class ColorIds {
    public static final int alert_info = R.color.alert_info;
    public static final int color_69 = R.color.color_69;
    public static final int base_indicator = R.color.base_indicator;
}

/*
 * Copies colour resource ids from the app's R class into constants of this package, so code here
 * can name them without importing R. Each constant holds the same int as its R.color field of the
 * same name.
 */
package app.listener;

import com.belrito.R;

/** The app's colour ids. */
public final class ColorIds {
    public static final int text_gray = R.color.text_gray;
    public static final int text_lgray = R.color.text_lgray;
    public static final int color_26 = R.color.color_26;
    public static final int base_selected = R.color.base_selected;
    public static final int alert_info = R.color.alert_info;
    public static final int alert_error = R.color.alert_error;
    public static final int color_69 = R.color.color_69;
    public static final int base_indicator = R.color.base_indicator;
    public static final int base_gray_text_color = R.color.base_gray_text_color;
    public static final int base_gray_color = R.color.base_gray_color;
    public static final int privacy_text_color = R.color.privacy_text_color;
}

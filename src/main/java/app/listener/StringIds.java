package app.listener;

import com.belrito.R;

/** The app's string ids. */
public final class StringIds {
    public static final int alert_title_info = R.string.alert_title_info;
    public static final int alert_title_warning = R.string.alert_title_warning;
    public static final int ann_error_has_occured = R.string.ann_error_has_occured;
    public static final int application_alert_button_title_try_again = R.string.application_alert_button_title_try_again;
    public static final int button_title_cancel = R.string.button_title_cancel;
    public static final int button_title_ok = R.string.button_title_ok;
    public static final int application_alert_message_discount_empty = R.string.application_alert_message_discount_empty;
    public static final int application_alert_message_gift_card_empty = R.string.application_alert_message_gift_card_empty;
    public static final int cart_protection_no_coverage = R.string.cart_protection_no_coverage;
    public static final int preview_button_title_tap_to_share = R.string.preview_button_title_tap_to_share;
}

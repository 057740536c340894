package app.listener;

import com.belrito.R;

/** The app's string ids. */
public final class StringIds {
    public static final int basket_enter_quantity = R.string.basket_enter_quantity;
    public static final int application_alert_message_no_internet_content = R.string.application_alert_message_no_internet_content;
    public static final int subscription_badge_save = R.string.subscription_badge_save;
    public static final int button_title_apply = R.string.button_title_apply;
    public static final int alert_title_info = R.string.alert_title_info;
    public static final int alert_title_warning = R.string.alert_title_warning;
    public static final int application_alert_title_an_error_occurred = R.string.application_alert_title_an_error_occurred;
    public static final int my_profile_alert_message_profile_success = R.string.my_profile_alert_message_profile_success;
    public static final int ann_error_has_occured = R.string.ann_error_has_occured;
    public static final int application_alert_button_title_try_again = R.string.application_alert_button_title_try_again;
    public static final int button_title_cancel = R.string.button_title_cancel;
    public static final int button_title_ok = R.string.button_title_ok;
    public static final int application_alert_message_discount_empty = R.string.application_alert_message_discount_empty;
    public static final int application_alert_message_gift_card_empty = R.string.application_alert_message_gift_card_empty;
    public static final int cart_protection_no_coverage = R.string.cart_protection_no_coverage;
    public static final int preview_button_title_tap_to_share = R.string.preview_button_title_tap_to_share;
    public static final int button_title_later = R.string.button_title_later;
    public static final int button_title_rate = R.string.button_title_rate;
    public static final int multi_currency_text_change = R.string.multi_currency_text_change;
    public static final int login_alert_message_error = R.string.login_alert_message_error;
    public static final int write_review_alert_message_success = R.string.write_review_alert_message_success;
    public static final int write_review_alert_title_success = R.string.write_review_alert_title_success;
    public static final int application_alert_message_thank_you = R.string.application_alert_message_thank_you;
    public static final int reset_password_alert_message_success = R.string.reset_password_alert_message_success;
    public static final int account_deletion_alert_message_success = R.string.account_deletion_alert_message_success;
    public static final int search_filter_text_items = R.string.search_filter_text_items;
    public static final int checkout_button_title_and = R.string.checkout_button_title_and;
    public static final int font_medium = R.string.font_medium;
    public static final int font_default = R.string.font_default;
    public static final int chat_application_alert_message_no_product = R.string.chat_application_alert_message_no_product;
    public static final int empty_page_title_favorites = R.string.empty_page_title_favorites;
    public static final int empty_page_message_favorites = R.string.empty_page_message_favorites;
    public static final int empty_page_buton_title_start_browsing = R.string.empty_page_buton_title_start_browsing;
    public static final int empty_page_title_recently_viewed = R.string.empty_page_title_recently_viewed;
    public static final int empty_page_message_recently_viewed = R.string.empty_page_message_recently_viewed;
    public static final int empty_page_title_search_no_result = R.string.empty_page_title_search_no_result;
    public static final int empty_page_message_search = R.string.empty_page_message_search;
    public static final int empty_page_message_no_items_in = R.string.empty_page_message_no_items_in;
    public static final int empty_page_message_filter = R.string.empty_page_message_filter;
    public static final int search_no_result_text_suggestion = R.string.search_no_result_text_suggestion;
    public static final int search_filter_search_button = R.string.search_filter_search_button;
    public static final int filter_button_title = R.string.filter_button_title;
    public static final int checkout_alert_message_order_succes = R.string.checkout_alert_message_order_succes;
    public static final int application_alert_message_current_version = R.string.application_alert_message_current_version;
    public static final int application_alert_button_title_force_update = R.string.application_alert_button_title_force_update;
    public static final int application_alert_message_please_fill = R.string.application_alert_message_please_fill;
    public static final int login_alert_message_email_cannot_empty = R.string.login_alert_message_email_cannot_empty;
    public static final int login_alert_message_password_cannot_empty = R.string.login_alert_message_password_cannot_empty;
    public static final int checkout_alert_title_address_delete = R.string.checkout_alert_title_address_delete;
    public static final int checkout_alert_message_address_delete = R.string.checkout_alert_message_address_delete;
    public static final int common_title_quantity = R.string.common_title_quantity;
    public static final int checkout_alert_message_adress_last_name_error = R.string.checkout_alert_message_adress_last_name_error;
}

package com.belrito.base.util;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.belrito.R;
import com.belrito.base.model.FontType;
import com.belrito.base.view.BelritoTextView;

import java.util.Locale;

/**
 * Shows the app's alerts in the theme's style. Every button closes its alert first and then runs
 * the action it was given, if any.
 */
public class AlertDialogHelper {
    public Context context;
    public BelritoAlertDialogBuilder dialogBuilder;

    public AlertDialogHelper(Context context) {
        this.context = context;
    }

    /** A plain message with an OK button. */
    public void showAlert(String message, Runnable onClose) {
        showInfoAlert(message, title(R.string.button_title_ok), onClose);
    }

    /** A warning with one button. */
    public void showAlert(String message, String buttonTitle, Runnable onClose) {
        showIconAlert(R.drawable.warning_icon, title(R.string.alert_title_warning), message, buttonTitle, onClose);
    }

    /** A warning with its own title, which the user may cancel when cancelable. */
    public void showAlert(String title, String message, String buttonTitle, Runnable onClose, boolean cancelable) {
        // setCancelable only works once show() has built dialogBuilder, so it comes after.
        show(R.drawable.warning_icon, title, message, buttonTitle, onClose, null, null);
        dialogBuilder.setCancelable(cancelable);
    }

    public void showInfoAlert(String message, String buttonTitle, Runnable onClose) {
        showIconAlert(R.drawable.alert_info, title(R.string.alert_title_info), message, buttonTitle, onClose);
    }

    /** An alert with one button; closing it with back runs the button's action too. */
    public void showIconAlert(int iconId, String title, String message, String buttonTitle, Runnable onClose) {
        show(iconId, title, message, buttonTitle, onClose, null, null);
        // Without an action, back only closes the alert.
        if (onClose != null) {
            dialogBuilder.setOnCancelListener(dialog -> onClose.run());
        }
    }

    /** Tells that the product was added to the basket. */
    public void showSuccess() {
        showIconAlert(R.drawable.order_success_icon, title(R.string.alert_title_success),
                context.getString(R.string.basket_alert_message_added),
                title(R.string.button_title_ok), null);
    }

    /** An error whose button runs the action again. */
    public void showRetryAlert(Runnable retry, boolean cancelable) {
        // The button retries. When cancelable, back closes the alert without retrying, because no
        // cancel listener is set here.
        showAlert(title(R.string.alert_title_warning), context.getString(R.string.ann_error_has_occured),
                title(R.string.application_alert_button_title_try_again), retry, cancelable);
    }

    public void showSingleActionDialog(String message, String buttonTitle, Runnable action) {
        show(R.drawable.warning_icon, title(R.string.alert_title_warning), message, buttonTitle, action, null, null);
        // setCancelable(false) means back cannot close it; only the button can.
        dialogBuilder.setCancelable(false);
    }

    public void showTwoActionDialog(String message, String firstTitle, Runnable firstAction, String secondTitle, Runnable secondAction) {
        show(R.drawable.warning_icon, title(R.string.alert_title_warning), message, firstTitle, firstAction, secondTitle, secondAction);
        dialogBuilder.setCancelable(false);
    }

    /** A question: the confirm button runs the action, the cancel button only closes. */
    public void showConfirmDialog(String title, String message, Runnable onConfirm, String confirmTitle, String cancelTitle) {
        show(R.drawable.alert_info, title, message, confirmTitle, onConfirm, cancelTitle, null);
    }

    /**
     * Each call replaces dialogBuilder, so later calls on the helper (setCancelable, dismiss)
     * reach only the newest alert.
     */
    private void show(int iconId, String title, String message, String positiveTitle, Runnable positiveAction,
                      String negativeTitle, Runnable negativeAction) {
        dialogBuilder = new BelritoAlertDialogBuilder(context, title, message, iconId);
        // Keep the styling after show(): the text views and buttons are taken from the shown
        // dialog.
        dialogBuilder.show();
        applyTheme(dialogBuilder, context);
        setUpButton(dialogBuilder.getPositiveButton(), positiveTitle, positiveAction);
        stylePrimaryButton(context, dialogBuilder.getPositiveButton());
        // Without a second title the negative button is not set up. The confirm dialog passes a
        // null action, so its cancel button only closes the alert.
        if (negativeTitle != null) {
            setUpButton(dialogBuilder.getNegativeButton(), negativeTitle, negativeAction);
            styleSecondaryButton(context, dialogBuilder.getNegativeButton());
        }
    }

    private void setUpButton(BelritoTextView button, String title, Runnable action) {
        // The dialog is captured now, so if a later alert replaces dialogBuilder, this button
        // still closes its own alert.
        BelritoAlertDialogBuilder dialog = dialogBuilder;
        button.setText(title);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(view -> {
            dialog.dismiss();
            if (action != null) {
                action.run();
            }
        });
    }

    private String title(int stringId) {
        // Upper-cased in the default locale, which initLocale sets to the app's language.
        return context.getString(stringId).toUpperCase(Locale.getDefault());
    }

    /** The theme's fonts on the alert's title and message. */
    public static void applyTheme(BelritoAlertDialogBuilder dialog, Context context) {
        ((TextView) dialog.findViewById(R.id.alertTitleTv)).setTypeface(AppUtils.getTypeface(FontType.MEDIUM.toString(), null));
        ((TextView) dialog.findViewById(R.id.alertMessageTv)).setTypeface(AppUtils.getTypeface(FontType.DEFAULT.toString(), null));
    }

    /** The theme's button colours. */
    public static void stylePrimaryButton(Context context, TextView button) {
        button.setBackgroundColor(AppUtils.getButtonColor());
        button.setTextColor(AppUtils.getButtonTextColor());
        button.setTypeface(AppUtils.getTypeface(FontType.MEDIUM.toString(), null));
    }

    /** A plain button in the theme's button colour. */
    public static void styleSecondaryButton(Context context, TextView button) {
        button.setBackgroundColor(Color.TRANSPARENT);
        button.setTextColor(AppUtils.getButtonColor());
        button.setTypeface(AppUtils.getTypeface(FontType.MEDIUM.toString(), null));
    }
}

/*
 * Shows error handling for two separate flows, picked by which constructor ran: the first sets
 * mode 0 for a failed chat request, and the second sets mode 1 for a failed preview config load.
 * source and payload hold different types in each mode and are cast back in run(), so the mode and
 * the stored objects must match. The chat path reports a warning and posts a ChatEvent, then
 * either handles a 404 or shows a warning dialog whose retry button hands off to
 * ChatRetryListener. The config path picks one of three dialogs from the status code and the
 * locally stored config and settings.
 */
package app.tasks2;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import app.chat.ChatRequestCallback;
import data.ProductQueries;
import org.greenrobot.eventbus.EventBus;
import events.ChatEvent;
import app.listener.ColorIds;
import app.listener.DrawableIds;
import app.listener.StringIds;

import com.belrito.BelritoApplication;
import com.belrito.base.activity.PreviewConfigActivity;
import com.belrito.base.activity.PreviewConfigRetryRunnable;
import com.belrito.base.adapter.ChatListAdapter;
import com.belrito.base.model.Chat;
import com.belrito.base.service.PreviewConfigLoader;
import com.belrito.base.service.ServiceResponse;
import com.belrito.base.util.AlertDialogHelper;
import com.belrito.base.util.AppUtils;
import com.belrito.base.util.BelritoAlertDialogBuilder;

import io.swagger.client.ApiException;

public final class ChatErrorRunnable implements Runnable {
    /**
     * 0 for chat errors and 1 for preview config errors; only the constructors set it.
     */
    public final int mode;
    public final Object source;
    public final Object payload;
    /**
     * Checked in run(): 404 on the chat path and 0 on the config path each get their own branch.
     */
    public final int statusCode;

    public ChatErrorRunnable(ChatRequestCallback callback, ApiException exception, int code) {
        this.mode = 0;
        this.source = callback;
        this.payload = exception;
        this.statusCode = code;
    }

    public ChatErrorRunnable(PreviewConfigActivity previewConfigActivity, int code, PreviewConfigLoader loader) {
        this.mode = 1;
        this.source = previewConfigActivity;
        this.statusCode = code;
        this.payload = loader;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                // Chat request failed: report it, then either leave the chat or offer a retry
                ChatRequestCallback callback = (ChatRequestCallback) this.source;
                // The warning carries the chat id, the exception, two fixed labels and the
                // callback's payload cast to String.
                ServiceResponse.sendBugsnagWarning("chatId:" + ((Chat) callback.chat).id,
                        (ApiException) this.payload, "Acme", "/api/chat", (String) callback.payload);
                // The event is posted on every failure, before the branch, so a 404 also sends it.
                EventBus.getDefault().post(new ChatEvent("response"));
                int code = this.statusCode;
                ChatListAdapter adapter = (ChatListAdapter) callback.adapter;
                if (code == 404) {
                    // A 404 shows no dialog; the adapter context must be an Activity for this
                    // cast.
                    AppUtils.handleNotFound((Activity) adapter.context);
                } else {
                    String title = BelritoApplication.instance.getResources().getString(StringIds.alert_title_warning)
                            .toUpperCase();
                    String message = BelritoApplication.instance.getResources().getString(StringIds.ann_error_has_occured);
                    Integer icon = DrawableIds.warning_icon;
                    Context context = adapter.context;
                    BelritoAlertDialogBuilder builder = new BelritoAlertDialogBuilder(context, title, message, icon);
                    // The dialog is shown first and its buttons are configured afterwards;
                    // setVisibility(0) then makes each one VISIBLE.
                    builder.show();
                    builder.getPositiveButton()
                            .setText(BelritoApplication.instance.getResources()
                            .getString(StringIds.application_alert_button_title_try_again).toUpperCase());
                    View positiveButton = builder.getPositiveButton();
                    Context buttonContext = adapter.context;
                    positiveButton.setBackgroundColor(buttonContext.getResources().getColor(ColorIds.alert_error));
                    View retryButton = builder.getPositiveButton();
                    Chat chat = (Chat) callback.chat;
                    int position = callback.position;
                    // The retry listener keeps the failed chat and its list position, so the retry
                    // acts on the same item.
                    retryButton.setOnClickListener(new ChatRetryListener(adapter, builder, chat, position));
                    builder.getPositiveButton().setVisibility(0);
                    builder.getNegativeButton()
                            .setText(BelritoApplication.instance.getResources().getString(StringIds.button_title_cancel)
                            .toUpperCase());
                    // buttonContext supplies the same error colour for both buttons;
                    // DialogDismissListener in mode 2 just dismisses the dialog.
                    builder.getNegativeButton().setBackgroundColor(buttonContext.getResources().getColor(ColorIds.alert_error));
                    builder.getNegativeButton().setOnClickListener(new DialogDismissListener(builder, 2));
                    builder.getNegativeButton().setVisibility(0);
                }
                return;
            }
            default: {
                // Preview config could not be loaded
                int code = this.statusCode;
                PreviewConfigLoader loader = (PreviewConfigLoader) this.payload;
                PreviewConfigActivity previewConfigActivity = (PreviewConfigActivity) this.source;
                if (code == 0) {
                    // Status 0 gets the generic error text with a single retry action,
                    // PreviewConfigRetryRunnable in mode 3.
                    new AlertDialogHelper(previewConfigActivity.activity).showSingleActionDialog(
                            previewConfigActivity.getString(StringIds.ann_error_has_occured),
                            previewConfigActivity.getString(StringIds.application_alert_button_title_try_again),
                            new PreviewConfigRetryRunnable(3, loader));
                } else if (ProductQueries.findConfig(io.realm.Realm.getDefaultInstance()) != null
                        && !TextUtils.isEmpty(ProductQueries.findSettings(io.realm.Realm.getDefaultInstance()).getWebsiteUrl())) {
                    // Reached when the code is not 0 and a stored config exists with a non-empty
                    // website URL: beside retry in mode 4, a second action is offered, built as a
                    // ScreenActionRunnable in mode 14 around this runnable.
                    new AlertDialogHelper(previewConfigActivity.activity).showTwoActionDialog(
                            previewConfigActivity.getString(StringIds.no_connection_500_pop_up),
                            previewConfigActivity.getString(StringIds.application_alert_button_title_try_again),
                            new PreviewConfigRetryRunnable(4, loader),
                            previewConfigActivity.getString(StringIds.no_connection_shop_web),
                            new com.google.firebase.messaging.ScreenActionRunnable(this, 14));
                } else {
                    // Otherwise only retry is offered, in mode 5, with the same message as the
                    // two-action case.
                    new AlertDialogHelper(previewConfigActivity.activity).showSingleActionDialog(
                            previewConfigActivity.getString(StringIds.no_connection_500_pop_up),
                            previewConfigActivity.getString(StringIds.application_alert_button_title_try_again),
                            new PreviewConfigRetryRunnable(5, loader));
                }
                return;
            }
        }
    }
}

package com.belrito.base.util;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrito.R;
import com.belrito.base.view.BelritoTextView;

/**
 * The app's alert dialog: an icon, a title, a message and two buttons that stay hidden until the
 * caller gives them a text, a colour and a click.
 */
public class BelritoAlertDialogBuilder extends Dialog {

    public BelritoAlertDialogBuilder(Context context, String title, String message, int iconId) {
        super(context);
        // This has to come before setContentView, because Android rejects window features
        // requested after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_alert);
        ((ImageView) findViewById(R.id.alertIconIv)).setImageResource(iconId);
        ((TextView) findViewById(R.id.alertTitleTv)).setText(title);
        ((TextView) findViewById(R.id.alertMessageTv)).setText(message);
    }

    /**
     * The layout keeps this button hidden. The caller must give it a text, a colour and a click
     * before it is useful.
     */
    public BelritoTextView getPositiveButton() {
        return findViewById(R.id.alertPositiveBtn);
    }

    public BelritoTextView getNegativeButton() {
        return findViewById(R.id.alertNegativeBtn);
    }
}

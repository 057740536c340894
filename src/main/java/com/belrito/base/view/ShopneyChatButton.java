package com.belrito.base.view;

import android.app.Activity;
import android.widget.ImageView;

/** The chat button of the toolbars; its icon also marks the product page's feedback button. */
public final class ShopneyChatButton {
    private ShopneyChatButton() {
    }

    /** Gives the button the icon of the store's chat. */
    public static void setImageDrawableByType(Activity activity, ImageView button) {
        // The activity is not read. Every button gets the same feedback icon.
        button.setImageResource(com.belrito.R.drawable.feedback_icon);
    }
}

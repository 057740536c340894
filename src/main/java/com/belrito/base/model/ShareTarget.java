package com.belrito.base.model;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/** The shop's social-media bar: its accounts and the items read for it. */
public class ShareTarget extends RealmObject {
    /**
     * Primitive int key, so an unset id is 0.
     */
    @PrimaryKey
    public int id;
    public RealmList<String> items = new RealmList<>();
    public SocialAccount firstAccount;
    public SocialAccount secondAccount;

    public String getPrimaryLabel() {
        return firstAccount == null ? null : firstAccount.provider;
    }

    public String getSecondaryLabel() {
        return secondAccount == null ? null : secondAccount.provider;
    }

    /** Gives both labels the colour, when there is one. */
    public void applyColors(Activity activity, TextView primary, TextView secondary, String color) {
        // A null or empty colour leaves both labels as they are. Text that Color.parseColor cannot
        // read throws.
        if (!TextUtils.isEmpty(color)) {
            primary.setTextColor(Color.parseColor(color));
            secondary.setTextColor(Color.parseColor(color));
        }
    }

    /**
     * Shows the label in the view; a missing label hides it. A tap opens the account's page as a
     * quick action (ClickHandler 6: in Messenger when it is installed).
     */
    public void applyLabel(Activity activity, TextView view, String label) {
        view.setText(label);
        view.setVisibility(label == null ? View.GONE : View.VISIBLE);
        // A label that matches neither provider still picks secondAccount. If both providers are
        // equal, the first account always wins. A null label sets no listener, so a hidden view
        // keeps any listener set earlier.
        SocialAccount account = label == null ? null : label.equals(getPrimaryLabel()) ? firstAccount : secondAccount;
        if (account != null) {
            ShareItem item = new ShareItem();
            item.name = account.provider;
            item.link = account.url;
            item.count = account.position;
            view.setOnClickListener(new app.listener.ClickHandler(null, item, activity, 6));
        }
    }
}

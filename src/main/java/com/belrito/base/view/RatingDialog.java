/*
 * Builds its content in code on each show: a question, a star bar that moves in whole steps and
 * picks a label, and Later and Rate buttons. Rate stores the rounded star count under "appRating"
 * and closes the dialog. Once that key exists, any later show returns without showing anything.
 * Later only dismisses. config, maxStars and ratio must be set before show is called.
 */
package com.belrito.base.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import app.listener.StringIds;

/**
 * Asks the shopper to rate the app with stars, until a rating is given ("appRating" preference).
 * ratio is the part of the screen's width the dialog takes.
 */
public class RatingDialog extends Dialog {
    public Activity activity;
    public RatingConfig config;
    public int maxStars;
    public float ratio;
    public SharedPreferences prefs;

    public RatingDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void show() {
        if (prefs != null && prefs.contains("appRating")) {
            return;
        }
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(48, 48, 48, 48);
        TextView question = new TextView(activity);
        question.setText(config.messages[0]);
        TextView label = new TextView(activity);
        RatingBar stars = new RatingBar(activity);
        stars.setNumStars(maxStars);
        stars.setStepSize(1);
        // The label index is the rounded rating, so labels needs an entry for every value from 0
        // to maxStars; for example, 3 stars shows labels[3].
        stars.setOnRatingBarChangeListener((bar, rating, fromUser) -> label.setText(config.labels[Math.round(rating)]));
        Button later = new Button(activity);
        later.setText(StringIds.button_title_later);
        later.setOnClickListener(v -> dismiss());
        Button rate = new Button(activity);
        rate.setText(StringIds.button_title_rate);
        rate.setOnClickListener(v -> {
            prefs.edit().putInt("appRating", Math.round(stars.getRating())).apply();
            dismiss();
        });
        layout.addView(question);
        layout.addView(stars, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        layout.addView(label);
        layout.addView(later);
        layout.addView(rate);
        setContentView(layout);
        super.show();
        // The width is set once the dialog is showing; for example, a screen 1080 pixels wide with
        // ratio 0.8 gives a dialog 864 pixels wide, with its height fitted to its content.
        getWindow().setLayout(Math.round(activity.getResources().getDisplayMetrics().widthPixels * ratio), ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}

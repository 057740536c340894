package com.belrito.base.view;

import android.content.Context;

/** What the app rating dialog shows: the number of stars, its question and a word for each rating. */
public class RatingConfig {
    public final Context context;
    public int maxStars;
    /** The question first, then the words for one star, two stars ... */
    public String[] messages;
    public String[] labels;
    public Object listener;

    /**
     * Only the context is set here. The other fields stay 0 or null until they are filled.
     */
    public RatingConfig(Context context) {
        this.context = context;
    }
}

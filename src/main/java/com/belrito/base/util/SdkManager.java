package com.belrito.base.util;

import android.content.Context;
import android.graphics.Typeface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

/**
 * The app's typefaces by font name (a font of the device, else the default). Merged with it
 * (kind 1): a collection of the app events not yet sent, by their app id key.
 */
public final class SdkManager {
    public final int kind;
    public final HashMap<h0.b, ArrayList<Object>> events = new HashMap<>();

    public SdkManager(int kind) {
        this.kind = kind;
    }

    public static Typeface getTypeface(Context context, String fontName) {
        // The context is not used; an unknown font name yields the default typeface.
        return Typeface.create(fontName, Typeface.NORMAL);
    }

    /**
     * Returns the map's live key view; the lock covers only this call, not later iteration.
     */
    public synchronized Set<h0.b> getKeySet() {
        return events.keySet();
    }
}

package com.belrito.base.util;

import android.content.Context;
import android.graphics.Typeface;

/** The app's typefaces by font name (a font of the device, else the default). */
public final class SdkManager {
    public SdkManager(int kind) {
    }

    public static Typeface getTypeface(Context context, String fontName) {
        return Typeface.create(fontName, Typeface.NORMAL);
    }
}

package com.belrito.base.util;

import android.text.InputFilter;
import android.text.Spanned;

/** Lets only an edit through that keeps the field a whole number from min to max. */
public class QuantityInputFilter implements InputFilter {
    public int min;
    public int max;

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // The text as it would read after the edit, e.g. "1" with "5" typed after it gives "15".
        String text = dest.subSequence(0, dstart) + source.subSequence(start, end).toString() + dest.subSequence(dend, dest.length());
        // An emptied field is let through so the shopper can clear it and retype.
        if (text.isEmpty()) {
            return null;
        }
        try {
            // Read as a long so digits past int range still compare against max.
            long value = Long.parseLong(text);
            return value >= min && value <= max ? null : "";
        } catch (NumberFormatException e) {
            return "";
        }
    }
}

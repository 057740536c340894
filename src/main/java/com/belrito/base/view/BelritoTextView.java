/*
 * An AppCompat text view whose typeface and letter spacing are set from outside. The two
 * constructors cover creation from code and inflation from a layout.
 */
package com.belrito.base.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** The app's text view: takes the theme's typeface and letter spacing. */
public class BelritoTextView extends AppCompatTextView {

    public BelritoTextView(Context context) {
        super(context);
    }

    public BelritoTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void applyFont(Typeface typeface, Context context) {
        setTypeface(typeface);
    }

    /**
     * Letter spacing is in ems, so 0.1 adds a tenth of the text size between letters.
     */
    public void setSpacing(float spacing) {
        setLetterSpacing(spacing);
    }
}

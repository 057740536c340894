/*
 * An AppCompat text field whose typeface is set from outside through applyFont. The two
 * constructors cover creation from code and inflation from a layout.
 */
package com.belrito.base.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/** The app's text field: takes the theme's typeface. */
public class BelritoEditText extends AppCompatEditText {

    public BelritoEditText(Context context) {
        super(context);
    }

    public BelritoEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void applyFont(Typeface typeface, Context context) {
        setTypeface(typeface);
    }
}

// Stand-in for the checkout sheet kit's colour schemes (not served): the sheet's background.
package com.shopify.checkoutsheetkit;

import android.graphics.Color;

public abstract class ColorScheme {
    public final int backgroundColor;

    ColorScheme(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    /** The light scheme, whatever the system theme is. */
    public static class Light extends ColorScheme {
        public Light() {
            super(Color.WHITE);
        }
    }
}

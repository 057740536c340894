/*
 * Copies two dimension resource ids from R.dimen under the same names.
 */
package app.listener;

import com.belrito.R;

/** The app's dimension ids. */
public final class DimenIds {
    public static final int base_add_to_cart_height = R.dimen.base_add_to_cart_height;
    public static final int base_toolbar_height = R.dimen.base_toolbar_height;
}

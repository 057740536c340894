package app.checkout.ui;

import com.belrito.base.fragment.QuickAddToCartBottomSheetFragment;

/** The answer of a quick add to the basket, shown on its sheet (DispatchRunnable kind 12 highlights the row). */
public final class QuickAddCallback {
    public final QuickAddToCartBottomSheetFragment fragment;

    public QuickAddCallback(QuickAddToCartBottomSheetFragment fragment) {
        this.fragment = fragment;
    }
}

package com.belrito.base.view;

import android.content.Context;
import android.util.AttributeSet;

import com.airbnb.lottie.LottieAnimationView;

/** The wishlist heart: activated while the product is on the wishlist, animated when it is added. */
public class ShopneyFavoriteView extends LottieAnimationView {
    public ShopneyFavoriteView(Context context) {
        super(context);
    }

    public ShopneyFavoriteView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFavorite(boolean favorite) {
        setActivated(favorite);
        // This sets the state without animating: progress 1 is the filled heart and 0 the empty
        // one.
        setProgress(favorite ? 1f : 0f);
    }

    /** Plays the heart filling after the product is added, or shows it empty. */
    public void updateIcon() {
        if (isActivated()) {
            playAnimation();
        } else {
            // A running fill is stopped so the heart is empty at once.
            cancelAnimation();
            setProgress(0f);
        }
    }
}

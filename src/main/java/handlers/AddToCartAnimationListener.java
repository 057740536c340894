/*
 * Hides a view when the animator it listens to ends, by setting it to GONE so it leaves the
 * layout; kind is only stored.
 */
package handlers;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/** Hides the add-to-cart animation once it has played (kind 2). */
public final class AddToCartAnimationListener extends AnimatorListenerAdapter {
    public final View view;
    public final int kind;

    public AddToCartAnimationListener(View view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.setVisibility(View.GONE);
    }
}

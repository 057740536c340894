package listener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.belrito.theme3.fragment.Theme3CategoryFragment;

/** Hides the sort sheet's parts once they have animated out: 0 the dimmed overlay, 1 the sheet. */
public class AnimationListener extends AnimatorListenerAdapter {
    public final Theme3CategoryFragment fragment;
    public final int kind;

    public AnimationListener(Theme3CategoryFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Every kind other than 0 hides the sort sheet. A null view is skipped. GONE, rather than
        // INVISIBLE, frees the view's layout space.
        View view = kind == 0 ? fragment.getSearchAndSortAlphaView() : fragment.getSortByListLy();
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }
}

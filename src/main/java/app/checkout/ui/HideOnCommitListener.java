package app.checkout.ui;

import android.os.Bundle;
import android.view.View;

import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;

import com.belrito.base.util.CompletionListener;

/**
 * Hides the target view when an operation completes and passes committed input content on to the
 * target view.
 */
public final class HideOnCommitListener implements CompletionListener, InputConnectionCompat.OnCommitContentListener {

    public final View mTarget;

    public HideOnCommitListener(View target) {
        mTarget = target;
    }

    @Override
    public boolean onCommitContent(
            InputContentInfoCompat inputContentInfo, int flags, Bundle opts) {
        final boolean isSuccess =
                InputConnectionCompat.a(mTarget, inputContentInfo, flags, opts);
        return isSuccess;
    }

    @Override
    public void onComplete() {
        // GONE also frees the view's layout space, unlike INVISIBLE.
        mTarget.setVisibility(View.GONE);
    }
}

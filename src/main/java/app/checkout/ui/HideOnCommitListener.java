/*
 * Wraps one view for two callbacks. Content committed by an input method goes to the view's
 * receive-content handling, and completion hides the view.
 */
package app.checkout.ui;

import android.content.ClipData;
import android.os.Bundle;
import android.view.View;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;

import com.belrito.base.util.CompletionListener;

public final class HideOnCommitListener implements CompletionListener, InputConnectionCompat.OnCommitContentListener {

    public final View mTarget;

    public HideOnCommitListener(View target) {
        mTarget = target;
    }

    @Override
    public boolean onCommitContent(
            InputContentInfoCompat inputContentInfo, int flags, Bundle opts) {
        // The content goes to the view's receive-content listener; it is taken when none of it is
        // handed back.
        if ((flags & InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0) {
            // When the read-grant flag is set, permission is requested first, and a thrown
            // exception refuses the commit with false.
            try {
                inputContentInfo.requestPermission();
            } catch (Exception e) {
                return false;
            }
        }
        // The content URI becomes a one-item ClipData with the editor's description. The link URI
        // and opts travel as link and extras, and the source is marked as an input method.
        ClipData clip = new ClipData(inputContentInfo.getDescription(), new ClipData.Item(inputContentInfo.getContentUri()));
        final boolean isSuccess = ViewCompat.performReceiveContent(mTarget, new ContentInfoCompat.Builder(clip, ContentInfoCompat.SOURCE_INPUT_METHOD)
                .setLinkUri(inputContentInfo.getLinkUri()).setExtras(opts).build()) == null;
        return isSuccess;
    }

    /**
     * Completion only hides the view and never shows it again.
     */
    @Override
    public void onComplete() {
        mTarget.setVisibility(View.GONE);
    }
}

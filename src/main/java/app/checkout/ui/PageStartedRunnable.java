package app.checkout.ui;

import android.view.View;

import app.tasks.ContextualWebViewClient;

import com.belrito.base.fragment.CommonFooterDetailFragment;

/** Shows the footer page's progress view when a page starts (kind 1) and hides it when it finishes (0). */
public final class PageStartedRunnable implements Runnable {
    public final ContextualWebViewClient client;
    public final int kind;

    public PageStartedRunnable(ContextualWebViewClient client, int kind) {
        this.client = client;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The client's owner must be a CommonFooterDetailFragment. Any kind other than 1 hides the
        // view, not only 0.
        CommonFooterDetailFragment fragment = (CommonFooterDetailFragment) client.owner;
        fragment.progressView.setVisibility(kind == 1 ? View.VISIBLE : View.GONE);
    }
}

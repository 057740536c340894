/*
 * Drives the toolbar of a web page fragment. Kind 0 opens the current URL in another app, and kind
 * 1 shares it as plain text through a chooser. Kind 2 steps back in the WebView's history, and any
 * other kind steps forward.
 */
package app.checkout.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.belrito.base.fragment.CommonPageFragment;

public final class PageNavClickListener implements View.OnClickListener {
    public final int kind;
    public final CommonPageFragment fragment;

    public PageNavClickListener(CommonPageFragment commonPageFragment, int i) {
        this.kind = i;
        this.fragment = commonPageFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
            openInBrowser();
            return;
            case 1:
            shareUrl();
            return;
            case 2:
            goBack();
            return;
            default:
            goForward();
            return;
        }
    }

    public final void openInBrowser() {
        // Any exception is ignored, such as ActivityNotFoundException when no app handles the view
        // intent, so the tap simply does nothing.
        try {
            CommonPageFragment commonPageFragment = this.fragment;
            commonPageFragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(commonPageFragment.webView.getUrl())));
        } catch (Exception unused) {
        }
    }

    public final void shareUrl() {
        CommonPageFragment commonPageFragment = this.fragment;
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("text/plain");
        String url = commonPageFragment.webView.getUrl();
        String subject = "subject here";
        intent.putExtra("android.intent.extra.SUBJECT", subject);
        intent.putExtra("android.intent.extra.TEXT", url);
        commonPageFragment.startActivity(Intent.createChooser(intent, "Sharing Options"));
    }

    public final void goBack() {
        CommonPageFragment commonPageFragment = this.fragment;
        // History moves are guarded by canGoBack and canGoForward, so a tap at either end of the
        // history does nothing.
        if (commonPageFragment.webView.canGoBack()) {
            commonPageFragment.webView.goBack();
        }
    }

    public final void goForward() {
        CommonPageFragment commonPageFragment = this.fragment;
        if (commonPageFragment.webView.canGoForward()) {
            commonPageFragment.webView.goForward();
        }
    }
}

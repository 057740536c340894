/*
 * Runs one action per branch for the showcase URL screen: go back, open or share the web view's
 * current URL, or move through the web view's history. Branches 0 and 1 both go back, and any
 * value above 4 moves forward.
 */
package com.belrito.base.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Click listener for {@link CommonShowcaseUrlActivity}:
 *
 *  - branch 0: back
 *  - branch 1: back
 *  - branch 2: open URL externally
 *  - branch 3: share URL
 *  - branch 4: webview back
 *  - branch 5: webview forward
 */
public final class ShowcaseUrlClickListener implements View.OnClickListener {

    public final int branch;
    public final CommonShowcaseUrlActivity activity;

    public ShowcaseUrlClickListener(CommonShowcaseUrlActivity activity, int branch) {
        this.branch = branch;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (branch) {
            case 0:
                activity.onBackPressed();
                return;
            case 1:
                activity.onBackPressed();
                return;
            case 2:
                Intent intent = new Intent(Intent.ACTION_VIEW);
                try {
                    // If parsing the current URL fails or no app handles the intent, the exception
                    // is swallowed and the click does nothing.
                    intent.setData(Uri.parse(activity.webView.getUrl()));
                    activity.startActivity(intent);
                } catch (Exception e) {
                }
                return;
            case 3:
                try {
                    // Sends the current URL as plain text with a fixed subject through the system
                    // chooser, and ignores any failure.
                    Intent intent2 = new Intent(Intent.ACTION_SEND);
                    intent2.setType("text/plain");
                    String url = activity.webView.getUrl();
                    String shareSub = "subject here";
                    intent2.putExtra(Intent.EXTRA_SUBJECT, shareSub);
                    intent2.putExtra(Intent.EXTRA_TEXT, url);
                    activity.startActivity(Intent.createChooser(intent2, "Sharing Options"));
                } catch (Exception e11) {
                }
                return;
            case 4:
                // The canGoBack and canGoForward checks make a tap at either end of the history do
                // nothing.
                if (activity.webView.canGoBack()) {
                    activity.webView.goBack();
                }
                return;
            default:
                if (activity.webView.canGoForward()) {
                    activity.webView.goForward();
                }
        }
    }
}

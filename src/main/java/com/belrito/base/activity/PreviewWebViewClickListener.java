/*
 * Click handler for the preview web view screen. Mode 0 opens a new instance of the same activity,
 * tagged "create_push_notification", and waits for its result under request code 1; any other mode
 * goes back.
 */
package com.belrito.base.activity;

import android.content.Intent;
import android.view.View;

public final class PreviewWebViewClickListener implements View.OnClickListener {

    // 0: open the push notification editor, otherwise: back
    public final int mode;
    public final CommonPreviewWebViewActivity activity;

    public PreviewWebViewClickListener(CommonPreviewWebViewActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                Intent intent = new Intent(activity, CommonPreviewWebViewActivity.class);
                // This is the same value WebViewUrlBridge compares activity.from with when
                // deciding whether a URL change closes the screen with RESULT_OK.
                intent.putExtra("from", "create_push_notification");
                activity.startActivityForResult(intent, 1);
                return;
            default:
                activity.onBackPressed();
                return;
        }
    }
}

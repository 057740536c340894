/*
 * Starts a preview attempt on the scan screen with the access token saved in preferences under
 * previewAccessToken. Both switch branches do the same, so type has no effect. The token is read
 * at click time, so a token stored after the listener was created is still used.
 */
package com.belrito.base.activity;

import android.view.View;

public final class ScanClickListener implements View.OnClickListener {
    public final int type;
    public final ScanActivity activity;

    public ScanClickListener(ScanActivity scanActivity, int n) {
        this.type = n;
        this.activity = scanActivity;
    }

    @Override
    public final void onClick(View view) {
        ScanActivity scanActivity = this.activity;
        switch (this.type) {
            case 0: {
                scanActivity.attemptPreview(scanActivity.preferences.getString("previewAccessToken", ""));
                return;
            }
            default: {
                scanActivity.attemptPreview(scanActivity.preferences.getString("previewAccessToken", ""));
                return;
            }
        }
    }
}

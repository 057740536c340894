/*
 * Click handler for the preview login screen, where the mode picks going back, calling the
 * activity's login, or starting a ZXing scan through IntentIntegrator with the portrait capture
 * activity. IntentIntegrator starts the scanner for a result, so the scanned value returns through
 * the activity's onActivityResult.
 */
package com.belrito.base.activity;

import android.view.View;

import com.google.zxing.integration.android.IntentIntegrator;

public final class PreviewLoginClickListener implements View.OnClickListener {

    // 0: back, 1: login, otherwise: start the QR scanner
    public final int mode;
    public final CommonPreviewLoginActivity activity;

    public PreviewLoginClickListener(CommonPreviewLoginActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                activity.onBackPressed();
                return;
            case 1:
                activity.login();
                return;
            default:
                IntentIntegrator launcher = new IntentIntegrator(activity);
                launcher.setCaptureActivity(CaptureActivityPortrait.class);
                // FALSE leaves the capture screen free to follow the device's orientation.
                launcher.addExtra("SCAN_ORIENTATION_LOCKED", Boolean.FALSE);
                launcher.initiateScan();
                return;
        }
    }
}

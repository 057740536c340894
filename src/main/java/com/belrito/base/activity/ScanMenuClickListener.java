/*
 * Click handler for the scan screen's menu. It maps mode 0 to "push_notification", mode 1 to
 * "your_profile" and any other mode to "message", and each one opens through the static
 * ScanActivity.openSection with the listener's activity.
 */
package com.belrito.base.activity;

import android.view.View;

public final class ScanMenuClickListener implements View.OnClickListener {

    // 0: push notification, 1: profile, otherwise: message
    public final int mode;
    public final ScanActivity activity;

    public ScanMenuClickListener(ScanActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                ScanActivity.openSection(activity, "push_notification");
                return;
            case 1:
                ScanActivity.openSection(activity, "your_profile");
                return;
            default:
                ScanActivity.openSection(activity, "message");
                return;
        }
    }
}

/*
 * Runs one of two actions for the ScanActivity held in a ScanHolder's owner field. Type 0 starts
 * the scanner; any other type opens a fixed store URL through AppUtils.openUrl from the current
 * activity.
 */
package com.belrito.base.activity;

import com.belrito.base.util.AppUtils;

public final class ScanRunnable implements Runnable {
    public final int type;
    public final ScanHolder wrapper;

    public ScanRunnable(ScanHolder scanHolder, int i) {
        this.type = i;
        this.wrapper = scanHolder;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                // The owner is cast to ScanActivity, so a holder that owns any other object throws
                // ClassCastException here.
                ScanActivity.startScanner((ScanActivity) this.wrapper.owner);
                return;
            default:
                AppUtils.openUrl(((ScanActivity) this.wrapper.owner).getCurrentActivity(),
                        "https://play.google.com/store/apps/details?id=com.example.preview");
                return;
        }
    }
}

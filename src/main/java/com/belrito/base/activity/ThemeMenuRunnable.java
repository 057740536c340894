/*
 * Runnable for the themed base activity's menu. Mode 0 starts CommonSearchFilterActivity from the
 * activity's context with corner type "TYPE1" and the MENU cart source, as text, under "from". Any
 * other mode passes the context to AppUtils.openScreen.
 */
package com.belrito.base.activity;

import android.content.Intent;

import com.belrito.base.model.CartSource;
import com.belrito.base.util.AppUtils;

public final class ThemeMenuRunnable implements Runnable {

    // 0: open search from the menu, otherwise: hand off to AppUtils
    public final int mode;
    public final ThemeBaseActivity activity;

    public ThemeMenuRunnable(ThemeBaseActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                Intent searchIntent = new Intent(activity.getActivityContext(), CommonSearchFilterActivity.class);
                searchIntent.putExtra("cornerType", "TYPE1");
                searchIntent.putExtra("from", CartSource.MENU.toString());
                activity.getActivityContext().startActivity(searchIntent);
                return;
            default:
                AppUtils.openScreen(activity.getActivityContext());
                return;
        }
    }
}

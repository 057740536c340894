/*
 * Handles taps on the main screen's toolbar controls, with the effect fixed by the action code
 * given at construction: 0 goes back, 1 opens the navigation drawer, 2 opens the basket screen and
 * any other code opens search.
 */
package app.productdetail;

import android.content.Intent;
import android.view.View;

import androidx.core.view.GravityCompat;

import tracking.AnalyticsManager;

import com.belrito.base.util.AppUtils;
import com.belrito.base.util.ScreenName;
import com.belrito.theme3.activity.Theme3MainActivity;

public final class Theme3MainClickListener implements View.OnClickListener {
    public final int action;
    public final Theme3MainActivity activity;
    public Theme3MainClickListener(Theme3MainActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Theme3MainActivity activity = this.activity;
        switch (this.action) {
            case 0:
                activity.onBackPressed();
                return;
            case 1:
                activity.drawerLayout.openDrawer(GravityCompat.START);
                // The screen view is logged on every tap, even when the drawer is already open.
                AnalyticsManager.getInstance().logScreenView(ScreenName.MENU.toString());
                return;
            case 2:
                // The basket screen class is looked up under the key "basket".
                activity.startActivity(new Intent(activity, AppUtils.getActivityClass("basket", false)));
                return;
            default:
                activity.getClass();
                AppUtils.openSearch(activity);
                return;
        }
    }
}

/*
 * Handles taps on the tabbed main screen's toolbar by action code: 0 goes back, 1 opens the basket
 * screen found under the "basket" key, and any other code opens search. The basket screen and
 * search are both started through activity.getContext().
 */
package app.productdetail;

import android.content.Intent;
import android.view.View;

import com.belrito.base.util.AppUtils;
import com.belrito.theme3.activity.Theme3MainTabbarActivity;

public final class Theme3TabbarClickListener implements View.OnClickListener {

    public final int action;
    public final Theme3MainTabbarActivity activity;
    public Theme3TabbarClickListener(Theme3MainTabbarActivity mainTabbarActivity, int action) {
        this.action = action;
        this.activity = mainTabbarActivity;
    }

    @Override
    public final void onClick(View view) {
        Theme3MainTabbarActivity activity = this.activity;
        switch (this.action) {
            case 0:
                activity.onBackPressed();
                return;
            case 1:
                Intent intent = new Intent(activity.getContext(), AppUtils.getActivityClass("basket", false));
                activity.getContext().startActivity(intent);
                return;
            default:
                AppUtils.openSearch(activity.getContext());
                return;
        }
    }
}

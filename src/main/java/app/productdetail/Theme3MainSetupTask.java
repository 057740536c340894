/*
 * Runs one of three setup steps on the main activity, picked by the action code. Action 0 builds
 * the side menu adapter over the activity's menuItems, installs it on the list view and opens the
 * first entry. Action 1 refreshes the toolbar, and any other code shows the startup dialog.
 */
package app.productdetail;

import android.widget.ListView;

import com.belrito.base.model.MenuItem;
import com.belrito.base.util.AppUtils;
import com.belrito.theme3.activity.Theme3MainActivity;

import data.ProductQueries;

import io.realm.Realm;

import java.util.ArrayList;

import adapters.MenuAdapter;

public final class Theme3MainSetupTask implements Runnable {
    public final int action;
    public final Theme3MainActivity activity;
    public Theme3MainSetupTask(Theme3MainActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }
    @Override
    public void run() {
        Theme3MainActivity activity = this.activity;
        switch(this.action){
            case 0:
                ArrayList items = activity.menuItems;
                MenuAdapter menuAdapter = new MenuAdapter();
                menuAdapter.selectedId = "";
                menuAdapter.selectedParentId = "";
                // This FALSE default is replaced two lines later by the show-menu-icons flag read
                // from the general settings in the default Realm.
                menuAdapter.showIcons = Boolean.FALSE;
                menuAdapter.expandedGroups = new ArrayList<>();
                menuAdapter.activity = activity;
                menuAdapter.showIcons = ProductQueries.getGeneralSettings(Realm.getDefaultInstance()).getShowMenuIcons();
                menuAdapter.items = items;
                activity.menuAdapter = menuAdapter;
                activity.listView.setAdapter(activity.menuAdapter);
                // menuItems must hold at least one entry, because get(0) throws on an empty list;
                // the first row is marked selected only when it is a MenuItem whose isValid()
                // returns true.
                if (activity.menuItems.get(0) instanceof MenuItem && ((MenuItem) activity.menuItems.get(0)).isValid()) {
                    activity.menuAdapter.setSelectedItem(((MenuItem) activity.menuItems.get(0)).getId());
                }
                ListView listView = activity.listView;
                // Simulates a tap on the first row so the first menu entry opens right away, going
                // through the normal item click path; opened for "review" (My orders) or "order"
                // (which taps it itself), the screen keeps what it opens.
                String from = activity.extras == null ? null : activity.extras.getString("from");
                if (!"review".equals(from) && !"order".equals(from)) {
                    // The row view is built fresh with getView(0, null, null) only to hand it to
                    // performItemClick, which runs the list's item click listener with position 0
                    // and the first row's id.
                    listView.performItemClick(listView.getAdapter().getView(0, null, null), 0, activity.listView.getAdapter().getItemId(0));
                }
                return;
            case 1:
                activity.updateToolbar();
                return;
            default:
                activity.getClass();
                AppUtils.showStartupDialog(activity);
        }
    }
}

/*
 * Fills in the tabbed main screen's currency label and closes a dialog, in two steps. Action 0
 * only schedules a copy of the task with action 1 after 500 ms. That copy sets up the label, posts
 * a FirstItemEvent on the default EventBus and dismisses the dialog.
 */
package app.productdetail;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;

import app.listener.StringIds;
import app.listener.ResourceIds;

import com.belrito.BelritoApplication;
import com.belrito.base.model.FontType;
import com.belrito.base.model.MenuItem;
import com.belrito.base.util.AppUtils;
import com.belrito.base.view.BelritoTextView;
import com.belrito.theme3.activity.Theme3MainTabbarActivity;

import handlers.CurrencyClickListener;

import data.ProductQueries;

import org.greenrobot.eventbus.EventBus;

import events.FirstItemEvent;

import io.realm.Realm;

import java.util.List;

public final class Theme3TabbarSetupTask implements Runnable {
    public final int action;
    public final Theme3MainTabbarActivity activity;
    public final AlertDialog dialog;
    public Theme3TabbarSetupTask(Theme3MainTabbarActivity mainTabbarActivity, AlertDialog alertDialog, int action) {
        this.action = action;
        this.activity = mainTabbarActivity;
        this.dialog = alertDialog;
    }

    @Override
    public final void run() {
        AlertDialog dialog = this.dialog;
        Theme3MainTabbarActivity activity = this.activity;
        switch (this.action){
            case 0:
                activity.getClass();
                // new Handler() binds to the calling thread's Looper, so action 0 must run on a
                // thread that has one, such as the main thread.
                new Handler().postDelayed(new Theme3TabbarSetupTask(activity,dialog,1), 500L);
                return;
            default:
                BelritoTextView view = (BelritoTextView) activity.findViewById(ResourceIds.currencyTv);
                List currencies;
                // The label is shown only when multi-currency is enabled and the application holds
                // more than one currency; a null list or a single currency hides it.
                if (ProductQueries.getGeneralSettings(Realm.getDefaultInstance()).isMultiCurrencyEnabled() && (currencies = BelritoApplication.instance.currencies) != null && currencies.size() > 1) {
                    // The text colour comes from the first menu item, so menuItems must be
                    // non-empty with a MenuItem first. The label reads the country display name,
                    // ", ", the selected currency code such as EUR, " | ", then the
                    // change-currency string.
                    view.setTextColor(Color.parseColor(((MenuItem) activity.menuItems.get(0)).getTextColor()));
                    view.applyFont(AppUtils.getTypeface(FontType.DEFAULT.toString(), null), activity.getContext());
                    view.setText(AppUtils.getCountryDisplayName(AppUtils.getCurrentCountry(activity.getContext())) + ", " + BelritoApplication.instance.getSelectedCurrency().code + " | " + activity.getString(StringIds.multi_currency_text_change));
                    view.setOnClickListener(new CurrencyClickListener(activity, 13));
                } else if (view != null) {
                    view.setVisibility(View.GONE);
                }
                // The event is posted and the dialog dismissed whether or not the label was shown.
                EventBus.getDefault().post(new FirstItemEvent());
                dialog.dismiss();
        }
    }
}

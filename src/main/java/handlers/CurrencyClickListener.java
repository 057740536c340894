package handlers;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.belrito.base.util.AppUtils;

/**
 * The currency and language label of the main screen: opens the language, currency and store
 * chooser, whose pick comes back to the screen as request 900.
 */
public final class CurrencyClickListener implements View.OnClickListener {
    public final Activity activity;
    public final int kind;

    public CurrencyClickListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // The main screen tells this result apart by request code 900, so the two must stay equal.
        activity.startActivityForResult(new Intent(activity, AppUtils.getActivityClass("chooseLanguageAndCurrency", false)), 900);
    }
}

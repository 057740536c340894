/*
 * Adds or removes route protection for the activity's current route variant when the checkbox
 * changes. Results come back through BasketCallback code 10 after adding and code 11 after
 * removing.
 */
package com.belrito.base.activity;

import android.widget.CompoundButton;

import com.belrito.base.model.AppConfig;

public final class BasketCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final CommonBasketActivity activity;
    public BasketCheckedListener(CommonBasketActivity act) {
        activity = act;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if(isChecked) {
            AppConfig.addRouteProtection(new BasketCallback(activity, 10), activity.routeProtectionVariantId);
        } else {
            AppConfig.removeRouteProtection(new BasketCallback(activity, 11), activity.routeProtectionVariantId);
        }
    }
}

/*
 * Applies basket update results on the UI thread, chosen by the action code from BasketCallback.
 * Codes 0, 1 and 4 follow item changes, code 2 sets up the route protection row from a cart total,
 * and code 3 follows a checkout reset. Failures are reported with AlertDialogHelper using the
 * message in result[0]. For codes 1 and 4, a two-element result also carries an error map, which
 * is handed to the basket adapter before the items are redrawn.
 */
package com.belrito.base.activity;

import android.view.View;

import com.belrito.BelritoApplication;
import com.belrito.base.model.AppConfig;
import com.belrito.base.model.Product;
import com.belrito.base.model.ProductVariant;
import com.belrito.base.util.AlertDialogHelper;
import com.belrito.base.util.AppUtils;

import data.ProductQueries;
import io.realm.Realm;
import app.listener.StringIds;

import java.text.NumberFormat;
import java.util.HashMap;

public final class BasketUpdateRunnable implements Runnable {
    public final int actionCode;
    public final CommonBasketActivity activity;
    public final boolean success;
    /**
     * result[0] is a message on failure or the cart total text for code 2. result[1], when
     * present, is a HashMap for the adapter.
     */
    public final Object[] result;
    public BasketUpdateRunnable(CommonBasketActivity act, boolean success, Object[] result, int actionCode) {
        this.actionCode = actionCode;
        this.activity = act;
        this.success = success;
        this.result = result;
    }

    @Override
    public final void run() {
        Product product;
        NumberFormat numberFormat;
        switch (actionCode) {
            case 0:
                activity.progressLayout.setVisibility(View.GONE);
                if (success) {
                    activity.reloadBasketItems();
                    activity.updateSummary();
                    // An emptied cart also clears the stored checkout.
                    if (BelritoApplication.getCartLines().isEmpty()) {
                        AppUtils.clearCheckout();
                    }
                } else {
                    // Dismissing this alert runs BasketActionRunnable code 3, which redraws the
                    // items and the summary.
                    if(result != null && result.length > 0) {
                        new AlertDialogHelper(activity.getActivityContext())
                                .showAlert(result[0].toString(), activity.getActivityContext()
                                        .getString(StringIds.
                                                button_title_ok), new BasketActionRunnable(activity, 3));
                    }
                }
                break;
            case 1:
                if (success) {
                    activity.reloadBasketItems();
                    activity.updateSummary();
                } else {
                    // A two-element result carries the error map as result[1]. The errors are
                    // applied to the adapter, then the items and summary are redrawn and the
                    // message is shown.
                    if(result != null && result.length == 2) {
                        try {
                            HashMap<String, Object> am = (HashMap<String, Object>) result[1];
                            activity.basketAdapter.applyErrors(am);
                            activity.reloadBasketItems();
                            activity.updateSummary();
                            new AlertDialogHelper(activity.getActivityContext()).showAlert((String) result[0], activity.getString(StringIds.button_title_ok).toUpperCase(), null);
                        } catch (Exception e) {
                        }
                    } else if(result != null && result.length > 0) {
                        new AlertDialogHelper(activity.getActivityContext())
                                .showAlert(result[0].toString(), activity.getActivityContext()
                                        .getString(StringIds.
                                                button_title_ok), new BasketActionRunnable(activity, 4));
                    }
                }
                // Unlike code 0, code 1 hides the progress layout only after the result is
                // handled.
                activity.progressLayout.setVisibility(View.GONE);
                break;
            case 2:
                activity.progressLayout.setVisibility(View.GONE);
                if(success) {
                    // Without the route product in the local store there are no variants to
                    // offer: the layout stays hidden and nothing more is done.
                    product= ProductQueries.getProduct(Realm.
                            getDefaultInstance(), AppConfig.
                            getRouteProductId());
                    if(product == null) {
                        activity.routeProtectionLayout.setVisibility(View.GONE);
                        break;
                    } else {
                        activity.routeProtectionLayout.setVisibility(View.VISIBLE);
                    }
                    activity.routeProtectionCheckBox.setVisibility(View.VISIBLE);
                    String price  = null;
                    boolean found = false;
                    // result[0] holds the cart total as text. It is read with AppUtils.parsePrice
                    // and compared with each variant's limit.
                    double cartTotal = AppUtils.parsePrice((String) result[0]);
                    // Pick the first variant whose coverage limit reaches the cart total
                    for(ProductVariant pv : product
                            .getVariants()) {
                        // For example, with limits of 50 then 100 and a total of 70, the first
                        // variant fails 50 >= 70 and the second is taken.
                        if(pv.getMaxSubtotal() >= cartTotal) {
                            Double amount = pv.getPrice();
                            // The price is formatted with exactly two decimals in the default
                            // locale, so 2.5 becomes 2.50 with that locale's separator. A null
                            // price leaves price null.
                            numberFormat = NumberFormat
                                    .getNumberInstance();
                            numberFormat.setMinimumFractionDigits(2);
                            numberFormat.setMaximumFractionDigits(2);
                            if(amount != null) {
                                price = numberFormat.format(amount);
                            }
                            // The variant id is kept even when its price is null, so the checkbox
                            // listener adds that variant.
                            activity.routeProtectionVariantId = pv.getId();
                            found = true;
                            break;
                        }
                    }
                    // When no variant covers the total, the price is empty and
                    // routeProtectionVariantId keeps whatever value it had before.
                    if (!found) {
                        price = "";
                    }
                    // Brings the checkbox in line with the stored selection. setChecked fires
                    // BasketCheckedListener when it is the box's listener, which adds or removes
                    // protection through BasketCallback codes 10 and 11.
                    if(AppConfig.
                            getSelectedRouteVariantId() != null &&
                            !activity.routeProtectionCheckBox.isChecked()) {
                        activity.routeProtectionCheckBox.setChecked(true);
                    } else if(AppConfig
                            .getSelectedRouteVariantId()
                            == null && activity.routeProtectionCheckBox
                            .isChecked()) {
                        activity.routeProtectionCheckBox.setChecked(false);
                    }
                    activity.routeProtectionPriceText.setText(AppUtils.formatPrice(price,
                            BelritoApplication.
                                    instance.getCurrency().symbol));
                    // A checked box re-adds protection for the variant just chosen. BasketCallback
                    // code 12 then hides the progress layout through BasketRefreshRunnable code 2,
                    // which re-enables the box only on failure. The unchecked path re-enables it
                    // here.
                    if (activity.routeProtectionCheckBox.isChecked()) {
                        activity.progressLayout.setVisibility(View.VISIBLE);
                        AppConfig.
                                addRouteProtection(new BasketCallback(activity, 12), activity.routeProtectionVariantId);
                    } else {
                        activity.routeProtectionCheckBox.setEnabled(true);
                    }
                    // Runs once per activity. A signed-in customer's stored selection sets the
                    // box, then the route integration's initialActive value, when "true", forces
                    // it on. Both setChecked calls can fire the checkbox listener.
                    if(!activity.routeProtectionInitialized) {
                        if(BelritoApplication
                                .instance.customer != null) {
                            activity.routeProtectionCheckBox
                                    .setChecked(AppConfig.
                                            getSelectedRouteVariantId() != null);
                        }
                        if("true".equals(AppConfig.
                                getIntegrationValue("route", "initialActive"))) {
                            activity.routeProtectionCheckBox.setChecked(true);
                        }
                        activity.routeProtectionInitialized = true;
                        activity.routeProtectionCheckBox.setEnabled(true);
                    }
                } else {
                    // On failure, any stored route selection is removed, and BasketCallback code
                    // 13 then redraws the summary. The row stays visible with the no-coverage text
                    // in place of the checkbox.
                    activity.routeProtectionCheckBox.setEnabled(true);
                    if(AppConfig.getSelectedRouteVariantId() != null) {
                        AppConfig.removeRouteProtection(new BasketCallback(activity, 13), AppConfig.getSelectedRouteVariantId());
                    }
                    activity.routeProtectionLayout.setVisibility(View.VISIBLE);
                    activity.routeProtectionCheckBox.setVisibility(View.GONE);
                    activity.routeProtectionPriceText.setText(activity.getResources().getString(StringIds.cart_protection_no_coverage));
                }
                break;
            case 3:
                activity.progressLayout.setVisibility(View.GONE);
                // Code 3 resets the checkout and redraws the summary whether or not the request
                // succeeded; a failure only adds the alert.
                CommonBasketActivity.resetCheckout();
                activity.updateSummary();
                if(!success) {
                    if(result != null && result.length > 0) {
                        new AlertDialogHelper(activity.getActivityContext())
                                .showAlert((String) result[0], activity.getString(StringIds.button_title_ok).toUpperCase(), null);
                    }
                }
                break;
            default:
                // Reached by code 4. On success it also clears the adapter's errorState when an
                // adapter exists.
                activity.progressLayout.setVisibility(View.GONE);
                if(success) {
                    activity.reloadBasketItems();
                    activity.updateSummary();
                    if(activity.basketAdapter != null) {
                        activity.basketAdapter.errorState = false;
                    }
                }else {
                    if(result != null && result.length == 2) {
                        try {
                            // Here the items and summary are redrawn both before and after the
                            // errors are applied.
                            activity.reloadBasketItems();
                            activity.updateSummary();
                            HashMap<String, Object> am = (HashMap<String, Object>) result[1];
                            activity.basketAdapter.applyErrors(am);
                            activity.reloadBasketItems();
                            activity.updateSummary();
                            new AlertDialogHelper(activity.getActivityContext()).showAlert((String) result[0], activity.getString(StringIds.button_title_ok).toUpperCase(), null);
                        } catch (Exception e) {
                        }
                    } else {
                        if (result != null &&
                                result.length > 0) {
                            new AlertDialogHelper(activity
                                    .getActivityContext())
                                    .showAlert((String) result[0], activity.getString(StringIds.button_title_ok).toUpperCase(), null);
                        }
                        // A guest with no customer gets only the items redrawn; a signed-in
                        // customer also gets the summary.
                        if (BelritoApplication.instance.customer
                                == null) {
                            activity.reloadBasketItems();
                        } else {
                            activity.reloadBasketItems();
                            activity.updateSummary();
                        }
                    }
                }
        }
    }
}

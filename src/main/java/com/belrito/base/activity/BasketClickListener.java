/*
 * Handles the basket screen buttons, one listener per action code. Codes 0 to 2 open, close and
 * apply the gift card field, codes 3 to 5 do the same for the discount code, 6 opens the order
 * note screen, 7 goes back, and any other code starts checkout. Empty input is reported by posting
 * a BasketActionRunnable. The discount code is sent with BasketService.updateCheckout, whose
 * result returns through BasketCallback code 4.
 */
package com.belrito.base.activity;

import android.content.Intent;
import android.view.View;

import com.belrito.BelritoApplication;
import com.belrito.base.fragment.CheckoutPaymentOptionBottomSheetFragment;
import com.belrito.base.service.BasketService;
import com.belrito.base.util.AppUtils;

import io.realm.Realm;
import data.ProductQueries;

public final class BasketClickListener implements View.OnClickListener {
    public final int actionCode;
    public final CommonBasketActivity activity;
    public BasketClickListener(CommonBasketActivity act, int actionCode)    {
        this.actionCode = actionCode;
        activity = act;
    }
    @Override
    public final void onClick(View v) {
        switch (actionCode) {
            case 0:
                // The field is cleared before it is shown, so an earlier code does not reappear.
                activity.giftCardInput.setText("");
                activity.giftCardLayout.setVisibility(View.VISIBLE);
                activity.giftCardInput.requestFocus();
                AppUtils.showKeyboard(activity);
                break;
            case 1:
                AppUtils.hideKeyboard(activity);
                activity.giftCardLayout.setVisibility(View.GONE);
                break;
            case 2:
                AppUtils.hideKeyboard(activity);
                // Because && binds tighter than ||, the code is saved when the field is hidden,
                // whatever it holds, or when it is shown and not empty. Only a shown, empty field
                // raises the empty gift card alert.
                if (!String.valueOf(activity.giftCardInput.getText()).isEmpty() &&
                        (activity.giftCardLayout.getVisibility() == View.VISIBLE) ||
                        activity.giftCardLayout.getVisibility() != View.VISIBLE) {
                    BelritoApplication.instance.setGiftCardCode(String.
                            valueOf(activity.giftCardInput.getText()));
                    activity.updateSummary();
                    activity.giftCardLayout.setVisibility(View.GONE);
                } else {
                    activity.runOnUiThread(new BasketActionRunnable(activity, 2));
                }
                break;
            case 3:
                activity.discountLayout.setVisibility(View.VISIBLE);
                activity.discountInput.setText("");
                activity.discountInput.requestFocus();
                AppUtils.showKeyboard(activity);
                break;
            case 4:
                AppUtils.hideKeyboard(activity);
                if (!String.valueOf(activity.discountInput.getText()).isEmpty() &&
                        (activity.discountLayout.getVisibility() == View.VISIBLE)) {
                    String code = String.valueOf(activity.discountInput.getText());
                    BelritoApplication.instance.setDiscountCode(code, false);
                    // This progress layout stays up until BasketCallback code 4 posts
                    // BasketActionRunnable code 7, which hides it and redraws the summary.
                    activity.progressLayout.setVisibility(View.VISIBLE);
                    BasketService.updateCheckout(activity.getActivityContext(), new
                            BasketCallback(activity, 4));
                    activity.discountLayout.setVisibility(View.GONE);
                } else {
                    activity.runOnUiThread(new BasketActionRunnable(activity, 0));
                }
                break;
            case 5:
                AppUtils.hideKeyboard(activity);
                activity.discountLayout.setVisibility(View.GONE);
                break;
            case 6:
                Intent intent = new Intent(activity, CommonOrderNoteActivity.class);
                intent.putExtra("transation", "slide_in_top");
                activity.startActivity(intent);
                break;
            case 7:
                activity.onBackPressed();
                break;
            default:
                // Taps are ignored while the progress layout is shown, as it is during the
                // discount and route protection requests.
                if(activity.progressLayout.getVisibility() != View.VISIBLE) {
                    // Shop settings are read twice from the default Realm. With one or more
                    // payment options the options sheet is shown and kept on the activity;
                    // otherwise checkout starts at once.
                    if(ProductQueries.getShopSettings(Realm.getDefaultInstance()).getPaymentOptions()
                            != null && ProductQueries.getShopSettings(Realm.getDefaultInstance())
                            .getPaymentOptions().size() > 0) {
                        //show payment options
                        activity.paymentOptionSheet =
                                new CheckoutPaymentOptionBottomSheetFragment();
                        activity.paymentOptionSheet.setCancelable(true);
                        activity.paymentOptionSheet.show(activity.
                                        getSupportFragmentManager(),
                                "sad");
                    } else {
                        activity.startCheckout();
                    }
                }
        }
    }
}

/*
 * Handles the taps on the order review screen: kind 0 opens the order note editor, 1 places the
 * order, 2 goes back and any other kind opens the address chooser. The note and address screens
 * are started for a result, so the fragment's result handler receives what was entered or picked.
 * Their request codes are CommonOrderNoteActivity.requestCode and 200.
 */
package app.checkout.ui;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import org.greenrobot.eventbus.EventBus;
import data.ProductQueries;
import events.CheckoutEvent;

import com.belrito.BelritoApplication;
import com.belrito.base.activity.CommonChooseAdressActivity;
import com.belrito.base.activity.CommonOrderNoteActivity;
import com.belrito.base.fragment.CommonReviewFragment;

import java.util.UUID;

public final class ReviewClickListener implements View.OnClickListener {
    public final int kind;
    public final CommonReviewFragment fragment;

    public ReviewClickListener(CommonReviewFragment commonReviewFragment, int i) {
        this.kind = i;
        this.fragment = commonReviewFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
            openOrderNote();
            return;
            case 1:
            placeOrder();
            return;
            case 2:
            goBack();
            return;
            default:
            chooseAddress();
            return;
        }
    }

    public final void openOrderNote() {
        CommonReviewFragment commonReviewFragment = this.fragment;
        // Every action except back is ignored while the loading view shows.
        if (commonReviewFragment.loadingView.getVisibility() != View.VISIBLE) {
            Intent intent = new Intent(commonReviewFragment.getContext(), CommonOrderNoteActivity.class);
            commonReviewFragment.startActivityForResult(intent, CommonOrderNoteActivity.requestCode);
        }
    }

    public final void placeOrder() {
        CommonReviewFragment commonReviewFragment = this.fragment;
        // The complete button is disabled and the loading view shown before the order is sent, so
        // this same visibility check blocks a second tap until something hides the loading view
        // again. In pickup mode (checkoutMode 1) the order is handed to subscribers as a
        // CheckoutEvent tagged "review"; otherwise an order is created with the default Realm
        // instance.
        if (commonReviewFragment.loadingView.getVisibility() != View.VISIBLE) {
            commonReviewFragment.completeButton.setEnabled(false);
            commonReviewFragment.loadingView.setVisibility(View.VISIBLE);
            if (BelritoApplication.instance.checkoutMode == 1) {
                EventBus.getDefault().post(new CheckoutEvent("review"));
            } else {
                UUID.randomUUID().toString();
                ProductQueries.createOrder(io.realm.Realm.getDefaultInstance());
            }
        }
    }

    public final void goBack() {
        Fragment fragment = this.fragment;
        // Needs only an attached fragment, so going back works even while loading.
        if (fragment.getActivity() != null) {
            fragment.getActivity().onBackPressed();
        }
    }

    public final void chooseAddress() {
        CommonReviewFragment commonReviewFragment = this.fragment;
        if (commonReviewFragment.loadingView.getVisibility() != View.VISIBLE) {
            Intent intent2 = new Intent(commonReviewFragment.getActivity(), CommonChooseAdressActivity.class);
            intent2.putExtra("from", "review");
            commonReviewFragment.startActivityForResult(intent2, 200);
        }
    }
}

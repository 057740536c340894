/*
 * Builds the review step from the cart held by BelritoApplication and keeps it in step with
 * checkout events. onCreateView binds the views, takes the loading view from the hosting
 * CommonCheckoutActivity, lists the store's policies horizontally and calls showCart. showCart
 * redraws the rows and prices from the cached cart, and runs again when the order note screen
 * returns OK. The fragment listens on the default EventBus only between onStart and onStop. Each
 * CheckoutEvent finishes the activity, opens the orders, or, for any other step, hides the loading
 * view, re-enables the place-order button and shows an error.
 */
package com.belrito.base.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.checkout.ui.PolicyAdapter;
import app.checkout.ui.ReviewClickListener;
import app.tasks.DispatchRunnable;
import data.ProductQueries;
import events.CheckoutEvent;
import graphql.ResponseNode;
import io.realm.Realm;
import storefront.Money;

import com.belrito.BelritoApplication;
import com.belrito.R;
import com.belrito.base.activity.CommonCheckoutActivity;
import com.belrito.base.activity.CommonOrderNoteActivity;
import com.belrito.base.util.AlertDialogHelper;
import com.belrito.base.util.AppUtils;

/**
 * The checkout's review step, after the shipping step: the cart's lines, its subtotal (struck
 * through, with the total after discounts beside it, when a discount applies), its note and the
 * shop's policies; the order note, change of address, place-order and back buttons
 * (ReviewClickListener 0, 3, 1, 2). Once the order is placed (CheckoutEvent "order") the
 * shopper's orders open; a pick-up order (CheckoutEvent "review") goes on in the basket's
 * checkout sheet.
 */
public class CommonReviewFragment extends BaseFragment {
    public View loadingView;
    public Typeface textFont;
    /** The order's content, shown once its prices are in; struckText is the price before discounts. */
    public View contentView;
    public android.widget.TextView struckText;
    public View extraView;
    public Button completeButton;
    public LinearLayout linesLayout;
    public TextView noteText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_review, container, false);
        // The cast needs the host to be CommonCheckoutActivity; the loading view belongs to that
        // activity, not to this layout.
        loadingView = ((CommonCheckoutActivity) requireActivity()).loadingView;
        contentView = view.findViewById(R.id.contentView);
        struckText = view.findViewById(R.id.subtotalText);
        // totalText is held only as a View and is cast to TextView when its price is set.
        extraView = view.findViewById(R.id.totalText);
        completeButton = view.findViewById(R.id.completeButton);
        linesLayout = view.findViewById(R.id.linesLayout);
        noteText = view.findViewById(R.id.noteText);
        view.findViewById(R.id.orderNoteButton).setOnClickListener(new ReviewClickListener(this, 0));
        completeButton.setOnClickListener(new ReviewClickListener(this, 1));
        view.findViewById(R.id.backButton).setOnClickListener(new ReviewClickListener(this, 2));
        view.findViewById(R.id.addressButton).setOnClickListener(new ReviewClickListener(this, 3));
        RecyclerView policies = view.findViewById(R.id.policyList);
        policies.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // The policies come from the store settings in the default Realm and go to the adapter as
        // they are.
        policies.setAdapter(new PolicyAdapter(this, ProductQueries.getStoreSettings(Realm.getDefaultInstance()).policies));
        showCart();
        return view;
    }

    /** The cart as the store last answered it. */
    void showCart() {
        // Cleared first, so a second call after the note screen doesn't duplicate the rows.
        linesLayout.removeAllViews();
        for (Object line : BelritoApplication.getCartLines()) {
            ResponseNode node = (ResponseNode) line;
            // Each line's product is reached through merchandise, then product, with unchecked
            // casts; a missing field would fail with a NullPointerException.
            ResponseNode product = (ResponseNode) ((ResponseNode) node.getField("merchandise")).getField("product");
            TextView row = (TextView) getLayoutInflater().inflate(android.R.layout.simple_list_item_1, linesLayout, false);
            // For a title "Mug" and quantity 2, the row reads "Mug x 2  " followed by the line's
            // formatted total.
            row.setText(product.getField("title") + " x " + node.getField("quantity") + "  "
                    + price((Money) ((ResponseNode) node.getField("cost")).getField("totalAmount")));
            linesLayout.addView(row);
        }
        // The lines come from getCartLines, but the totals and the note come from currentCart.
        ResponseNode cart = BelritoApplication.instance.currentCart;
        ResponseNode cost = (ResponseNode) cart.getField("cost");
        Money subtotal = (Money) cost.getField("subtotalAmount");
        Money total = (Money) cost.getField("totalAmount");
        struckText.setText(price(subtotal));
        ((TextView) extraView).setText(price(total));
        Object note = cart.getField("note");
        // A missing note shows as empty text, not "null".
        noteText.setText(note == null ? "" : note.toString());
        // Amounts are compared as parsed numbers. A subtotal of 20.00 with a total of 15.00 takes
        // the DispatchRunnable 11 path; equal amounts reveal the content directly.
        if (AppUtils.parsePrice(total.getAmount()) < AppUtils.parsePrice(subtotal.getAmount())) {
            new DispatchRunnable(this, 11).run();
        } else {
            // Only this branch makes the content visible here; on the discount path it is left to
            // DispatchRunnable 11.
            contentView.setVisibility(View.VISIBLE);
        }
    }

    private static String price(Money money) {
        // The currency code goes in its string form, beside the amount string.
        return AppUtils.formatPrice(money.getAmount(), money.getCurrencyCode().toString());
    }

    /** Back from the order note (request 800) with the note saved on the cart. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result redraws; a cancelled note screen leaves the rows as they were.
        if (requestCode == CommonOrderNoteActivity.requestCode && resultCode == Activity.RESULT_OK) {
            showCart();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with the unregister in onStop, so events reach only a started fragment; EventBus
        // throws if the same subscriber registers twice.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        // Unregistered before super.onStop, so no event is delivered while the fragment is
        // stopping.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * MAIN delivers on the UI thread, which the view changes and the Toast below need.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheckoutEvent(CheckoutEvent event) {
        switch (event.step) {
            case "review":
                // A "review" event closes the whole checkout activity, not just this step.
                requireActivity().finish();
                break;
            case "order":
                Toast.makeText(requireContext(), R.string.checkout_alert_message_order_succes, Toast.LENGTH_LONG).show();
                AppUtils.openOrders(requireActivity(), true);
                break;
            default:
                // Any other step counts as a failure: the loading view is hidden and the
                // place-order button is enabled again so another attempt can be made.
                loadingView.setVisibility(View.GONE);
                completeButton.setEnabled(true);
                // No second argument is given for the alert.
                new AlertDialogHelper(requireContext()).showAlert(getString(R.string.ann_error_has_occured), null);
        }
    }
}

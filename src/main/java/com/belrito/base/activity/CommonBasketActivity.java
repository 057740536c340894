package com.belrito.base.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrito.BelritoApplication;
import com.belrito.R;
import com.belrito.base.adapter.CommonBasketAdapter;
import com.belrito.base.fragment.CheckoutPaymentOptionBottomSheetFragment;
import com.belrito.base.service.BasketService;
import com.belrito.base.util.AlertDialogHelper;
import com.belrito.base.util.AppUtils;
import com.belrito.base.util.DeepLinkCallback;

import app.dispatch2.CallbackDispatcher;
import graphql.ResponseNode;
import storefront.Money;

/**
 * The basket screen: the cart's lines, its totals, the shipping-protection choice, the discount and
 * gift card codes, and the way to checkout. It loads the cart when it opens; the basket callbacks
 * and runnables update it.
 */
public class CommonBasketActivity extends BelritoBaseActivity {
    public static int classInit;

    public View progressLayout;
    public RecyclerView recyclerView;
    public CommonBasketAdapter basketAdapter;
    public View routeProtectionLayout;
    public CheckBox routeProtectionCheckBox;
    public TextView routeProtectionPriceText;
    public String routeProtectionVariantId;
    public boolean routeProtectionInitialized;
    public Button applyGiftCardButton;
    public Button cancelGiftCardButton;
    public View giftCardLayout;
    public EditText giftCardInput;
    public View discountLayout;
    public EditText discountInput;
    public CheckoutPaymentOptionBottomSheetFragment paymentOptionSheet;
    public TextView subtotalText;
    public TextView totalText;
    public boolean isRedirecting;
    /** Told that the cart may have changed while the basket was in the back; it shows the cart again. */
    public final DeepLinkCallback basketRefresher = new CallbackDispatcher(this, 0);
    /** Set once the basket has been in front (its first showing loads the cart in onCreate). */
    private boolean shownOnce;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_basket);
        progressLayout = findViewById(R.id.progressLayout);
        recyclerView = findViewById(R.id.recyclerView);
        routeProtectionLayout = findViewById(R.id.routeProtectionLayout);
        routeProtectionCheckBox = findViewById(R.id.routeProtectionCheckBox);
        routeProtectionPriceText = findViewById(R.id.routeProtectionPriceText);
        applyGiftCardButton = findViewById(R.id.applyGiftCardButton);
        cancelGiftCardButton = findViewById(R.id.cancelGiftCardButton);
        subtotalText = findViewById(R.id.subtotalText);
        totalText = findViewById(R.id.totalText);
        basketAdapter = new CommonBasketAdapter(this, BelritoApplication.getCartLines());
        basketAdapter.loadingView = progressLayout;
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        routeProtectionCheckBox.setOnCheckedChangeListener(new BasketCheckedListener(this));
        giftCardLayout = findViewById(R.id.giftCardLayout);
        giftCardInput = findViewById(R.id.giftCardInput);
        discountLayout = findViewById(R.id.discountLayout);
        discountInput = findViewById(R.id.discountInput);
        int[] buttons = {R.id.giftCardButton, R.id.cancelGiftCardButton, R.id.applyGiftCardButton, R.id.discountButton,
                R.id.applyDiscountButton, R.id.cancelDiscountButton, R.id.orderNoteButton, R.id.backButton, R.id.checkoutButton};
        for (int i = 0; i < buttons.length; i++) {
            findViewById(buttons[i]).setOnClickListener(new BasketClickListener(this, i));
        }
        reloadBasket();
    }

    /**
     * Back in front (from a product page it opened, the order note, the checkout page, or after an
     * add to the cart), the basket shows the cart as it is now.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (shownOnce) {
            basketRefresher.refreshBasket(true);
        }
        shownOnce = true;
    }

    /** Loads the cart again; BasketCallback 0 shows it. */
    public void reloadBasket() {
        progressLayout.setVisibility(View.VISIBLE);
        BasketService.loadBasket(getActivityContext(), new BasketCallback(this, 0));
    }

    public void handleBasketChanged() {
        reloadBasket();
    }

    public void showBasket() {
        progressLayout.setVisibility(View.GONE);
        recyclerView.setAdapter(basketAdapter);
        reloadBasketItems();
    }

    public void afterBasketLoaded() {
        updateSummary();
    }

    public void showBasketError() {
        progressLayout.setVisibility(View.GONE);
        new AlertDialogHelper(this).showAlert(getString(R.string.ann_error_has_occured), null);
    }

    public void reloadBasketItems() {
        basketAdapter.notifyDataSetChanged();
    }

    public void updateBasketView() {
        reloadBasketItems();
    }

    /** The cart's subtotal and total. */
    public void updateSummary() {
        ResponseNode cart = BelritoApplication.instance.currentCart;
        ResponseNode cost = cart == null ? null : (ResponseNode) cart.getField("cost");
        subtotalText.setText(cost == null ? "" : price((Money) cost.getField("subtotalAmount")));
        totalText.setText(cost == null ? "" : price((Money) cost.getField("totalAmount")));
    }

    static String price(Money money) {
        return AppUtils.formatPrice(money.getAmount(), money.getCurrencyCode().toString());
    }

    /** Opens the checkout page of the cart, with the signed-in customer as its buyer. */
    public void startCheckout() {
        progressLayout.setVisibility(View.VISIBLE);
        BasketService.prepareCheckout((results, success) -> {
            progressLayout.setVisibility(View.GONE);
            if (success) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse((String) results[0])));
            } else {
                showBasketError();
            }
        });
    }

    /** Forgets the checkout of the cart (its discount and gift card codes). */
    public static void resetCheckout() {
        AppUtils.clearCheckout();
    }

    /** Whether the basket was opened to buy one product at once. */
    public boolean isBuyNow;
    /** Whether the completed checkout's order has been told (it can be reported more than once). */
    public boolean orderHandled;

    /** The order was placed and no thank-you alert is shown: a short note, then the home screen. */
    public void showOrderSuccess() {
        android.widget.Toast.makeText(this, R.string.checkout_alert_message_order_succes, android.widget.Toast.LENGTH_LONG).show();
        new BasketActionRunnable(this, 1).run();
    }
    public final BasketManager basketManager = new BasketManager();

    /** Reads the shopper's cart again. */
    public static void reloadCart(com.belrito.base.service.CallbackWrapper callback) {
        BasketService.loadBasket(BelritoApplication.instance, callback);
    }

    /** Shows the basket of the screen again. */
    public static void refreshBasket(CommonBasketActivity activity) {
        activity.reloadBasket();
    }

    /** Applies the changes a failed checkout reported (line id to the quantity left). */
    public class BasketManager {
        public void applyChanges(java.util.Map<String, ?> changes) {
            reloadBasket();
        }
    }
}

package com.belrito.base.activity;

import android.content.Intent;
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
import com.belrito.base.util.BasketRefreshListener;

import app.checkout.ui.ResponseHandler;
import com.shopify.checkoutsheetkit.ShopifyCheckoutSheetKit;
import app.dispatch.CallbackDispatcher;
import graphql.ResponseNode;
import storefront.Money;

/**
 * The basket screen: the cart's lines, its totals, the shipping-protection choice, the discount and
 * gift card codes, and the way to checkout. It loads the cart when it opens; the basket callbacks
 * and runnables update it.
 */
public class CommonBasketActivity extends BelritoBaseActivity {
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
    /** The cart's discount codes, each with its remove button. */
    public android.widget.LinearLayout discountCodesLayout;
    public CheckoutPaymentOptionBottomSheetFragment paymentOptionSheet;
    public TextView subtotalText;
    public TextView totalText;
    public boolean isRedirecting;
    /** Told that the cart may have changed while the basket was in the back; it shows the cart again. */
    public final BasketRefreshListener basketRefresher = new CallbackDispatcher(this, 0);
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
        // The adapter wraps the application's cart lines. It is set on the list only in
        // showBasket, after the first load.
        basketAdapter = new CommonBasketAdapter(this, BelritoApplication.getCartLines());
        basketAdapter.loadingView = progressLayout;
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        routeProtectionCheckBox.setOnCheckedChangeListener(new BasketCheckedListener(this));
        giftCardLayout = findViewById(R.id.giftCardLayout);
        giftCardInput = findViewById(R.id.giftCardInput);
        discountLayout = findViewById(R.id.discountLayout);
        discountInput = findViewById(R.id.discountInput);
        discountCodesLayout = findViewById(R.id.discountCodesLayout);
        // Each listener gets its button's index here, from giftCardButton 0 to checkoutButton 8.
        // Keep the order in step with BasketClickListener.
        int[] buttons = {R.id.giftCardButton, R.id.cancelGiftCardButton, R.id.applyGiftCardButton, R.id.discountButton,
                R.id.applyDiscountButton, R.id.cancelDiscountButton, R.id.orderNoteButton, R.id.backButton, R.id.checkoutButton};
        for (int i = 0; i < buttons.length; i++) {
            findViewById(buttons[i]).setOnClickListener(new BasketClickListener(this, i));
        }
        // This shows the progress view and starts the first load. It is why onResume skips its
        // refresh the first time.
        reloadBasket();
        // This must pair with the unregister in onDestroy. Otherwise the bus keeps calling
        // onCheckoutEvent on a destroyed screen.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /** A pick-up order reviewed in the app's own checkout (CheckoutEvent "review") is checked out here. */
    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void onCheckoutEvent(events.CheckoutEvent event) {
        // Only the "review" step starts the checkout; every other step is ignored.
        if (event.step.equals("review")) {
            startCheckout();
        }
    }

    /**
     * Back in front (from a product page it opened, the order note, the checkout page, or after an
     * add to the cart), the basket shows the cart as it is now.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The first onResume comes straight after onCreate's load, so refreshing then would load
        // the cart twice. The flag is set afterwards, so every later resume refreshes.
        if (shownOnce) {
            basketRefresher.refreshBasket(true);
        }
        shownOnce = true;
    }

    /** Loads the cart again; BasketCallback 0 shows it. */
    public void reloadBasket() {
        // The progress view stays visible until showBasket or showBasketError hides it.
        progressLayout.setVisibility(View.VISIBLE);
        BasketService.loadBasket(getActivityContext(), new BasketCallback(this, 0));
    }

    public void handleBasketChanged() {
        reloadBasket();
    }

    public void showBasket() {
        progressLayout.setVisibility(View.GONE);
        // The adapter is attached only once the cart has loaded, so an empty list never shows
        // before it.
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
        // With no cart or no cost, both totals show as empty text instead of failing.
        ResponseNode cost = cart == null ? null : (ResponseNode) cart.getField("cost");
        subtotalText.setText(cost == null ? "" : price((Money) cost.getField("subtotalAmount")));
        totalText.setText(cost == null ? "" : price((Money) cost.getField("totalAmount")));
        // The discount rows are redrawn with every summary, from the same cart.
        showDiscountCodes(cart);
    }

    /**
     * A row for each of the cart's applicable discount codes; its remove button takes the code off the
     * cart (ClickHandler 5). A code the store doesn't apply is told once and is no longer the shopper's.
     */
    void showDiscountCodes(ResponseNode cart) {
        // The rows are rebuilt from scratch on each call, so repeated summaries never duplicate
        // them.
        discountCodesLayout.removeAllViews();
        Object codes = cart == null ? null : cart.getField("discountCodes");
        // This is a copy, because the set SharedPreferences returns must not be changed. The copy
        // is what gets written back.
        java.util.Set<String> shopperCodes = new java.util.HashSet<>(BelritoApplication.instance.preferences.getStringSet("discountCodeList", new java.util.HashSet<>()));
        // A cart without discountCodes gets no rows.
        for (Object discount : codes == null ? java.util.Collections.emptyList() : (java.util.List<?>) codes) {
            String code = String.valueOf(((ResponseNode) discount).getField("code"));
            // A code counts as applicable only when "applicable" is exactly true. False or a
            // missing value both count as not applicable.
            if (!Boolean.TRUE.equals(((ResponseNode) discount).getField("applicable"))) {
                // remove is true only while the shopper still holds the code, so the alert shows
                // once per code. Later summaries find it already gone.
                if (shopperCodes.remove(code)) {
                    BelritoApplication.instance.preferences.edit().putStringSet("discountCodeList", shopperCodes).apply();
                    new AlertDialogHelper(this).showAlert(getString(R.string.application_alert_message_discount_invalid),
                            getString(R.string.button_title_ok).toUpperCase(), null);
                }
                // A code that doesn't apply gets no row.
                continue;
            }
            View row = getLayoutInflater().inflate(R.layout.item_discount_code, discountCodesLayout, false);
            ((TextView) row.findViewById(R.id.codeText)).setText(code);
            // The code itself goes to ClickHandler 5, which takes it off the cart.
            row.findViewById(R.id.removeButton).setOnClickListener(new app.listener.ClickHandler(this, code, null, 5));
            discountCodesLayout.addView(row);
        }
    }

    static String price(Money money) {
        // The amount is formatted with the currency code as text.
        return AppUtils.formatPrice(money.getAmount(), money.getCurrencyCode().toString());
    }

    /**
     * Checks the cart out: the stored cart is read (CheckoutGateCallback 0), its checkout prepared
     * with the signed-in customer as its buyer (2), and ResponseHandler 18 presents it.
     */
    public void startCheckout() {
        progressLayout.setVisibility(View.VISIBLE);
        // The chain is built inside out. Step 0 runs first and hands its result to step 2, which
        // hands it to ResponseHandler 18. An empty, successful result starts it.
        new CheckoutGateCallback(new CheckoutGateCallback(new ResponseHandler(this, 18), 2), 0).onResult(new Object[0], true);
    }

    /**
     * The prepared checkout's URL in the checkout sheet, in its light colours; BasketCheckoutEventProcessor hears how it ends.
     * A pick-up order's checkout page opens on the pick-up screen instead.
     */
    public void presentCheckout(boolean success, Object[] results) {
        progressLayout.setVisibility(View.GONE);
        // checkoutMode 1 is the pick-up order. In both success branches results[0] is the checkout
        // URL.
        if (success && BelritoApplication.instance.checkoutMode == 1) {
            startActivity(new Intent(this, CommonPickUpActivity.class).putExtra("url", (String) results[0]));
        } else if (success) {
            // The colours are configured before present so the sheet opens in them.
            ShopifyCheckoutSheetKit.configure(new LightColorSchemeUpdater());
            ShopifyCheckoutSheetKit.present((String) results[0], this, new BasketCheckoutEventProcessor(this, this));
        } else {
            showBasketError();
        }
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

    /** Reads the shopper's stored cart again, or makes one (CheckoutGateCallback 0). */
    public static void reloadCart(com.belrito.base.service.CallbackWrapper callback) {
        // This is the same first step as startCheckout, except its result goes to the given
        // callback.
        new CheckoutGateCallback(callback, 0).onResult(new Object[0], true);
    }

    /** Shows the basket of the screen again. */
    public static void refreshBasket(CommonBasketActivity activity) {
        activity.reloadBasket();
    }

    /** Applies the changes a failed checkout reported (line id to the quantity left). */
    public class BasketManager {
        public void applyChanges(java.util.Map<String, ?> changes) {
            // The map is not read. The whole cart is loaded again from the store, which already
            // holds the remaining quantities.
            reloadBasket();
        }
    }
}

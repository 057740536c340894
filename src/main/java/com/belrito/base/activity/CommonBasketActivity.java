package com.belrito.base.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrito.BelritoApplication;
import com.belrito.R;
import com.belrito.base.adapter.CommonBasketAdapter;
import com.belrito.base.service.BasketService;
import com.belrito.base.util.AlertDialogHelper;
import com.belrito.base.util.AppUtils;

import graphql.ResponseNode;
import storefront.Money;

/**
 * The basket screen: the cart's lines, its totals and the shipping-protection choice. It loads the
 * cart when it opens; the basket callbacks and runnables update it.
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
    public TextView subtotalText;
    public TextView totalText;
    public boolean isRedirecting;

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
        reloadBasket();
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

    /** Forgets the checkout of the cart (its discount and gift card codes). */
    public static void resetCheckout() {
        AppUtils.clearCheckout();
    }
}

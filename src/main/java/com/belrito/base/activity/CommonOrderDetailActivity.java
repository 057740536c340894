/*
 * Reads the order named by the intent's orderId from the default Realm and shows it as one block
 * of text. The text has a header of name, total and currency, then one line per item. The track
 * button shows only when the order has a tracking URL, and that URL goes to the button's listener.
 */
package com.belrito.base.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.tasks.SwitchClickListener;

import com.belrito.R;

import com.belrito.base.model.Order;
import com.belrito.base.model.OrderLineItem;

import io.realm.Realm;

/** An order's page ("orderId"): its name, total and lines, and its shipment's tracking. */
public class CommonOrderDetailActivity extends BelritoBaseActivity {
    public Order order;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The orderId must match a stored order, because findFirst returns null otherwise and the
        // next steps read from it.
        order = Realm.getDefaultInstance().where(Order.class).equalTo("id", getIntent().getStringExtra("orderId")).findFirst();
        // For example, name "#1001", amount 25.00 and currency EUR, with two shirts, give "#1001
        // 25.00 EUR" followed by the line "2 x Shirt".
        StringBuilder text = new StringBuilder(order.name).append("  ").append(order.getTotalPrice().getAmount())
                .append(' ').append(order.getCurrencyCode());
        for (OrderLineItem line : order.getOrderLineItems()) {
            text.append('\n').append(line.getQuantity()).append(" x ").append(line.getTitle());
        }
        setContentView(R.layout.activity_order_detail);
        ((TextView) findViewById(R.id.orderText)).setText(text);
        findViewById(R.id.backButton).setOnClickListener(new SwitchClickListener(this, 26));
        // Only a null URL hides the button; an empty string still shows it.
        findViewById(R.id.trackButton).setVisibility(order.getTrackingUrl() == null ? View.GONE : View.VISIBLE);
        findViewById(R.id.trackButton).setOnClickListener(new ClickActionListener(2, this, order.getTrackingUrl()));
    }
}

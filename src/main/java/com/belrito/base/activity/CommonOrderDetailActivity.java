package com.belrito.base.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.belrito.base.model.Order;
import com.belrito.base.model.OrderLineItem;

import io.realm.Realm;

/** An order's page ("orderId"): its name, total and lines. */
public class CommonOrderDetailActivity extends BelritoBaseActivity {
    public static int requestCode;
    public Order order;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        order = Realm.getDefaultInstance().where(Order.class).equalTo("id", getIntent().getStringExtra("orderId")).findFirst();
        StringBuilder text = new StringBuilder(order.name).append("  ").append(order.getTotalPrice().getAmount())
                .append(' ').append(order.getCurrencyCode());
        for (OrderLineItem line : order.getOrderLineItems()) {
            text.append('\n').append(line.getQuantity()).append(" x ").append(line.getTitle());
        }
        TextView view = new TextView(this);
        view.setText(text);
        setContentView(view);
    }
}

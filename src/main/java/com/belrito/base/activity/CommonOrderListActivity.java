package com.belrito.base.activity;

/** The customer's orders. */
public class CommonOrderListActivity extends BelritoBaseActivity {
}

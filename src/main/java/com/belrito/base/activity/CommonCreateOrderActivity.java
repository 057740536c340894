package com.belrito.base.activity;

/** An order being created from the basket, before its payment. */
public class CommonCreateOrderActivity extends BelritoBaseActivity {
}

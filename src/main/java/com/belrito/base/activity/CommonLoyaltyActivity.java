package com.belrito.base.activity;

/** The loyalty programme's page. */
public class CommonLoyaltyActivity extends BelritoBaseActivity {
}

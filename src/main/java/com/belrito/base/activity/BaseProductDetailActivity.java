package com.belrito.base.activity;

/** The base of the product detail screens. */
public class BaseProductDetailActivity extends BelritoBaseActivity {
    /** The request code the detail screen starts the basket with. */
    public static int requestCode = 700;
}

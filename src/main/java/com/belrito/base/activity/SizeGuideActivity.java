package com.belrito.base.activity;

/** The size guide of a product. */
public class SizeGuideActivity extends BelritoBaseActivity {
}

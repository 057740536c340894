package com.belrito.base.activity;

/** A shop policy's page ("policyUrl", "title"). */
public class CommonPolicyInfoActivity extends BelritoBaseActivity {
}

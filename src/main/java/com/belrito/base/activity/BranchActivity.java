package com.belrito.base.activity;

/** The screen a Branch link opens: it hands the link's path on to the scanner screen and closes. */
public class BranchActivity extends BelritoBaseActivity {
}

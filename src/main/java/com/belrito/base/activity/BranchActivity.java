package com.belrito.base.activity;

import app.dispatch.CallbackDispatcher;

/** The screen a Branch link opens: it hands the link's path on to the scanner screen and closes. */
public class BranchActivity extends BelritoBaseActivity {
    @Override
    protected void onStart() {
        super.onStart();
        // This runs in onStart, so the session starts with the opening intent's link each time the
        // screen comes to the front. CallbackDispatcher 0 handles the deep link.
        io.branch.referral.d.initSession(getIntent().getData(), new CallbackDispatcher(this, 0)::handleDeepLink);
    }
}

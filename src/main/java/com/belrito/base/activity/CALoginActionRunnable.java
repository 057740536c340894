package com.belrito.base.activity;

import org.greenrobot.eventbus.EventBus;

import com.belrito.base.util.AppUtils;

import events.SocialLinkEvent;

/**
 * Runnable for {@link CommonCALoginActivity}:
 *
 *  - branch 0: starts the login
 *  - branch 1: publishes a {@link SocialLinkEvent}
 *  - other branches: finishes and clears the session and the web view
 */
public final class CALoginActionRunnable implements Runnable {

    public final int branch;
    public final CommonCALoginActivity activity;

    public CALoginActionRunnable(CommonCALoginActivity activity, int branch) {
        this.branch = branch;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (branch) {
            case 0: {
                activity.performLogin();
                return;
            }
            case 1: {
                // The event carries the activity's current socialLinkData, read when the runnable
                // runs.
                EventBus.getDefault().post(new SocialLinkEvent(activity.socialLinkData));
                return;
            }
            default: {
                // The activity finishes first; the session and web view cache and history are then
                // cleared so a later login starts fresh.
                activity.finish();
                AppUtils.clearSession();
                activity.getWebView().clearCache(true);
                activity.getWebView().clearHistory();
            }
        }
    }
}

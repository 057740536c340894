package login;

import com.belrito.base.activity.CommonLoginActivity;
import com.belrito.base.service.CallbackWrapper;

/** The answer of a step after a login: 8, the shopper's cart made the signed-in customer's, completes the login. */
public final class LoginCallback implements CallbackWrapper {
    public final CommonLoginActivity activity;
    public final int kind;

    public LoginCallback(CommonLoginActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onResult(Object[] results, boolean success) {
        // completeLogin runs on the UI thread, whichever thread delivers the answer.
        activity.runOnUiThread(activity::completeLogin);
    }
}

package app.callbacks;

import android.app.Activity;
import com.belrito.base.service.CallbackWrapper;

/** A screen's callback (kind 25: the login screen closes once the customer's session is refreshed). */
public final class IndexedCallback implements CallbackWrapper {
    public final Activity activity;
    public final int kind;

    public IndexedCallback(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onResult(Object[] results, boolean success) {
        // The results and the success flag are ignored: the screen closes with RESULT_OK on the UI
        // thread whatever the outcome.
        activity.runOnUiThread(() -> {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        });
    }
}

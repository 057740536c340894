package app.belrito.actions;

import android.app.Activity;
import android.content.Context;

/** The screen a scanned product opens from: its context and activity. */
public class ScanOrigin {
    public final Context context;
    public final Activity activity;

    public ScanOrigin(Activity activity) {
        // The same activity serves as both, so the context is always the activity itself.
        this.context = activity;
        this.activity = activity;
    }
}

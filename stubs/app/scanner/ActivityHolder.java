/*
 * Stand-in for the barcode scanner's capture manager, under the name the app's merged runnable
 * uses: its screen, whether it saves the frame's image, and close.
 */
package app.scanner;

import android.app.Activity;

public class ActivityHolder {
    public final Activity activity;
    public boolean saveImage;

    public ActivityHolder(Activity activity) {
        this.activity = activity;
    }

    public void close() {
        activity.finish();
    }
}

/*
 * Stand-in for a library's view holder with a switch, under the name the app's merged runnable
 * uses.
 */
package toggle;

import android.view.View;

public final class ToggleHolder {
    public final View listener;

    public ToggleHolder(View listener) {
        this.listener = listener;
    }
}

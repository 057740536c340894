package countdown;

import android.view.View;

/** Hides a countdown banner when its time is up. */
public class CountdownListener {
    public final View view;

    public CountdownListener(View view) {
        this.view = view;
    }

    /**
     * GONE rather than INVISIBLE, so the banner also gives up its layout space.
     */
    public void onFinish() {
        view.setVisibility(View.GONE);
    }
}

/*
 * Sends a tap on the description screen's back control to onBackPressed. Both values of kind make
 * the same call, so kind has no effect on the result.
 */
package com.belrito.base.activity;

import android.view.View;

public final class BackClickListener implements View.OnClickListener {
    public final int kind;
    public final DetailTabDescriptionActivity activity;

    public BackClickListener(DetailTabDescriptionActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                activity.onBackPressed();
                break;
            default:
                activity.onBackPressed();
                break;
        }
    }
}

/*
 * Sends a click on the order note screen to the activity's onBackPressed, leaving the closing
 * behaviour to the activity's own back handling. Both branches of the type switch make the same
 * call, so the type value has no effect.
 */
package com.belrito.base.activity;

import android.view.View;

public final class OrderNoteBackClickListener implements View.OnClickListener {
    public final int type;
    public final CommonOrderNoteActivity activity;

    public OrderNoteBackClickListener(CommonOrderNoteActivity commonOrderNoteActivity, int n) {
        this.type = n;
        this.activity = commonOrderNoteActivity;
    }

    @Override
    public final void onClick(View view) {
        CommonOrderNoteActivity commonOrderNoteActivity = this.activity;
        switch (this.type) {
            case 0: {
                commonOrderNoteActivity.onBackPressed();
                return;
            }
            default: {
                commonOrderNoteActivity.onBackPressed();
                return;
            }
        }
    }
}

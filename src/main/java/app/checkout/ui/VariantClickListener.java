package app.checkout.ui;

import android.view.View;

import org.greenrobot.eventbus.EventBus;
import events.FirstItemEvent;

/**
 * The action code picks the click behaviour: 1 posts a FirstItemEvent, any other code does
 * nothing.
 */
public final class VariantClickListener implements View.OnClickListener {
    public final int action;

    public VariantClickListener(int action) {
        this.action = action;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                break;
            case 1:
                EventBus.getDefault().post(new FirstItemEvent());
                break;
            default:
                break;
        }
    }
}

package app.checkout.ui;

import android.view.View;

import com.belrito.base.activity.ChooseVariantActivity;
import org.greenrobot.eventbus.EventBus;
import events.FirstItemEvent;

/**
 * The action code picks the click behaviour: 0 does nothing, 1 posts a FirstItemEvent, anything
 * else only reads the current variant position.
 */
public final class VariantClickListener implements View.OnClickListener {
    public final int action;

    public VariantClickListener(int action) {
        this.action = action;
    }

    private final void handle(View view) {
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int action = this.action;
        switch (action) {
            case 0:
                break;
            case 1:
                EventBus.getDefault().post(new FirstItemEvent());
                break;
            default:
                int position = ChooseVariantActivity.currentPosition;
                break;
        }
    }
}

/*
 * Runs one of two profile screen actions on whatever thread executes it. Clearing the session
 * comes before a FirstItemEvent is posted on the default EventBus, so subscribers react only after
 * the session is gone. Account deletion is sent through BasketService.deleteCustomer with a
 * ResponseHandler of kind 2 bound to the fragment.
 */
package app.checkout.ui;

import org.greenrobot.eventbus.EventBus;
import events.FirstItemEvent;

import com.belrito.base.fragment.CommonProfileFragment;
import com.belrito.base.service.BasketService;
import com.belrito.base.util.AppUtils;

/**
 * Kind 0 clears the session and announces it; every other kind deletes the customer's account for
 * the profile screen.
 */
public final class ProfileTask implements Runnable {
    public final int kind;
    public final CommonProfileFragment fragment;

    public ProfileTask(CommonProfileFragment commonProfileFragment, int i) {
        this.kind = i;
        this.fragment = commonProfileFragment;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
            resetAndNotify();
            return;
            default:
            deleteAccount();
            return;
        }
    }

    public final void resetAndNotify() {
        AppUtils.clearSession();
        EventBus.getDefault().post(new FirstItemEvent());
    }

    public final void deleteAccount() {
        BasketService.deleteCustomer(new ResponseHandler(this.fragment, 2));
    }
}

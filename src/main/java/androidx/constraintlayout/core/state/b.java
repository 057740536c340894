package androidx.constraintlayout.core.state;

import com.belrito.base.service.BasketService;
import com.belrito.base.service.CallbackWrapper;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import events.BasketRefreshEvent;
import events.CartBadgeEvent;

import graphql.ResponseNode;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * An R8-merged callback of the app (kind picks the job): 1, the variants of an add-to-cart link
 * read: the first (when the store knows it) goes into the cart, and the basket and its badge are
 * told; 20, the answer of a customer session refresh, asks nothing more; 6 (a messaging library's
 * step), the answer code of a retried message delivery, as its task gives it.
 */
public final class b implements CallbackWrapper, Continuation<Object, Object> {
    public final int kind;

    public b(int kind) {
        this.kind = kind;
    }

    @Override
    public void onResult(Object[] results, boolean success) {
        // Only kind 1 adds anything. Then results[0] must be a List whose first element is a
        // ResponseNode, and an empty list adds nothing.
        Object variant = kind == 1 && success && !((List<?>) results[0]).isEmpty() ? ((List<?>) results[0]).get(0) : null;
        if (variant != null) {
            // Adds one unit. Both events are posted whatever the add's outcome, so the basket and
            // the badge refresh either way.
            BasketService.addToCart((answer, added) -> {
                EventBus.getDefault().post(new BasketRefreshEvent());
                EventBus.getDefault().post(new CartBadgeEvent());
            }, ((ResponseNode) variant).getId().value, 1);
        }
    }

    @Override
    public Object then(Task<Object> task) {
        // getResult throws when the task failed, so a failure passes on as an exception.
        return task.getResult();
    }
}

package com.belrito.base.activity;

/**
 * Updates the basket view and scrolls the basket list to the top; both branches do the same.
 */
public final class BasketScrollToTopRunnable implements Runnable {

    public final int branch;
    public final CommonBasketActivity activity;

    public BasketScrollToTopRunnable(CommonBasketActivity activity, int branch) {
        this.branch = branch;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Both branches do the same thing, so the branch value makes no difference here.
        switch (branch) {
            case 0: {
                activity.updateBasketView();
                // Runs after updateBasketView so the scroll applies to the refreshed list.
                activity.recyclerView.smoothScrollToPosition(0);
                return;
            }
            default: {
                activity.updateBasketView();
                activity.recyclerView.smoothScrollToPosition(0);
            }
        }
    }
}

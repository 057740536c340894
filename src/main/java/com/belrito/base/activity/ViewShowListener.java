/*
 * Shows the address layout when a fade-in ends, reaching the activity through the setup runnable
 * that started the fade.
 */
package com.belrito.base.activity;

public final class ViewShowListener extends animation.AnimationEndListener {
    public final int kind;
    public final Runnable runnable;

    public ViewShowListener(Runnable runnable, int kind) {
        this.kind = kind;
        this.runnable = runnable;
    }

    @Override
    public final void onFinished(animation.AnimationInfo b2) {
        // Kind 0 must be paired with an AddressListSetupRunnable and any other kind with an
        // AddressListSetupRunnableAlt, or the cast throws ClassCastException.
        switch (kind) {
            case 0:
                AddressListSetupRunnable runnable = (AddressListSetupRunnable) this.runnable;
                runnable.activity.addressLayout.setVisibility(0);
                return;
            default:
                AddressListSetupRunnableAlt runnable2 = (AddressListSetupRunnableAlt) this.runnable;
                runnable2.activity.addressLayout.setVisibility(0);
                return;
        }
    }
}

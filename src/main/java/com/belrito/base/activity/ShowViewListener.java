/*
 * Makes the address layout visible (0 is View.VISIBLE) once the animation it listens to finishes.
 * Both kinds do the same, and the animation info is not read.
 */
package com.belrito.base.activity;

public final class ShowViewListener extends animation.AnimationEndListener {
    public final int kind;
    public final CommonChooseAdressActivity activity;

    public ShowViewListener(CommonChooseAdressActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onFinished(animation.AnimationInfo b2) {
        switch (kind) {
            case 0:
                this.activity.addressLayout.setVisibility(0);
                return;
            default:
                this.activity.addressLayout.setVisibility(0);
                return;
        }
    }
}

/*
 * Receives a service result for the order screen and replays it on the UI thread as an
 * ActionRunnable of kind 11. That runnable carries the success flag, the result array and the
 * RealmList given at construction. If the fragment has left its activity, the result is dropped.
 */
package app.checkout.ui;

import com.belrito.base.fragment.CommonOrderFragment;
import com.belrito.base.service.ResultCallback;

import io.realm.RealmList;

import app.belrito.actions.ActionRunnable;

public final class OrderResultCallback implements ResultCallback {
    public final CommonOrderFragment fragment;
    public final RealmList items;

    public OrderResultCallback(CommonOrderFragment commonOrderFragment, RealmList realmList) {
        this.fragment = commonOrderFragment;
        this.items = realmList;
    }

    @Override
    public final void onResult(Object[] objArr, boolean z) {
        CommonOrderFragment commonOrderFragment = this.fragment;
        if (commonOrderFragment.getActivity() != null) {
            commonOrderFragment.getActivity().runOnUiThread(new ActionRunnable(this, z, objArr, this.items, 11));
        }
    }
}

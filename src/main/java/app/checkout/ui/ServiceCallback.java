/*
 * Receives a service result for a list fragment and hands it to the UI thread as a mode-0
 * UiTaskRunnable, along with the progress view and the reset flag.
 */
package app.checkout.ui;

import android.view.View;

import com.belrito.base.fragment.BaseListFragment;
import com.belrito.base.service.ServiceResultListener;

public final class ServiceCallback implements ServiceResultListener {
    public final BaseListFragment fragment;
    public final View progressView;
    public final boolean reset;

    public ServiceCallback(BaseListFragment baseListFragment, View view, boolean reset) {
        this.fragment = baseListFragment;
        this.progressView = view;
        this.reset = reset;
    }

    @Override // com.belrito.base.service.ServiceResultListener
    public final void onResponse(Object[] results, boolean success) {
        BaseListFragment baseListFragment = this.fragment;
        // A fragment no longer attached to an activity drops the result, as there is no activity
        // to run it on.
        if (baseListFragment.getActivity() != null) {
            baseListFragment.getActivity().runOnUiThread(new UiTaskRunnable(this, this.progressView, success, results, this.reset));
        }
    }
}

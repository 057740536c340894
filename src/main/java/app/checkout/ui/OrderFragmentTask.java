/*
 * Updates the order list screen by kind: 0 shows the fetched orders, 1 turns an error response
 * into an alert, and any other kind shows a warning whose text is args[0]. The args array carries
 * the payload, which is a List of orders, a JSONObject response or any object used as warning
 * text. Every path hides the progress bar, so whichever task runs leaves the screen out of its
 * loading state.
 */
package app.checkout.ui;

import android.view.View;
import app.tasks.DispatchTask;
import app.tasks2.ServiceResultCallback;
import app.orders.OrderRequests;
import app.listener.DrawableIds;
import app.listener.StringIds;

import com.belrito.base.adapter.OrderShopifyAdapter;
import com.belrito.base.fragment.CommonOrderFragment;
import com.belrito.base.util.AlertDialogHelper;
import com.belrito.base.util.NetworkUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class OrderFragmentTask implements Runnable {
    public final int kind;
    public final CommonOrderFragment fragment;
    public final Object[] args;

    public OrderFragmentTask(CommonOrderFragment commonOrderFragment, Object[] objArr, int i) {
        this.kind = i;
        this.fragment = commonOrderFragment;
        this.args = objArr;
    }

    @Override
    public final void run() {
        // The kind picks which update of the order screen runs
        switch (this.kind) {
            case 0:
            showOrders();
            return;
            case 1:
            showError();
            return;
            default:
            showWarning();
            return;
        }
    }

    public final void showWarning() {
        // The loading view is hidden before the alert so it does not stay over the dialog.
        this.fragment.progressBar.setVisibility(View.GONE);
        AlertDialogHelper alertDialogHelper = new AlertDialogHelper(this.fragment.getSafeContext());
        alertDialogHelper.showIconAlert(DrawableIds.warning_icon, this.fragment.getString(StringIds.alert_title_warning).toUpperCase(), String.valueOf(this.args[0]), this.fragment.getString(StringIds.button_title_ok).toUpperCase(), null);
    }

    /**
     * An empty list shows the empty layout and stops there. Otherwise, with the custom backend the
     * orders go to OrderRequests.fetchOrders with a ServiceResultCallback of kind 2 that holds the
     * fragment and the list. Without it they go straight into an OrderShopifyAdapter, which also
     * receives the progress bar.
     */
    public final void showOrders() {
        CommonOrderFragment commonOrderFragment = this.fragment;
        List list = (List) this.args[0];
        commonOrderFragment.progressBar.setVisibility(View.GONE);
        if (list.isEmpty()) {
            commonOrderFragment.emptyLayout.setVisibility(View.VISIBLE);
            return;
        }
        commonOrderFragment.emptyLayout.setVisibility(View.GONE);
        if (NetworkUtil.isCustomBackend()) {
            OrderRequests.fetchOrders(new ServiceResultCallback(2, commonOrderFragment, list), list);
        } else {
            commonOrderFragment.recycler.setAdapter(new OrderShopifyAdapter(list, commonOrderFragment.getActivity(), commonOrderFragment.progressBar));
        }
    }

    public final void showError() {
        Object param;
        final CommonOrderFragment commonOrderFragment = this.fragment;
        Object[] objArr = this.args;
        // The alert appears only when args starts with a JSONObject, the fragment is still
        // attached and the response has a non-null "errors" entry, and only the first error's
        // message is shown. A malformed errors array is swallowed, and the progress bar is hidden
        // in every case.
        if (objArr != null && objArr.length > 0 && commonOrderFragment.getActivity() != null && (param = objArr[0]) instanceof JSONObject) {
            JSONObject jSONObject = (JSONObject) param;
            try {
                if (jSONObject.has("errors") && jSONObject.get("errors") != JSONObject.NULL) {
                    String string = ((JSONObject) jSONObject.getJSONArray("errors").get(0)).getString("message");
                    AlertDialogHelper alertDialogHelper = new AlertDialogHelper(commonOrderFragment.getSafeContext());
                    alertDialogHelper.showAlert(commonOrderFragment.getString(StringIds.application_alert_title_an_error_occurred).toUpperCase(), string, commonOrderFragment.getString(StringIds.button_title_ok).toUpperCase(), new DispatchTask(5), false);
                }
            } catch (JSONException e) {
            }
        }
        commonOrderFragment.progressBar.setVisibility(View.GONE);
    }
}

/*
 * Adapts a service result, an array of results plus a success flag, to one of several receivers
 * chosen by mode; target and extra hold different types in each mode. Most modes move the work
 * onto the main thread, either through a Handler on the main Looper or through an activity's
 * runOnUiThread, and pass success and results to a runnable. Mode 6 answers its handler directly,
 * and mode 4 starts a basket fetch instead. Any value outside 0 to 7 falls to the default, which
 * expects a ServiceCallback target and a RealmList extra.
 */
package app.tasks2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import app.fragments.FragmentResultRunnable;
import app.belrito.actions.ActionRunnable;

import com.belrito.base.activity.BelritoBaseActivity;
import com.belrito.base.adapter.CommonBasketAdapter;
import com.belrito.base.adapter.OrderShopifyAdapter;
import com.belrito.base.fragment.CommonOrderFragment;
import com.belrito.base.fragment.CommonShippingFragment;
import com.belrito.base.model.Customer;
import com.belrito.base.model.Order;
import com.belrito.base.model.StoredRecord;
import com.belrito.base.service.BasketService;
import com.belrito.base.service.ResultListener;
import com.belrito.base.service.ServiceCallback;
import com.belrito.base.service.ServiceResultHandler;
import com.belrito.base.util.ResultDispatchRunnable;

import java.util.HashMap;
import java.util.List;

public final class ServiceResultCallback implements ServiceCallback {
    /**
     * Selects the branch in onResult, so target and extra must be the types that branch casts them
     * to.
     */
    public final int mode;
    public final Object target;
    public final Object extra;

    public ServiceResultCallback(int mode, Object target, Object extra) {
        this.mode = mode;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onResult(Object[] results, boolean success) {
        switch (this.mode) {
            // The order of the labels does not matter: default runs only for values outside 0 to
            // 7, for example 8.
            default: {
                Looper looper = Looper.getMainLooper();
                Handler handler = new Handler(looper);
                io.realm.RealmList list = (io.realm.RealmList) this.extra;
                ServiceCallback callback = (ServiceCallback) this.target;
                handler.post(new ResultDispatchRunnable(success, results, callback, list, 0));
                return;
            }
            case 7: {
                Looper looper = Looper.getMainLooper();
                Handler handler = new Handler(looper);
                AlertDialog alertDialog = (AlertDialog) this.target;
                Context context = (Context) this.extra;
                handler.post(new ActionRunnable(alertDialog, success, context, results, 16));
                return;
            }
            case 6: {
                ServiceResultHandler resultHandler = (ServiceResultHandler) this.target;
                if (success) {
                    // Success passes the stored record's id as a one-element array, and failure
                    // passes an empty array, so the receiver must check success before reading
                    // index 0.
                    resultHandler.onResult(new Object[]{((StoredRecord) this.extra).realmGet$id()}, true);
                } else {
                    resultHandler.onResult(new Object[0], false);
                }
                return;
            }
            case 5: {
                Looper looper = Looper.getMainLooper();
                Handler handler = new Handler(looper);
                ResultListener listener = (ResultListener) this.extra;
                // In this mode target is the map and extra is the listener, the reverse of the
                // order the other modes use.
                HashMap hashMap = (HashMap) this.target;
                handler.post(new DispatchRunnable(success, hashMap, listener, 19));
                return;
            }
            case 4: {
                String id = (String) this.target;
                // Results and success are ignored here; the basket with id target is fetched, with
                // extra as the callback and 1 as the last argument.
                BasketService.fetchBasket((ServiceCallback) this.extra, id, 1);
                return;
            }
            case 3: {
                CommonShippingFragment fragment = (CommonShippingFragment) this.target;
                Activity activity = fragment.getActivity();
                Customer customer = (Customer) this.extra;
                // A detached fragment has no activity, and then the result is dropped.
                if (activity != null) {
                    activity.runOnUiThread(new FragmentResultRunnable(fragment, success, customer, results, 1));
                }
                return;
            }
            case 2: {
                Fragment fragment = (CommonOrderFragment) this.target;
                // The fragment may already be detached when the result arrives, and then the
                // result is dropped, as in the shipping case above.
                if (fragment.getActivity() != null) {
                    Activity activity = fragment.getActivity();
                    List list = (List) this.extra;
                    activity.runOnUiThread(new ActionRunnable(fragment, success, results, list, 10));
                }
                return;
            }
            case 1: {
                OrderShopifyAdapter orderAdapter = (OrderShopifyAdapter) this.target;
                // The adapter's context is cast to BelritoBaseActivity to reach runOnUiThread;
                // mode 0 below does the same for the basket adapter.
                Activity activity = (BelritoBaseActivity) orderAdapter.context;
                Order order = (Order) this.extra;
                activity.runOnUiThread(new ActionRunnable(orderAdapter, success, results, order, 4));
                return;
            }
            case 0: {
                CommonBasketAdapter basketAdapter = (CommonBasketAdapter) this.target;
                Activity activity = (BelritoBaseActivity) basketAdapter.context;
                CommonBasketAdapter.IntegrationProductHolder holder = (CommonBasketAdapter.IntegrationProductHolder) this.extra;
                activity.runOnUiThread(new ActionRunnable(basketAdapter, success, results, holder, 2));
                return;
            }
        }
    }
}

/*
 * Deletes a saved customer address in two steps. Kind 0 shows a confirmation dialog whose confirm
 * action is a new instance with kind 1, and any other kind performs the delete. The delete
 * disables the add button and shows progress, then picks a request path from the stored settings.
 * One path is a GraphQL client mutation answered through CallbackDispatcher. The other is a Volley
 * request to the customer account endpoint, answered through a ResponseHandler. Neither path
 * restores the button or hides progress here; both leave that to their response handlers.
 */
package com.belrito.base.activity;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.belrito.BelritoApplication;
import com.belrito.base.model.CustomerAdress;
import com.belrito.base.service.AddressDeleteErrorListener;
import com.belrito.base.service.AddressDeleteMutation;
import com.belrito.base.service.AddressUpdateRequest;
import com.belrito.base.service.AddressDeleteResponseListener;
import com.belrito.base.service.BasketService;
import com.belrito.base.service.MutationCallback;
import com.belrito.base.util.AlertDialogHelper;
import com.belrito.base.util.AppUtils;
import data.ProductQueries;
import graphql.NodeId;
import app.checkout.ui.ResponseHandler;
import io.realm.Realm;
import app.dispatch.CallbackDispatcher;
import app.listener.StringIds;
import storefront.MutationQuery;
import app.analytics.AnalyticsTracker;

import org.json.JSONObject;

public final class AddressDeleteRunnable implements Runnable {
    /**
     * 0 asks for confirmation; any other value deletes at once.
     */
    public final int kind;
    public final CommonChooseAdressActivity.AddressAdapter adapter;
    public final CustomerAdress address;

    public AddressDeleteRunnable(CommonChooseAdressActivity.AddressAdapter adapter, CustomerAdress adress, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.address = adress;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                AlertDialogHelper alert = new AlertDialogHelper(adapter.activity);

                // Strings come from the application instance's resources, not the adapter's
                // activity. The title and both button labels are upper-cased.
                String title =
                        BelritoApplication.instance.getResources().getString(
                                StringIds.checkout_alert_title_address_delete
                        ).toUpperCase();

                String message =
                        BelritoApplication.instance.getResources().getString(
                                StringIds.checkout_alert_message_address_delete
                        );

                // The confirm action re-enters run with kind 1, so the delete only starts once the
                // user confirms.
                AddressDeleteRunnable deleteRunnable = new AddressDeleteRunnable(adapter, address, 1);

                String okText =
                        BelritoApplication.instance.getResources().getString(
                                StringIds.button_title_ok
                        ).toUpperCase();

                String cancelText =
                        BelritoApplication.instance.getResources().getString(
                                StringIds.button_title_cancel
                        ).toUpperCase();

                alert.showConfirmDialog(title, message, deleteRunnable, okText, cancelText);
                break;
            default:
                CommonChooseAdressActivity.AddressAdapter adapterAlt = this.adapter;
                CommonChooseAdressActivity activity = adapterAlt.activity;
                // The add button is disabled and the progress layout made visible (0 is
                // View.VISIBLE) for as long as the request runs.
                activity.addButton.setEnabled(false);
                activity.progressLayout.setVisibility(0);

                // When false, the delete goes through the app's GraphQL client using
                // activity.customerAccessToken. When true, it sends a raw query text instead.
                boolean useGraphql = ProductQueries.getSettings(Realm.getDefaultInstance()).isExternalAuth();
                CustomerAdress selectedAddress = address;

                if (!useGraphql) {
                    // The address id is wrapped as a NodeId to form the mutation input.
                    NodeId body = new NodeId(selectedAddress.getId());

                    // The 26 selects the address-result handler inside CallbackDispatcher.
                    CallbackDispatcher listener = new CallbackDispatcher(adapterAlt, 26);
                    MutationQuery task = ProductQueries.buildMutation(
                            AppUtils.getQueryArguments(),
                            new AddressDeleteMutation(body, activity.customerAccessToken)
                    );
                    // The mutation is enqueued, so run returns at once and the outcome arrives
                    // later through MutationCallback.
                    BelritoApplication.instance.getGraphClient().mutateGraph(task).enqueue(
                            new MutationCallback(task, listener, 0)
                    );
                } else {
                    Context context = activity.getContext();

                    ResponseHandler callback = new ResponseHandler(adapterAlt, 7);

                    // The endpoint path is built around the formatted id of the stored shop.
                    String shopDomain =
                            "https://" + "shopify.com/" +
                                    AppUtils.formatShopId(ProductQueries.getShop().realmGet$id()) +
                                    "/account/customer/api/2025-04/graphql";

                    String addressId = selectedAddress.getId();

                    // The address id is placed inside the query text. The response asks for
                    // deletedAddressId plus the code, field and message of any userErrors.
                    String query =
                            "mutation CustomerAddressDelete {" +
                                    "\n  customerAddressDelete(addressId: \"" +
                                    addressId + "\") {" +
                                    "\n    deletedAddressId\n    userErrors {" +
                                    "\n      code\n      field\n      message" +
                                    "\n    }\n  }\n}";

                    // This path reads its token from the current customer record, not from
                    // activity.customerAccessToken.
                    String token = ProductQueries.getCurrentCustomer(Realm.getDefaultInstance()).getAccessToken();

                    Request<JSONObject> request = new AddressUpdateRequest(
                            shopDomain,
                            BasketService.buildQueryBody(query),
                            new AddressDeleteResponseListener(callback),
                            new AddressDeleteErrorListener(callback),
                            token
                    );
                    request.setRetryPolicy(new AnalyticsTracker(21));
                    // A fresh queue is made for each delete and stopped by the finished listener
                    // once its single request completes, so its dispatcher threads do not stay
                    // running.
                    RequestQueue queue = Volley.newRequestQueue(context);
                    queue.addRequestFinishedListener(finished -> queue.stop());
                    queue.add(request);
                }
                break;
        }
    }
}

/*
 * Handles taps on one row of the address list, with kind choosing the action. Kind 0 makes the
 * row's address the default, kind 1 opens the checkout screen to edit it, and any other kind
 * starts the delete flow. Setting the default is guarded by the progress layout, then goes through
 * BasketService or a Volley request depending on the stored external-auth setting. Both
 * default-address routes report back through an AddressCallbackAdapter of kind 0, which moves the
 * outcome to the UI thread.
 */
package com.belrito.base.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.belrito.base.model.CustomerAdress;
import com.belrito.base.service.AddressUpdateErrorListener;
import com.belrito.base.service.AddressUpdateRequest;
import com.belrito.base.service.AddressUpdateResponseListener;
import com.belrito.base.service.BasketService;
import com.belrito.base.util.AppUtils;
import tracking.AnalyticsManager;
import data.ProductQueries;
import io.realm.Realm;
import app.analytics.AnalyticsTracker;

import org.json.JSONObject;

public final class AddressItemClickListener implements View.OnClickListener {
    /**
     * 0 sets the default, 1 edits, and any other value deletes.
     */
    public final int kind;
    public final CommonChooseAdressActivity.AddressAdapter adapter;
    public final CustomerAdress address;

    public AddressItemClickListener(CommonChooseAdressActivity.AddressAdapter adapter, CustomerAdress adress, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.address = adress;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                CommonChooseAdressActivity activity = adapter.activity;
                // While the progress layout is visible (0 is View.VISIBLE), taps do nothing.
                // Showing it before either request starts keeps two default-address requests from
                // overlapping.
                if (activity.progressLayout.getVisibility() != 0) {
                    activity.progressLayout.setVisibility(0);

                    if (!ProductQueries.getSettings(Realm.getDefaultInstance()).isExternalAuth()) {
                        // Without external auth, the service does the update and reports to an
                        // adapter holding the same address.
                        BasketService.setDefaultAddress(
                                address,
                                new AddressCallbackAdapter(0, adapter, address)
                        );
                    } else {
                        Context context = activity.getContext();

                        String shopDomain =
                                "https://" +
                                        "shopify.com/" +
                                        AppUtils.formatShopId(ProductQueries.getShop().realmGet$id()) +
                                        "/account/customer/api/2025-04/graphql";

                        String customerAddressId = address.getId();

                        // The mutation sets defaultAddress to true for this id and asks for the
                        // full updated address plus any userErrors.
                        String query =
                                "mutation CustomerAddressUpdate {" +
                                        " customerAddressUpdate(" +
                                        "addressId: \"" + customerAddressId + "\", " +
                                        "defaultAddress: true) {" +
                                        " customerAddress {" +
                                        " address1" +
                                        " address2" +
                                        " city" +
                                        " company" +
                                        " country" +
                                        " firstName" +
                                        " formatted" +
                                        " formattedArea" +
                                        " id" +
                                        " lastName" +
                                        " name" +
                                        " phoneNumber" +
                                        " province" +
                                        " territoryCode" +
                                        " zip" +
                                        " zoneCode" +
                                        " }" +
                                        " userErrors {" +
                                        " code" +
                                        " field" +
                                        " message" +
                                        " }" +
                                        " }" +
                                        " }";

                        // The response and error listeners share one callback, so both success and
                        // failure end up in onAddressResponse.
                        AddressCallbackAdapter callback = new AddressCallbackAdapter(0, adapter, address);
                        String token = ProductQueries.getCurrentCustomer(Realm.getDefaultInstance()).getAccessToken();
                        Request<JSONObject> request = new AddressUpdateRequest(
                                shopDomain,
                                BasketService.buildQueryBody(query),
                                new AddressUpdateResponseListener(callback),
                                new AddressUpdateErrorListener(callback),
                                token
                        );
                        request.setRetryPolicy(new AnalyticsTracker(20));
                        // A new request queue is created for each tap, and stopped once its request is done.
                        RequestQueue queue = Volley.newRequestQueue(context);
                        queue.addRequestFinishedListener(finished -> queue.stop());
                        queue.add(request);
                    }
                }
                break;

            case 1:
                // Editing opens the activity class looked up under the checkout key. It passes the
                // address, the current default id and a from marker of addressEdit.
                Class checkout = AppUtils.getActivityClass("checkout", false);

                // adapter.activity.defaultAddress must be set before any row is edited, because
                // its id is read here unconditionally.
                Intent intent = new Intent(adapter.activity, checkout)
                        .putExtra("address", address)
                        .putExtra("defaultAddressId", adapter.activity.defaultAddress.getId())
                        .putExtra("from", "addressEdit");

                String fromActivity = adapter.activity.from;
                // The edit is logged and fromAccount set only when the list was opened from the
                // account screen; a null from skips both.
                if (fromActivity != null && fromActivity.equals("MY_ACCOUNT")) {
                    AnalyticsManager.getInstance();
                    AnalyticsManager.logEvent("address_edit", null);
                    intent.putExtra("fromAccount", true);
                }
                adapter.activity.startActivity(intent);
                break;

            default:
                CommonChooseAdressActivity.AddressAdapter adapter2 = this.adapter;
                // Deleting starts with kind 0, which shows the confirmation dialog on the UI
                // thread.
                AddressDeleteRunnable deleteRunnable = new AddressDeleteRunnable(adapter2, address, 0);
                adapter2.activity.runOnUiThread(deleteRunnable);
                break;
        }
    }
}

package com.belrito.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import app.checkout.ui.OrderFragmentTask;
import app.orders.OrderRequests;
import com.belrito.BelritoApplication;
import com.belrito.R;
import java.util.ArrayList;

/** The customer's orders; a guest's list is empty. */
public class CommonOrderFragment extends BaseFragment {
    public View emptyLayout;
    public View progressBar;
    public RecyclerView recycler;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order, container, false);
        emptyLayout = view.findViewById(R.id.emptyLayout);
        progressBar = view.findViewById(R.id.progressBar);
        recycler = view.findViewById(R.id.orderRecyclerView);
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        if (com.google.android.gms.internal.measurement.a_2.z(BelritoApplication.instance)) {
            // A guest has no orders at the store: the empty list (kind 0) shows the empty view.
            new OrderFragmentTask(this, new Object[]{new ArrayList<>()}, 0).run();
            return view;
        }
        // The orders are shown (kind 0) or the load's error is (kind 2) once the store has answered.
        OrderRequests.fetchOrders((results, success) -> {
            // An answer that arrives after the fragment has left its activity is dropped.
            if (getActivity() != null) {
                // The task touches views, so it is posted to the UI thread.
                getActivity().runOnUiThread(new OrderFragmentTask(this, results, success ? 0 : 2));
            }
        }, null);
        return view;
    }
}

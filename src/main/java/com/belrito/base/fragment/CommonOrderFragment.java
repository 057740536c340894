package com.belrito.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import app.checkout.ui.OrderFragmentTask;
import app.orders.OrderRequests;
import com.belrito.R;

/** The customer's orders. */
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
        // The orders are shown (kind 0) or the load's error is (kind 2) once the store has answered.
        OrderRequests.fetchOrders((results, success) -> {
            if (getActivity() != null) {
                getActivity().runOnUiThread(new OrderFragmentTask(this, results, success ? 0 : 2));
            }
        }, null);
        return view;
    }
}

/*
 * A dialog fragment whose constructor stores the product, variant id and quantity view, and whose
 * onCreateView hands all three, with the dialog itself, to the plan list's adapter. Its two
 * buttons share one listener class, told apart by code.
 */
package com.belrito.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrito.R;
import com.belrito.base.adapter.SellingPlanGroupAdapter;
import com.belrito.base.model.Product;
import com.belrito.base.view.BelritoTextView;

import app.tasks.SwitchClickListener;

/**
 * The product page's subscription sheet: the product's selling plans with their prices
 * (SellingPlanGroupAdapter), a tap on one adds the variant with it; a one-time purchase adds it
 * without a plan (SwitchClickListener 12); close (SwitchClickListener 11).
 */
public class ProductSubscriptionBottomSheetFragment extends DialogFragment {
    public final Product product;
    public final String variantId;
    public final BelritoTextView quantityTv;
    public RecyclerView recyclerView;

    /**
     * The three values are stored here and read only in onCreateView, when the list's adapter is
     * built.
     */
    public ProductSubscriptionBottomSheetFragment(Product product, String variantId, BelritoTextView quantityTv) {
        this.product = product;
        this.variantId = variantId;
        this.quantityTv = quantityTv;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_product_subscription, container, false);
        recyclerView = view.findViewById(R.id.recyclerView);
        // Plans are listed top to bottom, one per row.
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        // The adapter gets this dialog as well as the product, variant and quantity view.
        recyclerView.setAdapter(new SellingPlanGroupAdapter(requireActivity(), product, variantId, quantityTv, this));
        view.findViewById(R.id.closeButton).setOnClickListener(new SwitchClickListener(this, 11));
        // Unlike the close button's listener, which gets the dialog, this one gets the plan list.
        view.findViewById(R.id.oneTimeButton).setOnClickListener(new SwitchClickListener(recyclerView, 12));
        return view;
    }
}

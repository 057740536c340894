package com.belrito.base.fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.belrito.base.view.BelritoTextView;

/** A row of the review step's policy sentence: a policy link or a separator. */
public class CommonReviewFragment$PolicyAdapter$PolicyHolder extends RecyclerView.ViewHolder {
    public BelritoTextView policyText;

    public CommonReviewFragment$PolicyAdapter$PolicyHolder(BelritoTextView view) {
        // policyText is not set here. It must be assigned before the holder is bound.
        super(view);
    }
}

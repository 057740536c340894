package com.belrito.base.service;

import android.app.Activity;

import com.belrito.base.util.ProductListCallback;
import com.belrito.theme3.fragment.Theme3CategoryFragment;

import java.util.List;

import app.task.DispatchRunnable;

/** A page of the category screen's products (kind 10): shown on the screen's main thread. */
public class ProductCallback implements ProductListCallback {
    public final Theme3CategoryFragment fragment;
    public final int kind;

    public ProductCallback(Theme3CategoryFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onResult(List<?> products, String nextPage, boolean hasNextPage, List<?> filters, int totalCount) {
        Activity activity = fragment.getActivity();
        if (activity != null) {
            activity.runOnUiThread(new DispatchRunnable(fragment, filters, products, hasNextPage, nextPage));
        }
    }
}

package com.belrito.base.fragment;

import android.content.Context;

/** The profile editing screen (the host of the profile callbacks). */
public class CommonEditProfileFragment extends BaseFragment {
    /** Its context, or the application's once it is detached. */
    public Context getSafeContext() {
        return getContext() != null ? getContext() : com.belrito.BelritoApplication.instance;
    }
}

package com.belrito.base.fragment;

import androidx.fragment.app.Fragment;

/** The base of the app's screens shown inside an activity (see AppUtils.createFragment). */
public class BaseFragment extends Fragment {
    /** The context the screen's dialogs and screens open from. */
    public android.content.Context currentContext() {
        // Currently the same context as getSafeContext.
        return getSafeContext();
    }

    /** The context of the activity the screen is shown in. */
    public android.content.Context getSafeContext() {
        // requireContext throws IllegalStateException when the fragment is not attached, so call
        // this only while it is.
        return requireContext();
    }
}

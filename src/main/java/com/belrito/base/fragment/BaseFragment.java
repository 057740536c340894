package com.belrito.base.fragment;

import androidx.fragment.app.Fragment;

/** The base of the app's screens shown inside an activity (see AppUtils.createFragment). */
public class BaseFragment extends Fragment {
}

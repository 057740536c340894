package com.belrito.base.fragment;

/** The screen of a web address of the menu. */
public class CommonUrlFragment extends BaseFragment {
    public android.view.View loadingAnimation;
    public boolean loading;
}

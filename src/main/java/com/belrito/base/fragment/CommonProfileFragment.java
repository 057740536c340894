package com.belrito.base.fragment;

/** The customer's profile. */
public class CommonProfileFragment extends BaseFragment {
}

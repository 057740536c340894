package com.belrito.base.fragment;

/** All collections, layout 2. */
public class AllCollectionType2Fragment extends AllCollectionFragment {
}

package com.belrito.base.fragment;

/** All collections, layout 4. */
public class AllCollectionType4Fragment extends AllCollectionFragment {
}

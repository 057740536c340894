package com.belrito.base.fragment;

/** All collections, layout 3. */
public class AllCollectionType3Fragment extends AllCollectionFragment {
}

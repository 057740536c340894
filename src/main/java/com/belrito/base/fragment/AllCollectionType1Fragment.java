package com.belrito.base.fragment;

/** All collections, layout 1. */
public class AllCollectionType1Fragment extends AllCollectionFragment {
}

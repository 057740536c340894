package com.belrito.base.fragment;

/** The sub-collections of a collection, layout 2. */
public class AllCollectionType2SubFragment extends AllCollectionFragment {
}

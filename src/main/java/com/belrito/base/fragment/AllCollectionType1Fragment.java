package com.belrito.base.fragment;

import com.belrito.base.adapter.AllCollectionsAdapter;
import com.belrito.base.adapter.AllCollectionsType1Adapter;

/** All collections, layout 1: one page of them in a list. */
public class AllCollectionType1Fragment extends AllCollectionFragment {
    @Override
    protected int pageKind() {
        // Page kind 4. searchKind is not overridden, so the search button is hidden and only page
        // 0 loads.
        return 4;
    }

    @Override
    protected AllCollectionsAdapter createAdapter() {
        return new AllCollectionsType1Adapter();
    }
}

package com.belrito.base.fragment;

import com.belrito.base.adapter.AllCollectionsAdapter;
import com.belrito.base.adapter.AllCollectionsType2Adapter;

/** All collections, layout 2: one page of them, each opening its own list (2Sub); a search button. */
public class AllCollectionType2Fragment extends AllCollectionFragment {
    @Override
    protected int pageKind() {
        // Page and search kinds are both 5. There is no scroll listener, so only page 0 loads.
        return 5;
    }

    @Override
    protected int searchKind() {
        return 5;
    }

    @Override
    protected AllCollectionsAdapter createAdapter() {
        return new AllCollectionsType2Adapter();
    }
}

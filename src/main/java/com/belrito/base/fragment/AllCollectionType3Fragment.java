/*
 * Configures AllCollectionFragment for layout 3: page and search kind 7, two columns, the type-3
 * adapter and a type-3 scroll listener that is given this fragment.
 */
package com.belrito.base.fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.belrito.base.adapter.AllCollectionsAdapter;
import com.belrito.base.adapter.AllCollectionsType3Adapter;

import app.checkout.ui.AllCollectionType3ScrollListener;

/** All collections, layout 3: two columns, paged on scroll; a search button. */
public class AllCollectionType3Fragment extends AllCollectionFragment {
    @Override
    protected int pageKind() {
        return 7;
    }

    @Override
    protected int searchKind() {
        return 7;
    }

    @Override
    protected int columns() {
        // Two columns here; the type-4 screen uses three, and the type-2 screens leave columns as
        // inherited.
        return 2;
    }

    @Override
    protected AllCollectionsAdapter createAdapter() {
        return new AllCollectionsType3Adapter();
    }

    @Override
    protected RecyclerView.OnScrollListener createScrollListener() {
        // A new listener on each call, built around this fragment.
        return new AllCollectionType3ScrollListener(this);
    }
}

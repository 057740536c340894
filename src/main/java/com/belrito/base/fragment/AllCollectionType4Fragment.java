/*
 * Configures AllCollectionFragment for layout 4: page and search kind 8, three columns, the type-4
 * adapter and a type-4 scroll listener that is given this fragment.
 */
package com.belrito.base.fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.belrito.base.adapter.AllCollectionsAdapter;
import com.belrito.base.adapter.AllCollectionsType4Adapter;

import app.checkout.ui.AllCollectionType4ScrollListener;

/** All collections, layout 4: three columns, paged on scroll; a search button. */
public class AllCollectionType4Fragment extends AllCollectionFragment {
    @Override
    protected int pageKind() {
        return 8;
    }

    @Override
    protected int searchKind() {
        return 8;
    }

    @Override
    protected int columns() {
        // Three columns, the most of the layouts that override columns.
        return 3;
    }

    @Override
    protected AllCollectionsAdapter createAdapter() {
        return new AllCollectionsType4Adapter();
    }

    @Override
    protected RecyclerView.OnScrollListener createScrollListener() {
        // A new listener on each call, built around this fragment.
        return new AllCollectionType4ScrollListener(this);
    }
}

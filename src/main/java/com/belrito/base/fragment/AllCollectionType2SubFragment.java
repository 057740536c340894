/*
 * Fills in AllCollectionFragment's hooks for the sub-collections screen: page and search kind 6,
 * the layout-2 sub adapter, and a scroll listener that is handed this fragment.
 */
package com.belrito.base.fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.belrito.base.adapter.AllCollectionsAdapter;
import com.belrito.base.adapter.AllCollectionsType2SubAdapter;

import app.checkout.ui.AllCollectionType2ScrollListener;

/** The collections under a collection ("collectionId"), layout 2, paged on scroll; a search button. */
public class AllCollectionType2SubFragment extends AllCollectionFragment {
    @Override
    protected int pageKind() {
        // Both kind hooks answer 6 in this class.
        return 6;
    }

    @Override
    protected int searchKind() {
        return 6;
    }

    @Override
    protected AllCollectionsAdapter createAdapter() {
        return new AllCollectionsType2SubAdapter();
    }

    @Override
    protected RecyclerView.OnScrollListener createScrollListener() {
        // Each call builds a new listener around this fragment.
        return new AllCollectionType2ScrollListener(this);
    }
}

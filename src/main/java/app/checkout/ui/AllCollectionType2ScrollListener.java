/*
 * Starts loading the next page of a collection sub-list when the user scrolls down to its end. On
 * a downward scroll with the progress bar gone, it copies the layout manager's child count, item
 * count and first visible position into the fragment's fields. Unless the adapter reports the last
 * page, it then shows the progress bar and calls the fragment's loadMore with that adapter.
 */
package app.checkout.ui;

import android.view.View;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrito.base.adapter.AllCollectionsType2SubAdapter;
import com.belrito.base.fragment.AllCollectionType2SubFragment;

public final class AllCollectionType2ScrollListener extends RecyclerView.OnScrollListener {
    public final AllCollectionType2SubFragment fragment;

    public AllCollectionType2ScrollListener(AllCollectionType2SubFragment fragment) {
        this.fragment = fragment;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Only a positive dy, which is a downward scroll, is considered, so upward scrolls never
        // load.
        if (dy > 0) {
            AllCollectionType2SubFragment allCollectionType2SubFragment = this.fragment;
            // A visible progress bar means a page request is running, so no second request starts
            // until it is hidden again.
            if (allCollectionType2SubFragment.progressBar.getVisibility() == View.GONE) {
                allCollectionType2SubFragment.visibleItemCount = recyclerView.getLayoutManager().getChildCount();
                allCollectionType2SubFragment.totalItemCount = recyclerView.getLayoutManager().getItemCount();
                // The list must use a LinearLayoutManager and an AllCollectionsType2SubAdapter, or
                // these casts throw.
                allCollectionType2SubFragment.firstVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                AllCollectionsType2SubAdapter allCollectionsType2SubAdapter = (AllCollectionsType2SubAdapter) recyclerView.getAdapter();
                // Example: 5 children from position 15 of 20 items gives 20 >= 20, so a page is
                // requested. From position 10 the sum is 15 and nothing happens.
                if (allCollectionType2SubFragment.visibleItemCount + allCollectionType2SubFragment.firstVisibleItem >= allCollectionType2SubFragment.totalItemCount && !allCollectionsType2SubAdapter.isLastPage) {
                    allCollectionType2SubFragment.progressBar.setVisibility(View.VISIBLE);
                    allCollectionType2SubFragment.loadMore(allCollectionsType2SubAdapter);
                }
            }
        }
    }
}

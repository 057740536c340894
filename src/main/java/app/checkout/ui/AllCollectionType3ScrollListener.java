/*
 * Loads the next page of a collection list once a downward scroll reaches its last item. The
 * scroll position numbers go into the fragment's visibleItemCount, totalItemCount and
 * firstVisibleItem fields before the end check. The fragment's loadMore is given the list's
 * adapter, whose isLastPage flag stops further requests.
 */
package app.checkout.ui;

import android.view.View;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrito.base.adapter.AllCollectionsType3Adapter;
import com.belrito.base.fragment.AllCollectionType3Fragment;

public final class AllCollectionType3ScrollListener extends RecyclerView.OnScrollListener {
    public final AllCollectionType3Fragment fragment;

    public AllCollectionType3ScrollListener(AllCollectionType3Fragment fragment) {
        this.fragment = fragment;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Scrolls with dy of zero or below are ignored.
        if (dy > 0) {
            AllCollectionType3Fragment allCollectionType3Fragment = this.fragment;
            // A GONE progress bar is the guard against overlapping page loads; setting it VISIBLE
            // below closes the guard.
            if (allCollectionType3Fragment.progressBar.getVisibility() == View.GONE) {
                allCollectionType3Fragment.visibleItemCount = recyclerView.getLayoutManager().getChildCount();
                allCollectionType3Fragment.totalItemCount = recyclerView.getLayoutManager().getItemCount();
                // This cast needs a LinearLayoutManager, and the adapter cast below needs an
                // AllCollectionsType3Adapter.
                allCollectionType3Fragment.firstVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                AllCollectionsType3Adapter allCollectionsType3Adapter = (AllCollectionsType3Adapter) recyclerView.getAdapter();
                // The sum of visible children and first visible position reaches the item count
                // only when the last item is on screen. For example, 4 visible from position 16 of
                // 20 gives 20.
                if (allCollectionType3Fragment.visibleItemCount + allCollectionType3Fragment.firstVisibleItem >= allCollectionType3Fragment.totalItemCount && !allCollectionsType3Adapter.isLastPage) {
                    allCollectionType3Fragment.progressBar.setVisibility(View.VISIBLE);
                    allCollectionType3Fragment.loadMore(allCollectionsType3Adapter);
                }
            }
        }
    }
}

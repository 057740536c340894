/*
 * Requests a further page for a collection list when a downward scroll brings the last item into
 * view. It stores the visible count, total count and first visible position on the fragment, and
 * calls loadMore only while the adapter's isLastPage is false. The progress bar stays visible
 * until the fragment hides it again.
 */
package app.checkout.ui;

import android.view.View;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrito.base.adapter.AllCollectionsType4Adapter;
import com.belrito.base.fragment.AllCollectionType4Fragment;

public final class AllCollectionType4ScrollListener extends RecyclerView.OnScrollListener {
    public final AllCollectionType4Fragment fragment;

    public AllCollectionType4ScrollListener(AllCollectionType4Fragment fragment) {
        this.fragment = fragment;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Upward scrolls and scrolls with dy of zero never reach the load check.
        if (dy > 0) {
            AllCollectionType4Fragment allCollectionType4Fragment = this.fragment;
            // A GONE progress bar is the guard against overlapping page loads; setting it VISIBLE
            // below closes the guard.
            if (allCollectionType4Fragment.progressBar.getVisibility() == View.GONE) {
                allCollectionType4Fragment.visibleItemCount = recyclerView.getLayoutManager().getChildCount();
                allCollectionType4Fragment.totalItemCount = recyclerView.getLayoutManager().getItemCount();
                // The cast needs a LinearLayoutManager, and the adapter cast needs an
                // AllCollectionsType4Adapter.
                allCollectionType4Fragment.firstVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                AllCollectionsType4Adapter allCollectionsType4Adapter = (AllCollectionsType4Adapter) recyclerView.getAdapter();
                // Example: 8 visible from position 12 of 20 gives 20 >= 20 and loads. At position
                // 11 the sum is 19, so nothing happens.
                if (allCollectionType4Fragment.visibleItemCount + allCollectionType4Fragment.firstVisibleItem >= allCollectionType4Fragment.totalItemCount && !allCollectionsType4Adapter.isLastPage) {
                    allCollectionType4Fragment.progressBar.setVisibility(View.VISIBLE);
                    allCollectionType4Fragment.loadMore(allCollectionsType4Adapter);
                }
            }
        }
    }
}

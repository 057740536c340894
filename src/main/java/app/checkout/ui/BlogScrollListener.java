/*
 * Asks a blog fragment for its next page once the list is scrolled to the bottom. The request is
 * made only while the fragment's isLoading flag is false and its hasNext flag is true.
 */
package app.checkout.ui;

import androidx.recyclerview.widget.RecyclerView;

import com.belrito.base.fragment.CommonBlogFragment;

public final class BlogScrollListener extends RecyclerView.OnScrollListener {
    public final CommonBlogFragment fragment;

    public BlogScrollListener(CommonBlogFragment commonBlogFragment) {
        this.fragment = commonBlogFragment;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        CommonBlogFragment commonBlogFragment = this.fragment;
        // Skips loading while a load is running or after the last page.
        if (commonBlogFragment.isLoading || !commonBlogFragment.hasNext) {
            return;
        }
        // canScrollVertically(1) stays true while content remains below, so loading waits for the
        // bottom edge.
        if (recyclerView.canScrollVertically(1)) {
            return;
        }
        commonBlogFragment.loadMore();
    }

}

/*
 * Pages the product list on a downward scroll. While a load is showing, further scrolls are
 * ignored. The fragment's progress bar and hasNextPage together decide whether another page is
 * requested. The request then goes to a search, a category or the full catalogue.
 */
package listener;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrito.base.activity.ProductListActivity;
import com.belrito.base.service.ProductCallback;
import com.belrito.base.service.ProductService;
import com.belrito.theme3.fragment.Theme3CategoryFragment;

/** Loads the next page of the category screen's products when the list is scrolled near its end. */
public class ScrollListener extends RecyclerView.OnScrollListener {
    public final Theme3CategoryFragment fragment;

    public ScrollListener(Theme3CategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        GridLayoutManager layoutManager = fragment.getGridLayoutManager();
        View progress = fragment.getProgressBar();
        // Returns early on an upward or idle scroll (dy <= 0), while the progress bar shows, when
        // hasNextPage is null or false, and before the end. With 20 items, loading starts once the
        // last visible index reaches 18.
        if (dy <= 0 || layoutManager == null || progress == null || progress.getVisibility() == View.VISIBLE
                || !Boolean.TRUE.equals(fragment.hasNextPage)
                || layoutManager.findLastVisibleItemPosition() < layoutManager.getItemCount() - 2) {
            return;
        }
        // The bar is shown before the request so that the next scroll event finds it visible and
        // starts no second load.
        progress.setVisibility(View.VISIBLE);
        fragment.pageIndex++;
        Activity activity = fragment.getActivity();
        // A search source comes first. Otherwise a non-empty categoryId loads that collection, and
        // anything else loads all products, each with the current sort.
        if ("SEARCH".equals(fragment.getFromSource())) {
            ((ProductListActivity) activity).searchProducts(fragment.pageIndex, fragment.pageNo, fragment.sortKey,
                    new ProductCallback(fragment, 10));
        } else if (!TextUtils.isEmpty(fragment.categoryId)) {
            ProductService.getProductsByCategory(activity, fragment.pageNo, fragment.categoryId,
                    new ProductCallback(fragment, 10), fragment.sortKey, null, fragment.filterParams);
        } else {
            ProductService.getAllProducts(activity, fragment.pageNo, fragment.sortKey, new ProductCallback(fragment, 10), null);
        }
    }
}

package listener;

import android.view.View;

import com.belrito.base.model.SearchParams;
import com.belrito.base.util.SearchParamsListener;
import com.belrito.theme3.fragment.Theme3CategoryFragment;

/**
 * A sort option picked on the sort sheet or the quick-sort bar: the list is sorted that way from
 * its first page, the sheet closes, and quick sort waits until the page is in.
 */
public class SortListener implements SearchParamsListener {
    public final Theme3CategoryFragment host;

    public SortListener(Theme3CategoryFragment host) {
        this.host = host;
    }

    @Override
    public void onSearchParams(SearchParams params) {
        host.sortKey = params;
        // The new sort key is stored and marked loaded before anything reloads.
        host.setSortKeyLoaded(true);
        if (host.getQuickSortView() != null) {
            host.getQuickSortView().setSortEnable(false);
        }
        if (host.getSortByListLy() != null && host.getSortByListLy().getVisibility() == View.VISIBLE) {
            host.hideSortView();
        }
        // The reset comes last, after the sort key is set and the sheet is hidden, so the first
        // page loads in the new order.
        host.resetProductList();
    }
}

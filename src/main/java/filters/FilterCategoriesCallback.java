package filters;

import com.belrito.base.fragment.filters.FilterCategoriesFragment;

/** The filter list's answer goes back to its fragment. */
public class FilterCategoriesCallback {
    public final FilterCategoriesFragment fragment;

    public FilterCategoriesCallback(FilterCategoriesFragment fragment) {
        this.fragment = fragment;
    }
}

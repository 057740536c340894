package filters;

import com.belrito.base.fragment.filters.FilterHierarchyTypeFragment;

/** A filter's values answer goes back to its fragment. */
public class FilterHierarchyCallback {
    public final FilterHierarchyTypeFragment fragment;

    public FilterHierarchyCallback(FilterHierarchyTypeFragment fragment) {
        this.fragment = fragment;
    }
}

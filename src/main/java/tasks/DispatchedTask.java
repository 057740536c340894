package tasks;

import com.belrito.base.model.SearchParams;
import com.belrito.theme3.fragment.Theme3CategoryFragment;

import app.integration.BranchJsonConfig;
import listener.SortListener;

/** Kind 7: a sort option picked on the category screen's sort sheet, applied on its main thread. */
public class DispatchedTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object value;

    public DispatchedTask(int kind, Object target, Object value) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public void run() {
        // run never reads kind. target must be a BranchJsonConfig whose mRoot is a
        // Theme3CategoryFragment, and value must be a SearchParams.
        new SortListener((Theme3CategoryFragment) ((BranchJsonConfig) target).mRoot).onSearchParams((SearchParams) value);
    }
}

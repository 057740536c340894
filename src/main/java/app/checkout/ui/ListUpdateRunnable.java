/*
 * Runs one of two unrelated updates over a shared set of fields, with the constructor fixing the
 * mode. Mode 0 applies a fetched product page to a category list fragment. It re-enables quick
 * sort, can clear the list, appends the page, and stores the cursor and next-page flag. Mode 1
 * passes the stored database, old and new work specs, list, id, tag set and flag to
 * WorkerUpdater.c.
 */
package app.checkout.ui;

import android.text.TextUtils;
import android.view.View;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkerUpdater;
import androidx.work.impl.model.WorkSpec;

import com.belrito.base.fragment.BaseListFragment;
import com.belrito.theme3.fragment.Theme3CategoryFragment;
import listener.SortListener;

import java.util.List;
import java.util.Set;

public final class ListUpdateRunnable implements Runnable {
    public final int mode;
    public final Object owner;
    public final Object first;
    public final Object second;
    public final List items;
    public final String text;
    public final Object extra;
    public final boolean flag;

    /**
     * Mode 1 constructor, which keeps the argument order of WorkerUpdater.c with the id stored in
     * text and the tags in extra.
     */
    public ListUpdateRunnable(WorkDatabase workDatabase, WorkSpec oldWorkSpec, WorkSpec newWorkSpec, List list, String id, Set tags, boolean flag) {
        this.mode = 1;
        this.owner = workDatabase;
        this.first = oldWorkSpec;
        this.second = newWorkSpec;
        this.items = list;
        this.text = id;
        this.extra = tags;
        this.flag = flag;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                List list = this.items;
                Object sortListener = this.first;
                BaseListFragment baseListFragment = (BaseListFragment) this.owner;
                baseListFragment.getClass();
                Object hasNextPage = this.second;
                Object progressView = this.extra;
                // Sort is re-enabled even for a null page, before the null check returns.
                if (sortListener != null) {
                    ((SortListener) sortListener).host.getQuickSortView().setSortEnable(true);
                }
                if (list == null) {
                    return;
                }
                // Any exception below ends the run silently, and steps already done stay done.
                try {
                    baseListFragment.hasNextPage = (Boolean) hasNextPage;
                    ((View) progressView).setVisibility(View.GONE);
                    // With reset set, old items are cleared and the list scrolls to the top before
                    // the page is appended, so the page replaces the list instead of extending it.
                    if (this.flag) {
                        baseListFragment.itemListAdapter.items.clear();
                        baseListFragment.itemListAdapter.notifyDataSetChanged();
                        baseListFragment.recyclerView.scrollToPosition(0);
                    }
                    baseListFragment.itemListAdapter.items.addAll(list);
                    baseListFragment.itemListAdapter.notifyDataSetChanged();
                    baseListFragment.pageNo = this.text;
                    // Example: the cursor "3" sets pageIndex to 3, while a cursor such as "abc"
                    // leaves the previous index.
                    if (TextUtils.isDigitsOnly(baseListFragment.pageNo)) {
                        baseListFragment.pageIndex = Integer.parseInt(baseListFragment.pageNo);
                    }
                    baseListFragment.itemListAdapter.notifyDataSetChanged();
                    return;
                } catch (Exception ignored) {
                    return;
                }
            default:
                WorkerUpdater.c((WorkDatabase) this.owner, (WorkSpec) this.first, (WorkSpec) this.second, this.items, this.text, (Set) this.extra, this.flag);
                return;
        }
    }

    /**
     * Mode 0 constructor: sortListener may be null, hasNextPage is unboxed into the fragment's
     * field, the view is the progress view to hide, and the cursor becomes pageNo.
     */
    public ListUpdateRunnable(Theme3CategoryFragment theme3CategoryFragment, SortListener sortListener, List list, Boolean hasNextPage, View view, boolean reset, String cursor) {
        this.mode = 0;
        this.owner = theme3CategoryFragment;
        this.first = sortListener;
        this.items = list;
        this.second = hasNextPage;
        this.extra = view;
        this.flag = reset;
        this.text = cursor;
    }
}

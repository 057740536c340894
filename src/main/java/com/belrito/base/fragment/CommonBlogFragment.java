package com.belrito.base.fragment;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;

/** A blog's posts, page by page. */
public class CommonBlogFragment extends BaseFragment {
    public RecyclerView recyclerView;
    public RecyclerView.Adapter blogAdapter;
    public final ArrayList blogList = new ArrayList();
    public View emptyView;
    public String blogHandle;
    public String cursor;
    public boolean hasNext;
    public boolean isRefresh;
    public boolean isLoading;
    public boolean isLastPage;
    public boolean isPaginated;

    public void loadMore() {
    }
}

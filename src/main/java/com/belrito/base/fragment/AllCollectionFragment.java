package com.belrito.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrito.R;
import com.belrito.base.adapter.AllCollectionsAdapter;
import com.belrito.base.service.ProductService;

import java.util.ArrayList;

import app.tasks.SwitchClickListener;
import app.tasks2.ResultCallback;

/**
 * The base of the all-collections screens: the store's collections a page at a time (the page
 * asked for last, from 0), with the loading view shown while one loads and a search button. Each
 * style names its list's columns, adapter, page callback and paging and search kinds.
 */
public abstract class AllCollectionFragment extends BaseFragment {
    public View progressBar;
    public int page;
    public String categoryId;
    /** The collection whose sub-collections are shown, or null for all of them. */
    public String collectionId;
    public String title;
    public LoadListener listener;
    public RecyclerView recyclerView;
    public AllCollectionsAdapter adapter;
    /** The rows on screen, the rows loaded and the first row on screen, as the last scroll saw them. */
    public int visibleItemCount;
    public int totalItemCount;
    public int firstVisibleItem;

    /** Told once the first page is in. */
    public interface LoadListener {
        void onLoaded();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_all_collection, container, false);
        // Missing arguments read as an empty bundle, so the ids and title stay null.
        Bundle arguments = getArguments() == null ? new Bundle() : getArguments();
        categoryId = arguments.getString("categoryId");
        collectionId = arguments.getString("collectionId");
        title = arguments.getString("menuName");
        progressBar = view.findViewById(R.id.progressBar);
        recyclerView = view.findViewById(R.id.recyclerView);
        // columns() is read once, when the view is made.
        recyclerView.setLayoutManager(new GridLayoutManager(getSafeContext(), columns()));
        adapter = createAdapter();
        // The adapter is tied to this fragment before the first page is asked for.
        adapter.fragment = this;
        recyclerView.setAdapter(adapter);
        RecyclerView.OnScrollListener scrollListener = createScrollListener();
        if (scrollListener != null) {
            recyclerView.addOnScrollListener(scrollListener);
        }
        View searchButton = view.findViewById(R.id.searchTv);
        // A negative kind hides the button. Styles that override searchKind show it.
        if (searchKind() < 0) {
            searchButton.setVisibility(View.GONE);
        } else {
            searchButton.setOnClickListener(new SwitchClickListener(this, searchKind()));
        }
        // The first load asks for page 0, since page starts at 0.
        loadPage();
        return view;
    }

    /** The next page of collections, for the adapter. */
    public void loadMore(AllCollectionsAdapter adapter) {
        // page counts pages asked for. After the first loadMore it is 1, whatever the first load
        // returned.
        page++;
        loadPage();
    }

    private void loadPage() {
        // Nothing here hides the loading view again; the page callback gets the list and adapter.
        progressBar.setVisibility(View.VISIBLE);
        ArrayList<Object> collections = new ArrayList<>();
        // Each load fills a fresh list. The same list goes to the service and to the callback,
        // which gets the adapter and the style's kind too.
        ProductService.loadCollectionPage(page, collections, new ResultCallback(this, collections, adapter, pageKind()));
    }

    /** The ResultCallback kind that hands a page to this style. */
    protected abstract int pageKind();

    /** The SwitchClickListener kind of the search button, or -1 for none. */
    protected int searchKind() {
        return -1;
    }

    protected int columns() {
        return 1;
    }

    protected abstract AllCollectionsAdapter createAdapter();

    /** What loads the next page when the list is scrolled to its end, or null when the style shows one page. */
    protected RecyclerView.OnScrollListener createScrollListener() {
        return null;
    }
}

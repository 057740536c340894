package com.belrito.base.fragment;

import android.view.View;

/** The base of the all-collections screens: their loading view, the page shown and who waits for the first one. */
public class AllCollectionFragment extends BaseFragment {
    public View loadingView;
    public int page;
    public String categoryId;
    /** The collection whose sub-collections are shown, or null for all of them. */
    public String collectionId;
    public String title;
    public LoadListener listener;

    /** Told once the first page is in. */
    public interface LoadListener {
        void onLoaded();
    }
}

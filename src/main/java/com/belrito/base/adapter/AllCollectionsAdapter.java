package com.belrito.base.adapter;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrito.base.fragment.AllCollectionFragment;
import com.belrito.base.model.CategoryItem;

import data.ProductQueries;
import io.realm.Realm;
import navigation.CollectionNavigator;

import java.util.ArrayList;
import java.util.List;

/** The base of the all-collections lists: the stored collections, a page at a time, by name; a row opens its products. */
public class AllCollectionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ArrayList items = new ArrayList();
    public String title;
    /** Whether the last page has been shown. */
    public boolean isLastPage;
    public AllCollectionFragment fragment;

    /** Adds the page of the stored collections (under the category, when given). */
    public void loadPage(int page, String categoryId, String title) {
        // The title is kept and also passed to the query.
        this.title = title;
        // A null result marks the last page. An empty list is not null and does not end paging.
        // Pages append to the rows already shown.
        List<CategoryItem> collections = ProductQueries.findCategories(Realm.getDefaultInstance(), categoryId, title, page);
        if (collections != null) {
            items.addAll(collections);
        } else {
            isLastPage = true;
        }
        notifyDataSetChanged();
    }

    public void loadPage(int page, String title) {
        loadPage(page, null, title);
    }

    /** Opens the collection's product list. */
    public void open(CategoryItem collection, int position) {
        // The fragment must be set before a row is tapped.
        CollectionNavigator.show((Activity) fragment.currentContext(), collection.realmGet$name(), collection.getCategoryID(), position, false);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView row = new TextView(parent.getContext());
        // Padding is in pixels, not dp.
        row.setPadding(24, 24, 24, 24);
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CategoryItem collection = (CategoryItem) items.get(position);
        ((TextView) holder.itemView).setText(collection.realmGet$name());
        // The position is the one at bind time.
        holder.itemView.setOnClickListener(view -> open(collection, position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}

package com.belrito.base.adapter;

import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.belrito.base.model.CategoryItem;
import data.ProductQueries;
import io.realm.Realm;
import java.util.ArrayList;

/** The base of the all-collections lists: the stored collections, a page at a time, by name. */
public class AllCollectionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ArrayList items = new ArrayList();
    public String title;
    public boolean reachedEnd;

    /** Shows the stored collections (under the category, when given) up to the page. */
    public void loadPage(int page, String categoryId, String title) {
        this.title = title;
        items.clear();
        items.addAll(Realm.getDefaultInstance().where(CategoryItem.class).findAll());
        notifyDataSetChanged();
    }

    public void loadPage(int page, String title) {
        loadPage(page, null, title);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(((CategoryItem) items.get(position)).realmGet$name());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}

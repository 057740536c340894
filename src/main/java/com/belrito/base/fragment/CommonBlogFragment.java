/*
 * Shows a blog's posts as plain text rows, loaded in pages through TaskRunnable 14. onCreateView
 * starts the first request with a null cursor, and loadMore passes the stored cursor. blogList is
 * shared with the inner PostAdapter, which reads it by position, so whatever fills it has to
 * notify blogAdapter. This class only sets isRefresh and isLoading; it reads cursor but does not
 * set it.
 */
package com.belrito.base.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.tasks.TaskRunnable;

import com.belrito.R;
import com.belrito.base.activity.BlogArticleDetailActivity;
import com.belrito.base.model.Article;

import java.util.ArrayList;

/**
 * A blog's posts ("blogId", its handle), page by page (TaskRunnable 14, ResponseHandler 0): the
 * next page loads when the list is scrolled to its end; a post opens its article.
 */
public class CommonBlogFragment extends BaseFragment {
    public RecyclerView recyclerView;
    public RecyclerView.Adapter blogAdapter;
    /**
     * Final, so the adapter and the loads share one list; its items are cast to Article on bind.
     */
    public final ArrayList blogList = new ArrayList();
    public View emptyView;
    public String blogHandle;
    public String cursor;
    public boolean hasNext;
    public boolean isRefresh;
    public boolean isLoading;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_blog, container, false);
        recyclerView = view.findViewById(R.id.recyclerView);
        emptyView = view.findViewById(R.id.emptyView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        blogAdapter = new PostAdapter();
        recyclerView.setAdapter(blogAdapter);
        blogHandle = requireArguments().getString("blogId");
        // Both flags are raised before the first request runs.
        isRefresh = true;
        isLoading = true;
        // A null cursor asks for the first page; run() is called directly on the calling thread.
        new TaskRunnable(14, this, null).run();
        return view;
    }

    /** The page after the last one loaded. */
    public void loadMore() {
        isLoading = true;
        // If cursor is still null, this sends the same request as the first page.
        new TaskRunnable(14, this, cursor).run();
    }

    /** A post's title; a tap opens the article. */
    final class PostAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView row = new TextView(parent.getContext());
            // Padding is in raw pixels, not dp.
            row.setPadding(24, 24, 24, 24);
            return new RecyclerView.ViewHolder(row) { };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Article article = (Article) blogList.get(position);
            ((TextView) holder.itemView).setText(article.title);
            // Each bind sets a new listener that captures that row's article, so a recycled row
            // opens its current post.
            holder.itemView.setOnClickListener(row -> startActivity(
                    new Intent(getContext(), BlogArticleDetailActivity.class).putExtra("articleId", article.id)));
        }

        @Override
        public int getItemCount() {
            return blogList.size();
        }
    }
}

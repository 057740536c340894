/*
 * Lists the sort options as text rows and keeps the option in use in selected. A tap stores the
 * option, redraws every row so the bold moves, then passes the option to the listener. An option
 * counts as in use by its sortKey and reverse fields, not by identity, so an equal SearchParams
 * built elsewhere is still shown bold.
 */
package com.belrito.base.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrito.base.model.SearchParams;
import com.belrito.base.util.SearchParamsListener;

import java.util.List;

/** The sort sheet's options, the one in use in bold; a tap picks an option and tells the listener. */
public class CommonSortListAdapter extends RecyclerView.Adapter<CommonSortListAdapter.SortHolder> {
    public final Context context;
    public SearchParams selected;
    public final List sortList;
    public final SearchParamsListener listener;

    public CommonSortListAdapter(Context context, SearchParams selected, List sortList, SearchParamsListener listener) {
        this.context = context;
        this.selected = selected;
        this.sortList = sortList;
        this.listener = listener;
    }

    @Override
    public SortHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        // Turns 16 dp into pixels: at density 2.0 that is 32 px at the sides and 16 px at the top
        // and bottom, and at 1.5 it is 24 and 12.
        int padding = Math.round(16 * parent.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding / 2, padding, padding / 2);
        return new SortHolder(view);
    }

    @Override
    public void onBindViewHolder(SortHolder holder, int position) {
        SearchParams params = (SearchParams) sortList.get(position);
        holder.text.setText(params.title);
        // A null typeface gives the default family in the chosen style, and NORMAL is set again on
        // each bind so that recycled rows lose any old bold.
        holder.text.setTypeface(null, isSelected(params) ? Typeface.BOLD : Typeface.NORMAL);
        holder.text.setOnClickListener(view -> {
            // selected changes before the redraw so that the rebinding rows compare against the
            // new option, and the listener hears of it last.
            selected = params;
            notifyDataSetChanged();
            listener.onSearchParams(params);
        });
    }

    private boolean isSelected(SearchParams params) {
        // With nothing selected no row is bold; otherwise both the key and the direction must
        // match, so the same key sorted the other way is another option.
        return selected != null && selected.sortKey == params.sortKey && selected.reverse == params.reverse;
    }

    @Override
    public int getItemCount() {
        // A null list shows as an empty sheet.
        return sortList == null ? 0 : sortList.size();
    }

    public static class SortHolder extends RecyclerView.ViewHolder {
        public final TextView text;

        public SortHolder(TextView view) {
            super(view);
            text = view;
        }
    }
}

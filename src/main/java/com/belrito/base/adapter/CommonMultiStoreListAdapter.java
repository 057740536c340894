package com.belrito.base.adapter;

import android.graphics.Typeface;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrito.base.activity.CommonChooseLanguageAndCurrencyActivity;

import java.util.HashMap;
import java.util.List;

/**
 * The stores (or languages and currencies) to pick from, each a map of its fields ("code",
 * "name"), and the code of the one picked (shown bold). A tap hands the row to the chooser.
 */
public class CommonMultiStoreListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<HashMap<String, String>> storeList;
    /**
     * Compared with each row's "code" by equals, so it must hold a String equal to that code for
     * the row to show bold. When it is null, no row is bold.
     */
    public Object selection;
    public CommonChooseLanguageAndCurrencyActivity chooser;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView row = new TextView(parent.getContext());
        // These paddings are raw pixels, not scaled by screen density.
        row.setPadding(40, 30, 40, 30);
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HashMap<String, String> row = storeList.get(position);
        TextView text = (TextView) holder.itemView;
        text.setText(row.get("name"));
        // Every row needs a "code" entry; a row without one throws here.
        text.setTypeface(Typeface.DEFAULT, row.get("code").equals(selection) ? Typeface.BOLD : Typeface.NORMAL);
        text.setOnClickListener(v -> chooser.pick(row));
    }

    @Override
    public int getItemCount() {
        // The list shows empty until storeList is set.
        return storeList == null ? 0 : storeList.size();
    }
}

/*
 * Stand-in for a RecyclerView skeleton-screen library's screen (not served), under its R8 name:
 * show() puts placeholder rows in the list, hide() gives the list its real adapter back.
 */
package e0;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class d {
    private final c builder;

    public d(c builder) {
        this.builder = builder;
    }

    public void show() {
        builder.recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View row = LayoutInflater.from(parent.getContext()).inflate(builder.c, parent, false);
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return builder.itemCount;
            }
        });
    }

    public void hide() {
        builder.recyclerView.setAdapter(builder.a);
    }
}

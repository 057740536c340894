package app.tasks2;

import androidx.recyclerview.widget.RecyclerView;

/** A list of items redrawn once its data changed (DispatchRunnable kind 7 posts the redraw). */
public abstract class ItemListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
}

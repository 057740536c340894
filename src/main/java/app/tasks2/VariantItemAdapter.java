package app.tasks2;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belrito.base.adapter.VariantAdapter;
import com.belrito.base.model.VariantOption;

/** The values of one option of the variant picker; a tap picks or drops a value (ClickHandler 3). */
public abstract class VariantItemAdapter extends RecyclerView.Adapter<VariantItemAdapter.VariantItemHolder> {
    public final Context context;
    public final VariantAdapter variantAdapter;

    protected VariantItemAdapter(Context context, VariantAdapter variantAdapter) {
        this.context = context;
        this.variantAdapter = variantAdapter;
    }

    /** Picks or drops the option, with its value. */
    public void setSelected(VariantOption option, boolean selected) {
        if (selected) {
            variantAdapter.selectedOptions.add(option);
            variantAdapter.selectedValues.add(option.getValue());
        } else {
            variantAdapter.selectedOptions.remove(option);
            variantAdapter.selectedValues.remove(option.getValue());
        }
    }

    /** Draws the values again, as picked now. */
    public void refresh() {
        notifyDataSetChanged();
    }

    public static class VariantItemHolder extends RecyclerView.ViewHolder {
        public final View variantView;

        public VariantItemHolder(View itemView) {
            super(itemView);
            variantView = itemView;
        }
    }
}

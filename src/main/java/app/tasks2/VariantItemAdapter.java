/*
 * Adapter for the values of one variant option in a picker. The constructor splits the type's
 * comma-separated values into VariantOption rows and registers itself in the shared
 * VariantAdapter's rows. The picks live in the VariantAdapter's selectedOptions and
 * selectedValues, which all rows share. setSelected changes these picks and refresh posts a redraw
 * of every other row. Binding fades a value unless some available variant has it and passes the
 * VariantAdapter's match check.
 */
package app.tasks2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.belrito.R;
import com.belrito.base.adapter.VariantAdapter;
import com.belrito.base.model.ProductMedia;
import com.belrito.base.model.ProductVariant;
import com.belrito.base.model.VariantOption;
import com.belrito.base.view.BelritoTextView;

import app.listener.ClickHandler;
import app.listener.VariantType2Binder;
import app.tasks.DispatchRunnable;

import java.util.ArrayList;
import java.util.List;

/**
 * The values of one option of the variant picker; a tap picks or drops a value (ClickHandler 3), its
 * info opens the sheet of the variant with it (ClickHandler 0). A value no available variant has
 * with the other picks is shown faded.
 */
public class VariantItemAdapter extends RecyclerView.Adapter<VariantItemAdapter.VariantItemHolder> {
    public final Context context;
    public final VariantAdapter variantAdapter;
    public final VariantType2Binder binder;
    public final String type;
    public final List<VariantOption> options = new ArrayList<>();

    public VariantItemAdapter(Context context, VariantAdapter variantAdapter, ProductMedia variantType, VariantType2Binder binder) {
        this.context = context;
        this.variantAdapter = variantAdapter;
        this.binder = binder;
        this.type = variantType.getKey();
        // For example, a type value of "S,M,L" gives three options named with this type's key, in
        // that order.
        for (String value : variantType.getValue().split(",")) {
            VariantOption option = new VariantOption();
            option.name = type;
            option.value = value;
            options.add(option);
        }
        // Registering here lets refresh on other rows find this adapter; building a second adapter
        // adds another entry.
        variantAdapter.rows.add(this);
    }

    /** Picks or drops the option, with its value. */
    public void setSelected(VariantOption option, boolean selected) {
        if (selected) {
            // The option and its value are added or removed together so the two collections stay
            // in step.
            variantAdapter.selectedOptions.add(option);
            variantAdapter.selectedValues.add(option.getValue());
        } else {
            variantAdapter.selectedOptions.remove(option);
            variantAdapter.selectedValues.remove(option.getValue());
        }
    }

    /** The other variant types' values are drawn again (DispatchRunnable 10), as available with the picks now. */
    public void refresh() {
        Handler main = new Handler(Looper.getMainLooper());
        // Each redraw is posted to the main looper, so it runs after the current tap has been
        // handled, with one DispatchRunnable for each other row.
        for (VariantItemAdapter row : variantAdapter.rows) {
            if (row != this) {
                main.post(new DispatchRunnable(row, 10));
            }
        }
    }

    @Override
    public VariantItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VariantItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_variant_value, parent, false));
    }

    @Override
    public void onBindViewHolder(VariantItemHolder holder, int position) {
        VariantOption option = options.get(position);
        // Availability is OR-ed over every option of every variant. For example, if the only
        // available variant is M/Red and it passes matches for this type, then M shows at full
        // alpha and S shows at 0.4.
        boolean available = false;
        for (ProductVariant variant : variantAdapter.product.getVariants()) {
            for (VariantOption value : variant.getSelectedOptions()) {
                available |= variant.available && value.getName().equals(type) && value.getValue().equals(option.getValue())
                        && variantAdapter.matches(variant, type);
            }
        }
        holder.valueText.setText(option.getValue());
        // contains is checked against the option objects this adapter built, which are the same
        // objects that setSelected receives through the click handler.
        holder.valueText.setSelected(variantAdapter.selectedOptions.contains(option));
        holder.variantView.setAlpha(available ? 1f : 0.4f);
        holder.variantView.setOnClickListener(new ClickHandler(this, option, holder, 3));
        // A one-value ProductMedia (this type and this value) is built on each bind so that the
        // info sheet opens for the variant with this value.
        ProductMedia media = new ProductMedia();
        media.setKey(type);
        media.setValue(option.getValue());
        holder.infoText.setOnClickListener(new ClickHandler(binder, media, holder.infoText, 0));
    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    public static class VariantItemHolder extends RecyclerView.ViewHolder {
        public final View variantView;
        public final BelritoTextView valueText;
        public final BelritoTextView infoText;

        public VariantItemHolder(View itemView) {
            super(itemView);
            variantView = itemView;
            valueText = itemView.findViewById(R.id.variantValueTv);
            infoText = itemView.findViewById(R.id.variantInfoTv);
        }
    }
}

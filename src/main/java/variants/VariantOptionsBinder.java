/*
 * Fills one variant type's row on the product page, then attaches the row. run builds an
 * OptionAdapter from the type's key and its comma-separated values, and adds the row view to the
 * variants layout. The adapter draws one text button per value, and it reads and writes the pick
 * through the shared VariantController, so every row sees the same selectedOptions map. Tapping a
 * value records it and redraws the whole row, so the previous pick loses its highlight.
 */
package variants;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrito.base.model.ProductMedia;
import com.belrito.base.util.AppUtils;

import common.VariantController;

/**
 * Fills a variant type's row of the product page (kind 1): one option button per value, the
 * picked one in the theme colour; the row then joins the variant area.
 */
public final class VariantOptionsBinder implements Runnable {
    public final RecyclerView recyclerView;
    public final VariantController controller;
    public final ProductMedia variantType;
    public final LinearLayout variantsLayout;
    public final LinearLayout itemView;
    public final int kind;

    public VariantOptionsBinder(RecyclerView recyclerView, VariantController controller, ProductMedia variantType,
                                LinearLayout variantsLayout, LinearLayout itemView, int kind) {
        this.recyclerView = recyclerView;
        this.controller = controller;
        this.variantType = variantType;
        this.variantsLayout = variantsLayout;
        this.itemView = itemView;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Values are split on commas without trimming: "S,M,L" gives three buttons, "S, M" gives
        // "S" and " M", and an empty value still gives one empty button.
        recyclerView.setAdapter(new OptionAdapter(controller, variantType.getKey(), variantType.getValue().split(",")));
        // The row joins the variant area only after its adapter is set, so it never shows up
        // empty.
        variantsLayout.addView(itemView);
    }

    static final class OptionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        final VariantController controller;
        final String type;
        final String[] values;

        OptionAdapter(VariantController controller, String type, String[] values) {
            this.controller = controller;
            this.type = type;
            this.values = values;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // A plain TextView built in code serves as the option button; no layout is inflated.
            TextView option = new TextView(parent.getContext());
            int padding = AppUtils.dpToPx(10, parent.getContext());
            // The padding is 10 dp on the sides and half that on top and bottom, halved in pixels
            // by integer division.
            option.setPadding(padding, padding / 2, padding, padding / 2);
            // An empty anonymous subclass is used because RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(option) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            TextView option = (TextView) holder.itemView;
            String value = values[position];
            // When this type has no pick yet, get returns null and equals is false, so every
            // button draws unpicked.
            boolean picked = value.equals(controller.selectedOptions.get(type));
            option.setText(value);
            option.setSelected(picked);
            option.setBackgroundColor(picked ? AppUtils.getThemeColor() : Color.WHITE);
            option.setTextColor(picked ? AppUtils.getButtonTextColor() : Color.DKGRAY);
            option.setOnClickListener(v -> {
                controller.selectOption(type, value);
                // Every value is rebound, not just the tapped one, because the old pick must be
                // redrawn white as well.
                notifyDataSetChanged();
            });
        }

        @Override
        public int getItemCount() {
            // One button per split value, including an empty one.
            return values.length;
        }
    }
}

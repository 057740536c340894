package common;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.belrito.R;
import com.belrito.base.activity.BaseProductDetailActivity;
import com.belrito.base.model.Product;
import com.belrito.base.model.ProductMedia;
import com.belrito.base.model.ProductVariant;
import com.belrito.base.model.VariantOption;
import com.belrito.base.util.AppUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import events.VariantPickedEvent;
import events.VariantSelectedEvent;

/**
 * The product page's variant picker: the option picked for each variant type, the variant they
 * name, and that variant's price, stock and add-to-cart state in the page's views.
 */
public class VariantController {
    public final Context context;
    public final Product product;
    public TextView addToCartButton;
    public TextView salePriceView;
    public TextView unitPriceView;
    public TextView priceView;
    public TextView quantityTextView;
    public ImageView quantityIcon;
    public TextView vendorView;
    /** Whether some variant has a SKU: the stock row then names the picked variant's SKU. */
    public boolean hasSku;
    public ViewGroup stockLayout;
    /** "type1" for a row of options per variant type. */
    public String selectorType;
    /** The value picked for each variant type, by the type's name. */
    public final Map<String, String> selectedOptions = new HashMap<>();

    public VariantController(Context context, Product product) {
        this.context = context;
        this.product = product;
    }

    /** The variant whose options are all picked, the only one of a simple product, or null. */
    public ProductVariant getSelectedVariant() {
        if (AppUtils.isSimpleProduct(product)) {
            // A simple product must have at least one variant. The first one is returned without
            // any pick.
            return product.getVariants().get(0);
        }
        for (ProductVariant variant : product.getVariants()) {
            // A variant with no options never matches, because matches starts false and the loop
            // never runs.
            boolean matches = !variant.getSelectedOptions().isEmpty();
            for (VariantOption option : variant.getSelectedOptions()) {
                // Every option must equal the pick for its type. A type not yet picked reads null
                // and fails the match.
                matches &= option.getValue().equals(selectedOptions.get(option.getName()));
            }
            if (matches) {
                // The first matching variant in list order wins.
                return variant;
            }
        }
        return null;
    }

    /**
     * Picks the value of a variant type, or takes it back when it was the one picked. Options that
     * match no variant of the product page's copy ask whether to load it again.
     */
    public void selectOption(String type, String value) {
        // Picking the current value again clears the type, so a second tap on the same option
        // toggles it off.
        if (value == null || value.equals(selectedOptions.get(type))) {
            selectedOptions.remove(type);
            EventBus.getDefault().post(new VariantSelectedEvent());
        } else {
            selectedOptions.put(type, value);
            // The event carries the variant after this pick, or null when none matches yet.
            EventBus.getDefault().post(new VariantPickedEvent(getSelectedVariant()));
            // The question comes only when every type has a pick (the picks equal the media count)
            // and the page is a BaseProductDetailActivity.
            if (getSelectedVariant() == null && selectedOptions.size() == product.getMedia().size()
                    && context instanceof BaseProductDetailActivity) {
                for (int index = 0; index < product.getMedia().size(); index++) {
                    // The index passed is the place of the type just picked in the media list.
                    if (type.equals(product.getMedia().get(index).getKey())) {
                        ((BaseProductDetailActivity) context).confirmMissingVariant(this, index, value);
                    }
                }
            }
        }
        // This runs on both paths, so clearing a pick hides the stock row again.
        updateStock();
    }

    /** The picked variant's prices and stock; the stock row is hidden until a variant is picked. */
    public void updateStock() {
        if (vendorView != null) {
            vendorView.setText(product.getVendor());
        }
        if (unitPriceView != null) {
            // The unit price is always hidden here.
            unitPriceView.setVisibility(View.GONE);
        }
        ProductVariant variant = getSelectedVariant();
        // Without a full pick, the prices keep what they showed before. Only the stock row hides.
        if (variant == null) {
            if (stockLayout != null) {
                stockLayout.setVisibility(View.GONE);
            }
            return;
        }
        if (salePriceView != null && variant.getPrice() != null) {
            salePriceView.setText(AppUtils.formatPrice(variant.getPrice(), variant.getCurrency()));
        }
        if (priceView != null) {
            Double compareAt = variant.getCompareAtPriceAmount();
            // The old price shows only when compare-at is strictly above the price. For example,
            // 50 against 40 shows 50, while 40 against 40 hides it.
            boolean discounted = compareAt != null && variant.getPrice() != null && compareAt > variant.getPrice();
            priceView.setVisibility(discounted ? View.VISIBLE : View.GONE);
            if (discounted) {
                priceView.setText(AppUtils.formatPrice(compareAt, variant.getCurrency()));
            }
        }
        if (addToCartButton != null) {
            // A variant that is not available disables add to cart.
            addToCartButton.setEnabled(variant.available);
        }
        if (stockLayout != null) {
            stockLayout.setVisibility(View.VISIBLE);
        }
        if (quantityTextView != null) {
            String stock = variant.available
                    ? context.getString(R.string.product_stock_available, variant.getQuantityAvailable())
                    : context.getString(R.string.product_stock_sold_out);
            // The SKU is added only when some variant has one and this variant's SKU is not empty.
            if (hasSku && !TextUtils.isEmpty(variant.getSku())) {
                stock += " · " + context.getString(R.string.product_stock_sku, variant.getSku());
            }
            quantityTextView.setText(stock);
        }
    }

    /** One drop-down of values per variant type, under its name. */
    public void bindDropdownVariants(ViewGroup root) {
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        for (ProductMedia type : product.getMedia()) {
            TextView title = new TextView(context);
            title.setText(type.getKey());
            list.addView(title);
            List<String> values = new ArrayList<>();
            // Entry 0 is the prompt, so list positions match the spinner's and real values start
            // at 1.
            values.add(context.getString(R.string.product_variant_choose));
            // Values are split on commas with spaces kept as given. For example, "S,M,L" gives S,
            // M and L.
            for (String value : type.getValue().split(",")) {
                values.add(value);
            }
            Spinner spinner = new Spinner(context, Spinner.MODE_DROPDOWN);
            spinner.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, values));
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    String value = position == 0 ? null : values.get(position);
                    // Choosing the prompt only clears a type that was already picked. The
                    // spinner's own first call at position 0 therefore changes nothing.
                    if (value != null || selectedOptions.containsKey(type.getKey())) {
                        selectOption(type.getKey(), value);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
            list.addView(spinner);
        }
        root.addView(list);
        // This runs once after all rows exist, so the views match the picks before any choice.
        updateStock();
    }
}

/*
 * Shows one variant's details in a dialog, from values handed to the constructor and read once in
 * onCreateView. The title, a price formatted with the variant's currency, and a stock line with an
 * optional SKU are written into the inflated layout. The close button gets a SwitchClickListener
 * bound to this sheet. With a null variant, only the title is set, from the media's value.
 */
package com.belrito.base.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.callback.VariantInfoCallback;
import app.listener.VariantType2Binder;
import app.tasks.SwitchClickListener;

import com.belrito.R;
import com.belrito.base.model.ProductMedia;
import com.belrito.base.model.ProductVariant;
import com.belrito.base.util.AppUtils;

import java.util.List;

/**
 * The sheet with a variant's details, opened from the variant picker's info button (ClickHandler 0):
 * its title, price, stock and SKU; close (SwitchClickListener 13).
 */
public class VariantType2InfoBottomSheetFragment extends DialogFragment {
    public final VariantInfoCallback callback;
    /**
     * Null is allowed; then the price and stock views keep whatever the layout inflates them with.
     */
    public final ProductVariant variant;
    public final ProductMedia media;
    public final List<ProductVariant> variants;
    public final VariantType2Binder binder;

    public VariantType2InfoBottomSheetFragment(VariantInfoCallback callback, ProductVariant variant, ProductMedia media,
            List<ProductVariant> variants, VariantType2Binder binder) {
        this.callback = callback;
        this.variant = variant;
        this.media = media;
        this.variants = variants;
        this.binder = binder;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_variant_info, container, false);
        view.findViewById(R.id.closeButton).setOnClickListener(new SwitchClickListener(this, 13));
        // No variant has the value: the sheet names the value alone.
        ((TextView) view.findViewById(R.id.variantTitleTv)).setText(variant == null ? media.getValue() : variant.getTitle());
        if (variant != null) {
            ((TextView) view.findViewById(R.id.priceTv)).setText(AppUtils.formatPrice(variant.getPrice(), variant.getCurrency()));
            // available picks the text: the available string formatted with
            // getQuantityAvailable(), or the sold-out string without a number.
            String stock = variant.available ? getString(R.string.product_stock_available, variant.getQuantityAvailable())
                    : getString(R.string.product_stock_sold_out);
            // TextUtils.isEmpty treats both null and "" as no SKU. For example, an available
            // variant with quantity 3 and SKU "AB-1" gets the available text for 3, then " · ",
            // then the SKU string with "AB-1".
            if (!TextUtils.isEmpty(variant.getSku())) {
                stock += " · " + getString(R.string.product_stock_sku, variant.getSku());
            }
            ((TextView) view.findViewById(R.id.variantQuantityTv)).setText(stock);
        }
        return view;
    }
}

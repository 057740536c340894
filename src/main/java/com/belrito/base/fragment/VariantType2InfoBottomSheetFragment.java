package com.belrito.base.fragment;

import androidx.fragment.app.DialogFragment;

import app.callback.VariantInfoCallback;
import app.listener.VariantType2Binder;

import com.belrito.base.model.ProductMedia;
import com.belrito.base.model.ProductVariant;

import java.util.List;

/** The sheet with a variant's details, opened from the variant picker's info button (ClickHandler 0). */
public class VariantType2InfoBottomSheetFragment extends DialogFragment {
    public final VariantInfoCallback callback;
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
}

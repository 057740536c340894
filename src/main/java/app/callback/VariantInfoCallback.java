package app.callback;

import app.listener.VariantType2Binder;

import com.belrito.base.model.ProductMedia;
import com.belrito.base.view.BelritoTextView;

/** Told when the variant info sheet of a media value closes (kind 9: the value's label is kept). */
public final class VariantInfoCallback {
    /**
     * All five values are fixed at construction and kept as given; this class itself acts on none
     * of them.
     */
    public final VariantType2Binder binder;
    public final boolean selected;
    public final BelritoTextView label;
    public final ProductMedia media;
    public final int kind;

    public VariantInfoCallback(VariantType2Binder binder, boolean selected, BelritoTextView label, ProductMedia media, int kind) {
        this.binder = binder;
        this.selected = selected;
        this.label = label;
        this.media = media;
        this.kind = kind;
    }
}

/*
 * Builds a dialog for one product, fixed at construction. onCreateView fills the name and image,
 * then adds one horizontal row of values for each entry of product.getMedia(). Every row's adapter
 * gets the same VariantAdapter and VariantType2Binder. The add-to-cart button asks that shared
 * VariantAdapter for the chosen variant: with none, highlightView is made opaque and a
 * DispatchRunnable runs; otherwise one unit is sent to BasketService with a QuickAddCallback on
 * this fragment. addToCart reads fields that onCreateView sets, so it depends on the view having
 * been created.
 */
package com.belrito.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrito.R;
import com.belrito.base.adapter.VariantAdapter;
import com.belrito.base.model.Media;
import com.belrito.base.model.Product;
import com.belrito.base.model.ProductMedia;
import com.belrito.base.model.ProductVariant;
import com.belrito.base.service.BasketService;
import com.bumptech.glide.Glide;

import app.checkout.ui.QuickAddCallback;
import app.listener.ClickHandler;
import app.listener.VariantType2Binder;
import app.tasks.DispatchRunnable;
import app.tasks2.VariantItemAdapter;
import io.realm.RealmList;

/**
 * The sheet that adds a product to the basket from a list: its photo (a tap opens the photos,
 * ClickHandler 4), a row of values a variant type, and add to cart, which adds the picked variant
 * (QuickAddCallback) or, with a value missing, highlights the rows (DispatchRunnable 12).
 */
public class QuickAddToCartBottomSheetFragment extends DialogFragment {
    public final Product product;
    /**
     * Set in onCreateView; addToCart raises its alpha to 1 when no variant is chosen.
     */
    public View highlightView;
    /**
     * The selection state shared by every value row; its rows and selectedImage also decide
     * whether the product image is tappable.
     */
    public VariantAdapter variantAdapter;

    public QuickAddToCartBottomSheetFragment(Product product) {
        this.product = product;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_quick_add, container, false);
        highlightView = view.findViewById(R.id.highlightView);
        ((TextView) view.findViewById(R.id.product_name)).setText(product.getName());
        variantAdapter = new VariantAdapter(product);
        // The product's media is copied into a new list, which feeds both the first selected image
        // and the image's click handler.
        RealmList<Media> mediaList = new RealmList<>();
        mediaList.addAll(product.getMediaList());
        // With no media this stays null, and the image tap listener below is never set.
        variantAdapter.selectedImage = mediaList.isEmpty() ? null : mediaList.get(0);
        VariantType2Binder binder = new VariantType2Binder(requireActivity(), product.getVariants());
        LinearLayout rows = view.findViewById(R.id.variant_layout);
        // One row per ProductMedia entry, labelled with its key; an empty list leaves the variant
        // layout with no rows.
        for (ProductMedia variantType : product.getMedia()) {
            // Inflated with attachToRoot false so the row gets the parent's layout params, then
            // added explicitly below.
            View row = inflater.inflate(R.layout.item_variant_type_1, rows, false);
            ((TextView) row.findViewById(R.id.variantTypeTv)).setText(variantType.getKey());
            RecyclerView values = row.findViewById(R.id.variantInfoRv);
            values.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false));
            values.setAdapter(new VariantItemAdapter(requireActivity(), variantAdapter, variantType, binder));
            rows.addView(row);
        }
        ImageView image = view.findViewById(R.id.productImage);
        // Glide.with(this) ties the image request to this fragment's lifecycle.
        Glide.with(this).load(product.getImageUrl()).into(image);
        // Both checks are needed: rows.get(0) would throw on an empty list, and without an image
        // there is nothing to open.
        if (variantAdapter.selectedImage != null && !variantAdapter.rows.isEmpty()) {
            image.setOnClickListener(new ClickHandler(variantAdapter.rows.get(0), mediaList, new int[1], 4));
        }
        view.findViewById(R.id.addtoCart).setOnClickListener(v -> addToCart());
        return view;
    }

    void addToCart() {
        ProductVariant variant = variantAdapter.getSelectedVariant();
        // A null here means the picks so far do not match a full variant, so nothing goes to the
        // basket.
        if (variant == null) {
            highlightView.setAlpha(1f);
            new DispatchRunnable(new QuickAddCallback(this), 12).run();
            return;
        }
        // Adds exactly one unit of the chosen variant, identified by its id.
        BasketService.addToCart(new QuickAddCallback(this), variant.getId(), 1);
    }
}

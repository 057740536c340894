package com.belrito.base.adapter;

import com.belrito.base.model.Media;
import com.belrito.base.model.Product;
import com.belrito.base.model.VariantOption;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

/** The variant picker's state: the product, the options picked and their values, the media shown. */
public class VariantAdapter {
    public final Product product;
    public final List<VariantOption> selectedOptions = new ArrayList<>();
    public final List<String> selectedValues = new ArrayList<>();
    public RealmList selectedMedia = new RealmList<>();
    public Media selectedImage;

    public VariantAdapter(Product product) {
        this.product = product;
    }
}

package fragments;

import com.belrito.base.util.ModelConverter;

import querybuilder.UserModel;

/** The fields the app reads of a product (kind 14), written into a Product selection. */
public final class ProductFieldsFragment {
    public final int kind;

    public ProductFieldsFragment(int kind) {
        this.kind = kind;
    }

    public void buildProductQuery(UserModel fields) {
        String selection = ModelConverter.PRODUCT_FIELDS;
        // Appends the selection without its first and last characters; a selection shorter than
        // two characters throws IndexOutOfBoundsException.
        fields.builder.append(selection, 1, selection.length() - 1);
    }
}

package com.belrito.base.activity;

import android.content.Intent;
import android.net.Uri;

import com.belrito.base.model.Product;

/** The base of the product detail screens. */
public class BaseProductDetailActivity extends BelritoBaseActivity {
    /** The request code the detail screen starts the basket with. */
    public static int requestCode = 700;

    /** Opens the product in a product screen like this one. */
    public void openProduct(Product product) {
        Intent intent = new Intent(this, getClass());
        intent.putExtra("productId", product.getId());
        startActivity(intent);
    }

    /** Opens a link that the app does not show itself. */
    public void handleUrl(Uri uri) {
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }
}

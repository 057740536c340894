/*
 * Overrides the row action: a collection row opens AllCollectionType2SubFragment for that
 * collection in the activity's container instead of its product list. It passes "ALL_COLLECTION"
 * where the theme menu passes its back-stack name.
 */
package com.belrito.base.adapter;

import android.os.Bundle;

import com.belrito.R;
import com.belrito.base.activity.BelritoBaseActivity;
import com.belrito.base.fragment.AllCollectionType2SubFragment;
import com.belrito.base.model.CategoryItem;

/** All collections, layout 2: a row opens the collections under it. */
public class AllCollectionsType2Adapter extends AllCollectionsAdapter {
    @Override
    public void open(CategoryItem collection, int position) {
        Bundle arguments = new Bundle();
        // The same id goes in under both "collectionId" and "categoryId", so the sub-screen can
        // read either key.
        arguments.putString("collectionId", collection.getCategoryID());
        arguments.putString("categoryId", collection.getCategoryID());
        arguments.putString("menuName", collection.realmGet$name());
        AllCollectionType2SubFragment sub = new AllCollectionType2SubFragment();
        sub.setArguments(arguments);
        BelritoBaseActivity activity = (BelritoBaseActivity) fragment.requireActivity();
        activity.replaceFragment(R.id.container, activity, sub, "ALL_COLLECTION", (short) 0);
    }
}

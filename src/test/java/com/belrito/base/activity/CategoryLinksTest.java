package com.belrito.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.belrito.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import com.belrito.StoreTest;

/** A store link to a collection opens the category screen with the collection's products. */
public class CategoryLinksTest extends StoreTest {

    @Test
    public void aCollectionLinkOfTheSizeGuideOpensTheCategoryScreenWithItsProducts() throws Exception {
        SizeGuideActivity guide = SizeGuideActivityTest.sizeGuide(server.url() + "/pages/size-guide");
        assertTrue(SizeGuideActivityTest.follow(guide, "/collections/shoes"));
        Intent opened = shadowOf(guide).getNextStartedActivity();
        assertEquals(CommonCategoryActivity.class.getName(), opened.getComponent().getClassName());

        // The link names no title: the screen shows the collection's name once the store has told it.
        CommonCategoryActivity category = Robolectric.buildActivity(CommonCategoryActivity.class, opened).setup().get();
        waitFor(() -> "Shoes".contentEquals(category.titleView.getText()));
        RecyclerView grid = category.findViewById(R.id.recyclerView);
        waitFor(() -> grid.getAdapter().getItemCount() == 2);
    }
}

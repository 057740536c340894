package com.belrito.theme3;

import static com.belrito.theme3.Theme3ScreensTest.launch;
import static com.belrito.theme3.Theme3ScreensTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.belrito.R;
import com.belrito.base.activity.CommonCategoryActivity;
import com.belrito.base.activity.CommonFiltersActivity;
import com.belrito.base.fragment.AllCollectionType3Fragment;
import com.belrito.base.fragment.GroupShowcaseFragment;
import com.belrito.theme3.activity.Theme3MainActivity;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

import com.belrito.StoreTest;

/** The all-collections row, the product grid's filters and a group of showcases, from the launcher. */
public class CollectionScreensTest extends StoreTest {

    static Fragment shown(androidx.fragment.app.FragmentActivity screen) {
        return screen.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** The row of the list showing the text, after laying the list out in a short window. */
    static View rowOf(RecyclerView list, String text) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 400);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((TextView) list.getChildAt(i)).getText().toString().equals(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(text);
    }

    @Test
    public void theAllCollectionsRowListsThePagesOfCollectionsAndACollectionOpensItsProducts() throws Exception {
        Theme3MainActivity main = launch();
        main.listView.performItemClick(null, row(main, "Collections"), 0);
        waitFor(() -> shown(main) instanceof AllCollectionType3Fragment);
        AllCollectionType3Fragment collections = (AllCollectionType3Fragment) shown(main);
        // The shop names layout 3; pages are the store's list size (12), the next one comes on scroll.
        waitFor(() -> collections.adapter.getItemCount() == 12);
        rowOf(collections.recyclerView, "Shirts");
        collections.recyclerView.scrollBy(0, 5000);
        waitFor(() -> collections.adapter.getItemCount() == 13);
        collections.recyclerView.scrollToPosition(0);

        rowOf(collections.recyclerView, "Shirts").performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals("gid://shopify/Collection/502", opened.getStringExtra("categoryId"));
        CommonCategoryActivity category = Robolectric.buildActivity(CommonCategoryActivity.class, opened).setup().get();
        assertEquals("Shirts", category.titleView.getText().toString());
        RecyclerView grid = category.findViewById(R.id.recyclerView);
        waitFor(() -> grid.getAdapter().getItemCount() == 3);
        category.findViewById(R.id.backButton).performClick();
        assertTrue(category.isFinishing());
    }
}

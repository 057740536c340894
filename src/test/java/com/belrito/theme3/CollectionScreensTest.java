/*
 * Drives the theme 3 launcher through three paths against the local store: the all-collections
 * list, a collection's product grid with its filters screen, and a menu row that opens a group of
 * showcases. Robolectric records activities started by intent instead of launching them, so each
 * test reads the next started intent from the shadow and builds that activity itself. waitFor
 * polls conditions that depend on asynchronous loads. rowOf gives a RecyclerView a fixed size so
 * that it binds its children. After each test all stored collections are deleted, because paging
 * through the list stores more of them.
 */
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
import com.belrito.base.model.CategoryItem;
import com.belrito.theme3.activity.Theme3MainActivity;
import com.google.android.material.tabs.TabLayout;

import io.realm.Realm;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

import com.belrito.StoreTest;

/** The all-collections row, the product grid's filters and a group of showcases, from the launcher. */
public class CollectionScreensTest extends StoreTest {

    @After
    public void forgetThePagedCollections() {
        // The start-up stores the menu's collections only; the list's pages stored the others.
        Realm realm = Realm.getDefaultInstance();
        // Runs after each test; Realm requires deletes to happen inside a write transaction.
        realm.beginTransaction();
        realm.delete(CategoryItem.class);
        realm.commitTransaction();
    }

    /**
     * The fragment currently in the container, which shows which screen a menu row opened.
     */
    static Fragment shown(androidx.fragment.app.FragmentActivity screen) {
        return screen.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** The row of the list showing the text, after laying the list out in a short window. */
    static View rowOf(RecyclerView list, String text) {
        // Measuring and laying the list out at 1000 by 400 px makes it bind only the rows that fit
        // that height. Text further down is not found until the list is scrolled. Every child is
        // cast to TextView, and an unmatched text throws an AssertionError naming it.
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
        // The row position comes from the menu item's index; the clicked view argument is null.
        main.listView.performItemClick(null, row(main, "Collections"), 0);
        waitFor(() -> shown(main) instanceof AllCollectionType3Fragment);
        AllCollectionType3Fragment collections = (AllCollectionType3Fragment) shown(main);
        // The shop names layout 3; pages are the store's list size (12), the next one comes on scroll.
        waitFor(() -> collections.adapter.getItemCount() == 12);
        // Shirts must be among the rows that fit the short window.
        rowOf(collections.recyclerView, "Shirts");
        // Scrolling far past the end loads the next page. The count goes from 12 to 13, so the
        // second page holds one collection.
        collections.recyclerView.scrollBy(0, 5000);
        waitFor(() -> collections.adapter.getItemCount() == 13);
        // Returns to the top so that Shirts is laid out again before it is clicked.
        collections.recyclerView.scrollToPosition(0);

        rowOf(collections.recyclerView, "Shirts").performClick();
        // The click starts CommonCategoryActivity with the collection id as its categoryId extra.
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals("gid://shopify/Collection/502", opened.getStringExtra("categoryId"));
        CommonCategoryActivity category = Robolectric.buildActivity(CommonCategoryActivity.class, opened).setup().get();
        assertEquals("Shirts", category.titleView.getText().toString());
        RecyclerView grid = category.findViewById(R.id.recyclerView);
        // The Shirts collection has three products.
        waitFor(() -> grid.getAdapter().getItemCount() == 3);
        category.findViewById(R.id.backButton).performClick();
        assertTrue(category.isFinishing());
    }

    @Test
    public void aFilterValuePickedOnTheFiltersScreenNarrowsTheProductGrid() throws Exception {
        Theme3MainActivity main = launch();
        main.listView.performItemClick(null, row(main, "Shop"), 0);
        main.listView.performItemClick(null, row(main, "Shirts"), 0);
        // The grid opens as a fragment inside main, not as a new activity, so the test waits for
        // its view to appear.
        waitFor(() -> main.findViewById(R.id.recyclerView) != null);
        RecyclerView grid = main.findViewById(R.id.recyclerView);
        waitFor(() -> grid.getAdapter().getItemCount() == 3);
        TextView filterButton = main.findViewById(R.id.filterTv);
        assertEquals(View.VISIBLE, filterButton.getVisibility());
        filterButton.performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals("gid://shopify/Collection/502", opened.getStringExtra("categoryId"));

        CommonFiltersActivity filters = Robolectric.buildActivity(CommonFiltersActivity.class, opened).setup().get();
        RecyclerView filterList = filters.findViewById(R.id.recyclerView);
        // The filters screen lists three filter groups for this collection.
        waitFor(() -> filterList.getAdapter().getItemCount() == 3);
        rowOf(filterList, "Brand").performClick();
        // Tapping a group replaces the screen's RecyclerView with a new one holding that group's
        // values, so the wait watches the view reference change.
        waitFor(() -> filters.findViewById(R.id.recyclerView) != filterList);
        RecyclerView brands = filters.findViewById(R.id.recyclerView);
        // A value's label is its name with the product count in parentheses.
        rowOf(brands, "Northway (1)").performClick();
        // With Northway picked, only its products count: the other brand's value is gone.
        waitFor(() -> !filters.isLoading && brands.getAdapter().getItemCount() == 1);
        // The picked value is shown with a check mark in front.
        rowOf(brands, "✓ Northway (1)");
        // The selected filters are keyed by a JSON string naming the filter and its value.
        assertEquals(List.of("{\"productVendor\":\"Northway\"}"), new java.util.ArrayList<>(filters.selectedFilters.keySet()));
        filters.findViewById(R.id.doneButton).performClick();
        assertTrue(filters.isFinishing());

        // Hands the filters screen's result back to main as if that screen had returned, which is
        // expected to narrow the grid.
        shadowOf(main).receiveResult(opened, Activity.RESULT_OK, shadowOf(filters).getResultIntent());
        waitFor(() -> grid.getAdapter().getItemCount() == 1);
        assertEquals("Denim Overshirt", ((TextView) rowOf(grid, "Denim Overshirt")).getText().toString());
        // The button's label counts the picked filters.
        assertEquals("Filter (1)", filterButton.getText().toString());
    }

    @Test
    public void aMenuRowNamingAGroupOfShowcasesShowsTheirTabs() throws Exception {
        Theme3MainActivity main = launch();
        // The Styles row opens a GroupShowcaseFragment with one tab per showcase.
        main.listView.performItemClick(null, row(main, "Styles"), 0);
        waitFor(() -> shown(main) instanceof GroupShowcaseFragment);
        GroupShowcaseFragment group = (GroupShowcaseFragment) shown(main);
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        assertEquals(2, tabs.getTabCount());
        assertEquals("Home", tabs.getTabAt(0).getText().toString());
        assertEquals("Sale", tabs.getTabAt(1).getText().toString());
        // Tapping the second tab moves the pager to page 1.
        tabs.getTabAt(1).view.performClick();
        assertEquals(1, group.getViewPager().getCurrentItem());
    }
}

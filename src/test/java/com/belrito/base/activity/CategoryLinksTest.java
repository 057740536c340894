/*
 * Drives two store links to collections and checks that each starts CommonCategoryActivity: one is
 * followed from the size guide page and one is tapped in a showcase page's web view. Each category
 * screen is then built from the started intent and polled until its title shows; for the shoes
 * link, the test also waits until the product grid is filled. After each test, every stored
 * collection is deleted so the next test starts without the one a link fetched.
 */
package com.belrito.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.belrito.R;
import com.belrito.base.model.CategoryItem;
import com.belrito.theme3.ShowcaseScreensTest;
import com.belrito.theme3.activity.Theme3MainActivity;

import io.realm.Realm;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

import com.belrito.StoreTest;

/** A store link to a collection, stored or not, opens the category screen with the collection's products. */
public class CategoryLinksTest extends StoreTest {

    @After
    public void forgetTheFetchedCollection() {
        // The start-up stores the menu's collections only; a link stored the one it asked for.
        Realm realm = Realm.getDefaultInstance();
        // Realm writes must sit inside a transaction, and delete(CategoryItem.class) removes every
        // row of that class, the menu's collections included, not only the fetched one.
        realm.beginTransaction();
        realm.delete(CategoryItem.class);
        realm.commitTransaction();
    }

    @Test
    public void aCollectionLinkOfTheSizeGuideOpensTheCategoryScreenWithItsProducts() throws Exception {
        SizeGuideActivity guide = SizeGuideActivityTest.sizeGuide(server.url() + "/pages/size-guide");
        // The size guide helper must report the link as handled before the started intent is taken
        // off the shadow's queue.
        assertTrue(SizeGuideActivityTest.follow(guide, "/collections/shoes"));
        Intent opened = shadowOf(guide).getNextStartedActivity();
        assertEquals(CommonCategoryActivity.class.getName(), opened.getComponent().getClassName());

        // The link names no title: the screen shows the collection's name once the store has told it.
        CommonCategoryActivity category = Robolectric.buildActivity(CommonCategoryActivity.class, opened).setup().get();
        // The title comes from the store asynchronously, so it is polled; contentEquals compares
        // the CharSequence from getText without converting it.
        waitFor(() -> "Shoes".contentEquals(category.titleView.getText()));
        RecyclerView grid = category.findViewById(R.id.recyclerView);
        // The grid is filled by a later fetch, so the adapter count is polled until it reaches the
        // two products expected for this collection.
        waitFor(() -> grid.getAdapter().getItemCount() == 2);
    }

    @Test
    public void aShowcasePagesLinkToACollectionTheAppHasNotStoredOpensItsCategoryScreen() throws Exception {
        // The showcase helper gets an empty list, and its Lookbook row starts a
        // CommonShowcaseUrlActivity, built here from the main screen's started intent.
        Theme3MainActivity main = ShowcaseScreensTest.showcase(new java.util.ArrayList<>());
        ShowcaseScreensTest.row(main, "Lookbook").performClick();
        CommonShowcaseUrlActivity page = Robolectric.buildActivity(CommonShowcaseUrlActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // The link is a full https store address rather than a path, yet it still has to resolve
        // to the in-app category screen.
        assertTrue(StoreLinksTest.tap(page.webView, "https://belrito-demo.myshopify.com/collections/outerwear"));
        Intent[] opened = new Intent[1];
        // The one-element array lets the lambda keep the intent it peeks; peek leaves the intent
        // queued, and polling is needed because it is started only after an asynchronous step.
        waitFor(() -> (opened[0] = shadowOf(page).peekNextStartedActivity()) != null);
        assertEquals(CommonCategoryActivity.class.getName(), opened[0].getComponent().getClassName());
        CommonCategoryActivity category = Robolectric.buildActivity(CommonCategoryActivity.class, opened[0]).setup().get();
        waitFor(() -> "Outerwear".contentEquals(category.titleView.getText()));
    }
}

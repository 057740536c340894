/*
 * Drives the theme 3 launcher, a collection's product grid and the product page against the local
 * store, and provides helpers the other theme 3 tests import. launch builds the main activity and
 * waits for its menu adapter. row returns a menu item's index for performItemClick. names lays out
 * a RecyclerView and reads its rows' texts, and text reads a TextView by id. The tests go from
 * menu to grid to product page and cart, and also cover event bus redraws, the social bar, back
 * navigation, an empty collection and an unknown product.
 */
package com.belrito.theme3;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrito.BelritoApplication;
import com.belrito.R;
import com.belrito.base.model.MenuItem;
import com.belrito.base.util.AppUtils;
import com.belrito.theme3.activity.Theme3MainActivity;
import com.belrito.theme3.activity.Theme3ProductDetailActivity;
import com.belrito.theme3.fragment.Theme3CategoryFragment;

import app.cart.CartLineItem;
import events.TitleChangeEvent;
import listevent.AdapterEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;

import com.belrito.StoreTest;

/** The launcher, the product grid and the product page against the local store, as the app joins them. */
public class Theme3ScreensTest extends StoreTest {

    /**
     * Waiting for the menu adapter lets callers click menu rows as soon as this returns.
     */
    public static Theme3MainActivity launch() throws InterruptedException {
        Theme3MainActivity main = Robolectric.buildActivity(Theme3MainActivity.class).setup().get();
        waitFor(() -> main.menuAdapter != null);
        return main;
    }

    /**
     * Returns the index of the first menu item with that name, which the tests pass as the list
     * position. An unknown name throws an AssertionError.
     */
    public static int row(Theme3MainActivity main, String name) {
        for (int i = 0; i < main.menuItems.size(); i++) {
            if (name.equals(((MenuItem) main.menuItems.get(i)).realmGet$name())) {
                return i;
            }
        }
        throw new AssertionError(name);
    }

    /**
     * Lays the list out at 1000 by 2000 px, taller than rowOf's window, so all rows of these short
     * lists are bound. Only laid-out children are read, each as a TextView.
     */
    static List<String> names(RecyclerView grid) {
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 2000);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            names.add(((TextView) grid.getChildAt(i)).getText().toString());
        }
        return names;
    }

    static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void menuOpensACategoryGridWhoseProductPageAddsThePickedVariantToTheCart() throws Exception {
        Theme3MainActivity main = launch();
        // The first row, the store's showcase, opens at start and shows the logo for a title.
        assertEquals(View.GONE, main.titleView.getVisibility());
        assertEquals(View.VISIBLE, main.companyIv.getVisibility());
        main.listView.performItemClick(null, row(main, "Shop"), 0);
        // Tapping Shop expands its group m2, which makes the Shirts row clickable.
        assertTrue(main.menuAdapter.expandedGroups.contains("m2"));

        main.listView.performItemClick(null, row(main, "Shirts"), 0);
        waitFor(() -> main.findViewById(R.id.recyclerView) != null);
        assertEquals("Shirts", main.titleView.getText().toString());
        RecyclerView grid = main.findViewById(R.id.recyclerView);
        // The Shirts collection has three products.
        waitFor(() -> grid.getAdapter().getItemCount() == 3);
        assertEquals(List.of("Classic White Tee", "Striped Linen Shirt", "Denim Overshirt"), names(grid));
        // A collection grid shows the search and sort header, unlike search results.
        assertEquals(View.VISIBLE, main.findViewById(R.id.headerLy).getVisibility());

        grid.getChildAt(0).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        Theme3ProductDetailActivity page = Robolectric.buildActivity(Theme3ProductDetailActivity.class, opened).setup().get();
        // The variant list appears only once the product has loaded.
        waitFor(() -> page.findViewById(R.id.variantInfoRv) != null);
        assertEquals("Classic White Tee", text(page, R.id.product_name));
        assertEquals("$19.90", text(page, R.id.salePrice));
        RecyclerView options = page.findViewById(R.id.variantInfoRv);
        assertEquals(List.of("S", "M", "L"), names(options));

        // With no size picked nothing is added; the picked size is.
        page.findViewById(R.id.addtoCart).performClick();
        // Waiting until the button is enabled again means the first attempt has finished, and the
        // cart must still be empty.
        waitFor(() -> page.findViewById(R.id.addtoCart).isEnabled());
        assertTrue(BelritoApplication.getCartLines().isEmpty());
        // Child 1 is size M; picking it leaves the sale price unchanged.
        options.getChildAt(1).performClick();
        assertEquals("$19.90", text(page, R.id.salePrice));
        page.findViewById(R.id.addtoCart).performClick();
        waitFor(() -> !BelritoApplication.getCartLines().isEmpty());
        CartLineItem line = (CartLineItem) BelritoApplication.getCartLines().get(0);
        // The line holds the variant ending 100102, the one picked, with a quantity of one.
        assertEquals("gid://shopify/ProductVariant/100102", ((graphql.ResponseNode) line.getMerchandise()).getId().toString());
        assertEquals(1, line.getQuantity());
    }

    @Test
    public void anAdapterEventRedrawsTheGridsProducts() throws Exception {
        Theme3MainActivity main = launch();
        main.listView.performItemClick(null, row(main, "Shop"), 0);
        main.listView.performItemClick(null, row(main, "Shirts"), 0);
        waitFor(() -> main.findViewById(R.id.recyclerView) != null);
        RecyclerView grid = main.findViewById(R.id.recyclerView);
        waitFor(() -> grid.getAdapter().getItemCount() == 3);
        // Holds the item count of the last range-change notification.
        int[] redrawn = new int[1];
        grid.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                redrawn[0] = itemCount;
            }
        });
        // The count is asserted without idling the looper, so the grid's redraw has to happen
        // during the post.
        EventBus.getDefault().post(new AdapterEvent());
        // All three products are redrawn.
        assertEquals(3, redrawn[0]);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aFirstMenuRowWithoutAColourStillShowsTheCurrencyLabel() throws Exception {
        // Takes the first menu entry from the store's initial data and blanks its colour, then
        // reloads so the launcher sees the blank value.
        Map<String, Object> home = ((List<Map<String, Object>>) ((Map<String, Object>) server.store.backend.get("initialData")).get("menu")).get(0);
        home.put("color", "");
        try {
            load();
            Theme3MainActivity main = launch();
            assertTrue(text(main, R.id.currencyTv).contains("USD"));
        } finally {
            // Puts the first menu entry's colour back for the other tests.
            home.put("color", "#222222");
        }
    }

    @Test
    public void theSocialBarShowsTheStoresAccountsAndATapOpensTheAccountsPage() throws Exception {
        Theme3MainActivity main = launch();
        // The bar's two labels name the store's accounts.
        assertEquals("INSTAGRAM", text(main, R.id.primarySocialTv));
        assertEquals("FACEBOOK", text(main, R.id.secondarySocialTv));
        main.findViewById(R.id.secondarySocialTv).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        // The tap opens the account's page with an ACTION_VIEW intent.
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://facebook.belrito.example/belrito", opened.getDataString());
    }

    @Test
    public void backPopsTheTitleOfAScreenOpenedOverTheMenusAndLeavesTheAppAtTheFirst() throws Exception {
        Theme3MainActivity main = launch();
        main.listView.performItemClick(null, row(main, "Shop"), 0);
        main.listView.performItemClick(null, row(main, "Shoes"), 0);
        // Waits until the Shoes grid's title is shown.
        waitFor(() -> "Shoes".equals(main.titleView.getText().toString()));

        // A showcase opens a collection over the current screen with its title.
        EventBus.getDefault().post(new TitleChangeEvent("Accessories"));
        // The title event comes before the fragment replacement, so the new screen shows the
        // posted title.
        Bundle arguments = new Bundle();
        arguments.putString("from", "SHOWCASE");
        arguments.putString("categoryId", "gid://shopify/Collection/504");
        // Idling lets the fragment transaction, tagged "showcase", complete before the title is
        // read.
        main.replaceFragment(R.id.container, main, AppUtils.createFragment("category", true, arguments), "showcase", (short) 0);
        shadowOf(getMainLooper()).idle();
        assertEquals("Accessories", main.titleView.getText().toString());
        // A screen opened over the menu screens shows the back button.
        assertEquals(View.VISIBLE, main.backButton.getVisibility());

        // Back pops the showcase screen, restoring the Shoes title and the menu button.
        main.backButton.performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("Shoes", main.titleView.getText().toString());
        assertEquals(View.VISIBLE, main.menuButton.getVisibility());
        assertFalse(main.isFinishing());
        // With no screen left to pop, back finishes the activity.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void aCollectionWithoutProductsShowsTheEmptyState() throws Exception {
        Theme3MainActivity main = launch();
        Bundle arguments = new Bundle();
        arguments.putString("from", "CATEGORY");
        // The test expects collection 599 to have no products.
        arguments.putString("categoryId", "gid://shopify/Collection/599");
        Theme3CategoryFragment grid = (Theme3CategoryFragment) AppUtils.createFragment("category", true, arguments);
        main.replaceFragment(R.id.container, main, grid, null, (short) 0);
        // The empty layout exists only once the fragment's view is created, hence the null check
        // in the wait.
        waitFor(() -> grid.getNoProductLayout() != null && grid.getNoProductLayout().getVisibility() == View.VISIBLE);
        assertEquals(0, grid.itemListAdapter.getItemCount());
    }

    @Test
    public void anUnknownProductClosesTheProductPage() {
        Intent intent = new Intent(BelritoApplication.instance, Theme3ProductDetailActivity.class);
        intent.putExtra("productId", "gid://shopify/Product/9999");
        // Only create runs and nothing waits. The page must finish during create when the product
        // is not found, leaving product null.
        Theme3ProductDetailActivity page = Robolectric.buildActivity(Theme3ProductDetailActivity.class, intent).create().get();
        assertTrue(page.isFinishing());
        assertNull(page.product);
    }
}

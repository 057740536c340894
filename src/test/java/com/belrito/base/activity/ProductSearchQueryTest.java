/*
 * Runs ProductService.searchProducts and the ProductSearchQuery page answer against a local
 * StoreServer, then reads the results back from Realm. One server is shared by the whole class,
 * and ServerSettings points requests at it. The first test sends a text query with a product-type
 * filter and a price sort, and checks the products, their order, the total and what is stored. The
 * second sends two page queries that share one counter and two flags, and checks that completion
 * fires once both have answered. Callbacks fill plain arrays, and await collects them.
 */
package com.belrito.base.activity;

import static com.belrito.base.service.StartupLoaderTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.constraintlayout.core.state.QueryArgument;

import com.belrito.BelritoApplication;
import com.belrito.base.model.Page;
import com.belrito.base.model.Product;
import com.belrito.base.model.SearchParams;
import com.belrito.base.model.ShopSettings;
import com.belrito.base.service.PageQueryCallback;
import com.belrito.base.service.ProductService;
import com.belrito.base.util.ActionCallback;
import com.belrito.base.util.ServerSettings;

import data.ProductQueries;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.jvm.internal.Ref;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import server.StoreServer;
import storefront.FilterInput;
import storefront.SortKey;

/** The search text ProductSearchQuery writes, and its page-answer role, against the local store. */
@RunWith(RobolectricTestRunner.class)
public class ProductSearchQueryTest {
    /**
     * Started before the first test and stopped after the last one.
     */
    private static StoreServer server;

    @BeforeClass
    public static void start() {
        server = StoreServer.start();
        // Has to run before any query so that requests go to the local server.
        ServerSettings.pointAt(server.url());
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    @Test
    public void aSearchWithAFilterBringsTheMatchingSampleProductsInPriceOrder() throws Exception {
        // Saves shop settings with id "1" before searching.
        ShopSettings settings = new ShopSettings();
        settings.id = "1";
        ProductQueries.saveSettings(settings);
        FilterInput shirts = new FilterInput();
        shirts.productType = "Shirts";
        ArrayList<FilterInput> filters = new ArrayList<>();
        filters.add(shirts);

        // Slot 0 takes the product list and slot 1 the total from the callback; await waits on
        // this array.
        Object[] page = new Object[2];
        // Sorted by price with the flag false and with no cursor for the first page, the cheaper
        // tee is expected before the linen shirt, and the total is 2.
        ProductService.searchProducts("summer", new SearchParams(SortKey.PRICE, false), null, filters,
                (products, nextPage, hasNextPage, productFilters, total) -> {
                    page[0] = products;
                    page[1] = total;
                });
        List<Product> found = (List<Product>) await(page)[0];
        assertEquals(2, page[1]);
        assertEquals("classic-white-tee", found.get(0).getHandle());
        assertEquals("striped-linen-shirt", found.get(1).getHandle());
        // The found product must also be stored, so findProduct loads it by id with its full name.
        assertEquals("Striped Linen Shirt", ProductQueries.findProduct(Realm.getDefaultInstance(), found.get(1).getId()).getName());
    }

    @Test
    public void tagPagesAreSavedAndTheLastAnswerCompletesThePagesEvenForAnUnknownHandle() throws Exception {
        // The screen only serves as the context the page answers are given.
        BaseProductDetailActivity screen = Robolectric.buildActivity(BaseProductDetailActivity.class).setup().get();
        // Both answers share one counter starting at 2, one count per handle, so completion is
        // expected from whichever answer arrives last.
        Ref.ObjectRef<AtomicInteger> pagesLeft = new Ref.ObjectRef<>();
        pagesLeft.element = new AtomicInteger(2);
        Ref.BooleanRef tagPagesDone = new Ref.BooleanRef();
        Ref.BooleanRef metafieldPagesDone = new Ref.BooleanRef();
        // Metafield pages are marked done in advance, so only the tag pages decide completion.
        metafieldPagesDone.element = true;
        Object[] complete = new Object[1];
        // A handle the store has a page for and one it has none for; both take the same path.
        for (String handle : new String[] {"size-guide", "no-such-page"}) {
            ProductSearchQuery answer = new ProductSearchQuery(screen, pagesLeft, tagPagesDone, metafieldPagesDone,
                    (ActionCallback) success -> complete[0] = success);
            BelritoApplication.instance.getGraphClient().queryGraph(ProductQueries.buildQuery(null, new QueryArgument(handle, 20)))
                    .enqueue(new PageQueryCallback(answer, 2));
        }
        assertEquals(true, await(complete)[0]);
        assertTrue(tagPagesDone.element);
        assertTrue(Realm.getDefaultInstance().where(Page.class).equalTo("handle", "size-guide").findFirst().getBody().length() > 0);
        // The unknown handle stores no Page row, yet still counts toward completion.
        assertNull(Realm.getDefaultInstance().where(Page.class).equalTo("handle", "no-such-page").findFirst());
    }
}

/*
 * Turns a search backend's JSON answer into app data. parseProducts maps each result object to a
 * Product, parsePagination and hasMoreResults decide whether another page exists, and parseFilters
 * collects the facet objects. Each method reads one of two key sets, so one parser serves both
 * response shapes. The methods share no state and can be called in any order.
 */
package search;

import com.belrito.base.model.Product;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Reads the answer of a search integration (Searchanise: items, totalItems, startIndex,
 * itemsPerPage, facets; Boost: products, total_product, filter.options) into products, paging and
 * filters.
 */
public final class SearchResponseParser {
    private SearchResponseParser() {
    }

    /** Whether another page follows the current one. */
    public static final class Pagination {
        public final boolean hasMore;

        Pagination(boolean hasMore) {
            this.hasMore = hasMore;
        }
    }

    public static ArrayList<Product> parseProducts(JSONObject json) {
        // "items" wins whenever the key exists; if its value is not an array the result is null,
        // with no fallback to "products".
        JSONArray items = json.has("items") ? json.optJSONArray("items") : json.optJSONArray("products");
        if (items == null) {
            // Returning null rather than an empty list tells the caller the answer had no product
            // array at all.
            return null;
        }
        ArrayList<Product> products = new ArrayList<>();
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.optJSONObject(i);
            Product product = new Product();
            // product_id is preferred over id, and the result is appended to the global-id prefix;
            // with neither key the prefix is followed by an empty string.
            product.id = "gid://shopify/Product/" + item.optString("product_id", item.optString("id"));
            product.name = item.optString("title");
            product.handle = item.optString("handle", null);
            product.vendor = item.optString("vendor", null);
            String price = item.optString("price", null);
            // The price arrives as text; an absent price stays null, while non-numeric text throws
            // NumberFormatException.
            product.price = price == null ? null : Double.valueOf(price);
            product.imageUrl = item.optString("image_link", item.optString("image", null));
            products.add(product);
        }
        return products;
    }

    public static Pagination parsePagination(JSONObject json, int page) {
        // total_product and limit are read first, with totalItems and itemsPerPage as fallbacks;
        // the total defaults to 0 and the page size to 1. With a page size of 24 and a total of
        // 50, page 2 gives 48 < 50 (more), and page 3 gives 72 (no more). The long cast keeps the
        // product from overflowing int.
        int total = json.optInt("total_product", json.optInt("totalItems"));
        int pageSize = json.optInt("limit", json.optInt("itemsPerPage", 1));
        return new Pagination((long) page * pageSize < total);
    }

    /** Searchanise's paging: items start at startIndex. */
    public static boolean hasMoreResults(JSONObject json) {
        // With startIndex 0, itemsPerPage 20 and totalItems 45, this gives 20 < 45, so there are
        // more results.
        return json.optInt("startIndex") + json.optInt("itemsPerPage") < json.optInt("totalItems");
    }

    public static ArrayList<JSONObject> parseFilters(JSONObject json) {
        // facets wins when present; otherwise filter.options is used, or null when there is no
        // filter object.
        JSONArray facets = json.has("facets") ? json.optJSONArray("facets")
                : json.optJSONObject("filter") == null ? null : json.optJSONObject("filter").optJSONArray("options");
        // Always returns a list, which is empty when neither source exists; an entry that is not
        // an object becomes a null element.
        ArrayList<JSONObject> filters = new ArrayList<>();
        for (int i = 0; facets != null && i < facets.length(); i++) {
            filters.add(facets.optJSONObject(i));
        }
        return filters;
    }
}

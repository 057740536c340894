package navigation;

import android.app.Activity;
import android.content.Intent;

import com.belrito.base.model.SearchParams;
import com.belrito.base.util.AppUtils;

import filtermodel.FilterGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import storefront.FilterInput;
import storefront.SortKey;

/** Opens a collection's product list. */
public final class CollectionNavigator {
    private CollectionNavigator() {
    }

    /** The category screen of the collection, under the title, scrolled to the position (from the loyalty page when fromLoyalty). */
    public static void show(Activity activity, String title, String collectionId, int position, boolean fromLoyalty) {
        Intent intent = new Intent(activity, AppUtils.getActivityClass("category", false));
        intent.putExtra("categoryId", collectionId);
        intent.putExtra("title", title);
        intent.putExtra("position", position);
        // "from" is set only for loyalty; otherwise the extra is absent, not empty.
        if (fromLoyalty) {
            intent.putExtra("from", "loyalty");
        }
        activity.startActivity(intent);
    }

    /** How many filter values are picked, over every filter (filter id to its picked values). */
    public static int countSelected(Map<?, ?> selectedFilters) {
        // selectedFilters must not be null.
        int count = 0;
        for (Object values : selectedFilters.values()) {
            // A collection counts its size and any other value counts as one. For example,
            // {color:[red,blue], size:M} gives 3.
            count += values instanceof Collection ? ((Collection<?>) values).size() : 1;
        }
        return count;
    }

    /** The rows of a filter's screen: its values, with the options the store gives for them. */
    public static ArrayList buildItems(FilterGroup filter, Map<?, ?> options, int selectedCount) {
        ArrayList items = new ArrayList();
        // A null filter gives an empty list.
        if (filter != null) {
            items.addAll(filter.values);
        }
        return items;
    }

    /** The filters of a product list's answer ({"filters":[{"id","label","values":[...]}]}). */
    public static ArrayList parseFilters(JSONObject json) {
        ArrayList filters = new ArrayList();
        // A null json, or one without a filters array, gives an empty list.
        JSONArray list = json == null ? null : json.optJSONArray("filters");
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject item = list.optJSONObject(i);
            FilterGroup filter = new FilterGroup();
            // A missing id or label takes optString's default instead of null.
            filter.id = item.optString("id");
            filter.title = item.optString("label");
            JSONArray values = item.optJSONArray("values");
            for (int j = 0; values != null && j < values.length(); j++) {
                // Values are kept as the raw JSON items opt returns, strings or objects alike.
                filter.values.add(values.opt(j));
            }
            filters.add(filter);
        }
        return filters;
    }

    /** The sort options a filters answer offers ({"sortList":[{"sortKey","reverse","title"}]}). */
    public static ArrayList<Object> buildSortList(String json) {
        ArrayList<Object> sortList = new ArrayList<>();
        JSONArray list = null;
        try {
            // Text that does not parse is treated as no sort options, not as an error.
            list = json == null ? null : new JSONObject(json).optJSONArray("sortList");
        } catch (JSONException ignored) {
            // no sort options
        }
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject item = list.optJSONObject(i);
            SearchParams params = new SearchParams(
                    SortKey.fromGraphQl(item.optString("sortKey")), item.optBoolean("reverse"));
            params.title = item.optString("title");
            sortList.add(params);
        }
        return sortList;
    }

    /** The Storefront filters of picked filter values, each its input as JSON ({"productType":"Shirts"} ...). */
    public static ArrayList<FilterInput> toFilterInputs(List<?> inputs) {
        ArrayList<FilterInput> filters = new ArrayList<>();
        // A null list is treated as empty.
        for (Object input : inputs == null ? Collections.emptyList() : inputs) {
            JSONObject json;
            try {
                // Each input is parsed from its string form; one that is not a JSON object is
                // skipped and the rest still convert.
                json = new JSONObject(String.valueOf(input));
            } catch (JSONException e) {
                continue;
            }
            FilterInput filter = new FilterInput();
            // available stays null unless the key is present, so an absent key stays distinct from
            // false.
            filter.available = json.has("available") ? json.optBoolean("available") : null;
            // The null default leaves an absent key null. For example, {"productType":"Shirts"}
            // sets productType to Shirts and leaves vendor and tag null.
            filter.productType = json.optString("productType", null);
            filter.productVendor = json.optString("productVendor", null);
            filter.tag = json.optString("tag", null);
            filters.add(filter);
        }
        return filters;
    }
}

package navigation;

import android.app.Activity;
import android.content.Intent;

import com.belrito.base.util.AppUtils;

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
        if (fromLoyalty) {
            intent.putExtra("from", "loyalty");
        }
        activity.startActivity(intent);
    }

    /** How many filter values are picked, over every filter (filter id to its picked values). */
    public static int countSelected(java.util.Map<?, ?> selectedFilters) {
        int count = 0;
        for (Object values : selectedFilters.values()) {
            count += values instanceof java.util.Collection ? ((java.util.Collection<?>) values).size() : 1;
        }
        return count;
    }

    /** The rows of a filter's screen: its values, with the options the store gives for them. */
    public static java.util.ArrayList buildItems(filtermodel.FilterGroup filter, java.util.Map<?, ?> options, int selectedCount) {
        java.util.ArrayList items = new java.util.ArrayList();
        if (filter != null) {
            items.addAll(filter.values);
        }
        return items;
    }

    /** The filters of a product list's answer ({"filters":[{"id","label","values":[...]}]}). */
    public static java.util.ArrayList parseFilters(org.json.JSONObject json) {
        java.util.ArrayList filters = new java.util.ArrayList();
        org.json.JSONArray list = json == null ? null : json.optJSONArray("filters");
        for (int i = 0; list != null && i < list.length(); i++) {
            org.json.JSONObject item = list.optJSONObject(i);
            filtermodel.FilterGroup filter = new filtermodel.FilterGroup();
            filter.id = item.optString("id");
            filter.title = item.optString("label");
            org.json.JSONArray values = item.optJSONArray("values");
            for (int j = 0; values != null && j < values.length(); j++) {
                filter.values.add(values.opt(j));
            }
            filters.add(filter);
        }
        return filters;
    }

    /** The sort options a filters answer offers ({"sortList":[{"sortKey","reverse","title"}]}). */
    public static java.util.ArrayList<Object> buildSortList(String json) {
        java.util.ArrayList<Object> sortList = new java.util.ArrayList<>();
        org.json.JSONArray list = null;
        try {
            list = json == null ? null : new org.json.JSONObject(json).optJSONArray("sortList");
        } catch (org.json.JSONException ignored) {
            // no sort options
        }
        for (int i = 0; list != null && i < list.length(); i++) {
            org.json.JSONObject item = list.optJSONObject(i);
            com.belrito.base.model.SearchParams params = new com.belrito.base.model.SearchParams(
                    storefront.SortKey.fromGraphQl(item.optString("sortKey")), item.optBoolean("reverse"));
            params.title = item.optString("title");
            sortList.add(params);
        }
        return sortList;
    }

    /** The Storefront filters of picked filter values, each its input as JSON ({"productType":"Shirts"} ...). */
    public static java.util.ArrayList<storefront.FilterInput> toFilterInputs(java.util.List<?> inputs) {
        java.util.ArrayList<storefront.FilterInput> filters = new java.util.ArrayList<>();
        for (Object input : inputs == null ? java.util.Collections.emptyList() : inputs) {
            org.json.JSONObject json;
            try {
                json = new org.json.JSONObject(String.valueOf(input));
            } catch (org.json.JSONException e) {
                continue;
            }
            storefront.FilterInput filter = new storefront.FilterInput();
            filter.available = json.has("available") ? json.optBoolean("available") : null;
            filter.productType = json.optString("productType", null);
            filter.productVendor = json.optString("productVendor", null);
            filter.tag = json.optString("tag", null);
            filters.add(filter);
        }
        return filters;
    }
}

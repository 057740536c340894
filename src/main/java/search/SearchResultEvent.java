package search;

import org.json.JSONObject;
import storefront.PredictiveSearchData;

/** The answer of a search: the backend's JSON, or the Storefront's predictive search. */
public class SearchResultEvent {
    public JSONObject json;
    /**
     * Holds a predictive-search answer; json holds a backend answer.
     */
    public PredictiveSearchData predictiveSearch;
}

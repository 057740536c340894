package com.belrito.base.activity;

import org.json.JSONObject;

import java.util.ArrayList;

/** The search screen of a search integration: its last answer, paging, products and filters. */
public class IntegrationSearchFilterActivity extends BelritoBaseActivity {
    public JSONObject responseJson;
    public int currentPage = 1;
    public boolean hasNextPage;
    public ArrayList productList;
    public ArrayList filters;
    /** The search integration the results come from. */
    public String searchSource;

    /** A page of results has been shown: the next one is asked for with the next page number. */
    public void onSearchCompleted() {
        currentPage++;
    }
}

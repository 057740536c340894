package com.belrito.base.activity;

import java.util.ArrayList;
import java.util.HashMap;

/** The filters of a product list: every filter, the options and the ones picked. */
public class CommonFiltersActivity extends BelritoBaseActivity {
    public ArrayList allFilters = new ArrayList();
    public HashMap filterOptions = new HashMap();
    public HashMap selectedFilters = new HashMap();
    /** The filters of the product list as the store sent them, and as read from it. */
    public org.json.JSONObject filterJson;
    public ArrayList filters = new ArrayList();
    public boolean isLoading;
}

/*
 * Stand-in for the Matomo tracker's ecommerce items (not served), under the R8-merged holder name
 * the app's order analytics use: for kind 17, value maps each item's id to its row (id, name,
 * category, price, quantity).
 */
package com.belrito.base.activity;

import java.util.HashMap;

import org.json.JSONArray;

public class ActivityValueHolder {
    public final int kind;
    public final boolean flag;
    public final Object value;

    public ActivityValueHolder(int kind, boolean flag) {
        this.kind = kind;
        this.flag = flag;
        this.value = new HashMap<String, JSONArray>();
    }
}

package com.belrito.base.util;

import com.belrito.base.model.ShareTarget;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** Reads the items of a JSON answer for the social-media bar. */
public final class ShareTargetItems {
    private ShareTargetItems() {
    }

    /** The answer's value under each of the keys, in their order (absent keys left out). */
    public static ArrayList<String> parseItems(JSONObject json, ArrayList<?> keys) {
        ArrayList<String> items = new ArrayList<>();
        for (Object key : keys) {
            // Keys are matched by their text form, so non-string keys work too; an absent key adds
            // nothing.
            if (json.has(String.valueOf(key))) {
                items.add(json.optString(String.valueOf(key)));
            }
        }
        return items;
    }

    public static void applyItems(ShareTarget target, List<String> items) {
        // Replaces the target's items in place, in the given order.
        target.items.clear();
        target.items.addAll(items);
    }
}

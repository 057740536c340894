/*
 * Turns the "translations" array of a JSON answer into Translation objects. It keeps each object
 * entry whose key is in the requested list, or every entry when that list is null.
 */
package com.belrito.base.util;

import com.belrito.base.model.translate.Translation;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Reads a translation answer: its "translations" array, each entry naming the key, the indexes and
 * the text; only the keys asked for are kept.
 */
public final class TranslationParser {
    private TranslationParser() {
    }

    public static ArrayList<Translation> parse(JSONObject json, ArrayList<?> keys) {
        ArrayList<Translation> translations = new ArrayList<>();
        // A null answer or a missing array gives an empty list instead of an exception.
        JSONArray entries = json == null ? null : json.optJSONArray("translations");
        for (int i = 0; entries != null && i < entries.length(); i++) {
            JSONObject entry = entries.optJSONObject(i);
            // Entries that are not JSON objects are skipped.
            if (entry == null || (keys != null && !keys.contains(entry.optString("key")))) {
                continue;
            }
            Translation translation = new Translation();
            // Absent fields take defaults: type becomes "product", key and value become empty
            // strings, and the indexes become 0.
            translation.type = entry.optString("type", "product");
            translation.key = entry.optString("key");
            translation.productIndex = entry.optInt("productIndex");
            translation.variantIndex = entry.optInt("variantIndex");
            translation.optionIndex = entry.optInt("optionIndex");
            translation.value = entry.optString("value");
            translations.add(translation);
        }
        return translations;
    }
}

/*
 * Builds the encoded query string for one page of a search. It carries the text, the page's start
 * offset and its size, plus a lowercase sort key and direction when a sort is given.
 */
package com.belrito.base.service;

import android.net.Uri;

import com.belrito.base.model.SearchParams;

/** The query of a search integration's product page: the words, the order and the page's items. */
public final class SearchQueryBuilder {
    private SearchQueryBuilder() {
    }

    public static String buildQuery(String text, SearchParams sort, int page, int pageSize) {
        // startIndex is page times pageSize, so page 0 starts at 0 and page 2 with pageSize 20
        // gives startIndex 40 and maxResults 20.
        Uri.Builder query = new Uri.Builder().appendQueryParameter("q", text)
                .appendQueryParameter("startIndex", String.valueOf(page * pageSize))
                .appendQueryParameter("maxResults", String.valueOf(pageSize));
        // A null sort or sort key adds no sort parameters; otherwise reverse true sends desc and
        // false sends asc.
        if (sort != null && sort.sortKey != null) {
            query.appendQueryParameter("sortBy", sort.sortKey.toString().toLowerCase(java.util.Locale.ROOT))
                    .appendQueryParameter("sortOrder", sort.reverse ? "desc" : "asc");
        }
        return query.build().getEncodedQuery();
    }
}

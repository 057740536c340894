/*
 * Builds a Storefront selection for up to ten articles of the blog with the given handle. When a
 * cursor is given, the list continues after it. The result also carries paging info, so the caller
 * can request the next page.
 */
package com.belrito.base.service;

import querybuilder.UserModel;
import storefront.RootQuery;
import storefront.RootQueryDefinition;

/** A Storefront query definition (kind 1: a blog's articles after the cursor). */
public final class BlogArticlesQuery implements RootQueryDefinition {
    public final int kind;
    public final String cursor;
    public final String handle;

    public BlogArticlesQuery(int kind, String cursor, String handle) {
        this.kind = kind;
        this.cursor = cursor;
        this.handle = handle;
    }

    @Override
    public void appendQuery(RootQuery query) {
        query.addField("blog");
        query.builder.append("(handle:");
        UserModel.appendQuoted(query.builder, handle);
        query.builder.append("){articles(first:10");
        // A null cursor asks for the first page, and a non-null one adds an after argument with
        // the quoted cursor.
        if (cursor != null) {
            query.builder.append(",after:");
            UserModel.appendQuoted(query.builder, cursor);
        }
        // This closes the articles arguments and the blog selection, and endCursor supplies the
        // cursor for the next page's query.
        query.builder.append("){pageInfo{hasNextPage,endCursor},nodes{id,title,handle,excerpt,image{url}}}}");
    }
}

/*
 * Stand-in for an R8-merged Storefront query definition of the app's build; kind 1 is the blog
 * page query: blog(handle){articles(first:10,after:cursor){...}} for the articles list.
 */
package query;

import querybuilder.UserModel;
import storefront.RootQuery;
import storefront.RootQueryDefinition;

public class ProductFilter implements RootQueryDefinition {
    public final int kind;
    public final String cursor;
    public final String handle;

    public ProductFilter(int kind, String cursor, String handle) {
        this.kind = kind;
        this.cursor = cursor;
        this.handle = handle;
    }

    @Override
    public void appendQuery(RootQuery query) {
        query.addField("blog");
        StringBuilder b = query.builder;
        b.append("(handle:");
        UserModel.appendQuoted(b, handle);
        b.append("){id,title,handle,articles(first:10");
        if (cursor != null) {
            b.append(",after:");
            UserModel.appendQuoted(b, cursor);
        }
        b.append("){edges{cursor,node{id,title,handle,excerpt,contentHtml,publishedAt,tags,onlineStoreUrl,image{id,url},authorV2{name}}},"
                + "pageInfo{hasNextPage}}}");
    }
}

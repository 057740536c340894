/*
 * Writes a Storefront nodes query that reads cart lines by id, using the first count entries of
 * ids.
 */
package com.belrito.base.service;

import java.util.List;

import graphql.NodeId;
import querybuilder.UserModel;
import storefront.RootQuery;
import storefront.RootQueryDefinition;

/** The nodes query for these cart line ids (count of them), with each line's quantity and variant. */
public final class ListRequest implements RootQueryDefinition {
    public final int count;
    public final List<NodeId> ids;

    public ListRequest(int count, List<NodeId> ids) {
        this.count = count;
        this.ids = ids;
    }

    @Override
    public void appendQuery(RootQuery query) {
        query.addField("nodes");
        query.builder.append("(ids:[");
        // Only the first count ids are written, so count must not exceed ids.size(). A comma goes
        // only between entries: two ids give two quoted values and one comma, and zero ids give an
        // empty list.
        for (int i = 0; i < count; i++) {
            if (i > 0) {
                query.builder.append(',');
            }
            UserModel.appendQuoted(query.builder, ids.get(i).value);
        }
        query.builder.append("]){... on CartLine{id,quantity,merchandise{id,title,product{id,title,handle}}}}");
    }
}

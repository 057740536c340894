/*
 * Stand-in for the Storefront SDK's product connection under a renamed class: variants() the ids of
 * the variants of its products, details() its page info (value(): whether a next page follows).
 */
package graph;

import graphql.ResponseNode;

import java.util.ArrayList;
import java.util.List;

public class ProductModel extends ResponseNode {
    public List<String> variants() {
        List<String> ids = new ArrayList<>();
        for (Object product : (List<?>) get("nodes")) {
            ResponseNode variants = (ResponseNode) ((ResponseNode) product).get("variants");
            for (Object variant : (List<?>) variants.get("nodes")) {
                ids.add(String.valueOf(((ResponseNode) variant).get("id")));
            }
        }
        return ids;
    }

    public PageDetails details() {
        return new PageDetails((ResponseNode) get("pageInfo"));
    }

    public static class PageDetails {
        public final ResponseNode pageInfo;

        public PageDetails(ResponseNode pageInfo) {
            this.pageInfo = pageInfo;
        }

        public Boolean value() {
            return (Boolean) pageInfo.get("hasNextPage");
        }
    }
}

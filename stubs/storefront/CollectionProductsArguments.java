/*
 * Stand-in for the Storefront SDK's Collection.products arguments: written into the collection
 * selection's text after "products"; the caller ends them with end().
 */
package storefront;

import querysupport.ArgumentList;

public class CollectionProductsArguments extends ArgumentList {
    public final FieldsBuilder query;

    public CollectionProductsArguments(FieldsBuilder query) {
        super(query.builder, true);
        this.query = query;
    }

    public CollectionProductsArguments first(Integer value) {
        if (value != null) {
            addArgument("first");
            query.builder.append(value);
        }
        return this;
    }

    public CollectionProductsArguments reverse(Boolean value) {
        if (value != null) {
            addArgument("reverse");
            query.builder.append(value);
        }
        return this;
    }

    public CollectionProductsArguments sortKey(SortKey value) {
        if (value != null) {
            addArgument("sortKey");
            query.builder.append(value);
        }
        return this;
    }
}

package app.productlist;

import android.content.Context;

/** A product row of a list: the list it belongs to (its owner's context) and the item shown. */
public class ProductItemHolder {
    public final ItemContext itemContext;
    public final Item item;

    public ProductItemHolder(ItemContext itemContext, Item item) {
        this.itemContext = itemContext;
        this.item = item;
    }

    public static class ItemContext {
        public final Owner owner;

        public ItemContext(Owner owner) {
            this.owner = owner;
        }
    }

    /**
     * This gives the context of the list that owns the row. ItemContext reaches it through owner.
     */
    public interface Owner {
        Context getContext();
    }

    public static class Item {
        /**
         * The data is untyped, so readers cast it to the type they expect.
         */
        public final Object data;

        public Item(Object data) {
            this.data = data;
        }
    }
}

package cart;

/** A product of an order, by its id. */
public class ProductEntity {
    /**
     * Mutable and may be null, since nothing here checks the id.
     */
    public String productId;

    public ProductEntity(String productId) {
        this.productId = productId;
    }
}

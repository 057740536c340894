package stock;

/** What the product page found out about its variants' stock: whether any of them has a SKU. */
public final class StockInfo {
    /**
     * False by default, until a variant with a SKU is found.
     */
    public boolean hasSku;
}

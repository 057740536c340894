/*
 * Stand-in for the Storefront SDK's ProductFilter input (search and collection filters).
 */
package storefront;

public class FilterInput {
    public Boolean available;
    public String productType, productVendor, tag, variantOptionName, variantOptionValue;
    public Double priceMin, priceMax;

    public void appendTo(StringBuilder builder) {
        InputWriter writer = new InputWriter(builder).field("available", available).field("productType", productType)
                .field("productVendor", productVendor).field("tag", tag);
        if (priceMin != null || priceMax != null) {
            builder.append(builder.charAt(builder.length() - 1) == '{' ? "" : ",").append("price:");
            new InputWriter(builder).field("min", priceMin).field("max", priceMax).end();
        }
        if (variantOptionName != null) {
            builder.append(builder.charAt(builder.length() - 1) == '{' ? "" : ",").append("variantOption:");
            new InputWriter(builder).field("name", variantOptionName).field("value", variantOptionValue).end();
        }
        writer.end();
    }
}

package io.swagger.client.model;

/** A product's review count and average rating. */
public class ReviewSummaryDto {
    private String productId;
    private Integer count;
    /**
     * Boxed Integer and Double, so either can be null; unboxing without a check can throw.
     */
    private Double average;

    public String getProductId() { return productId; }

    public Integer getCount() { return count; }

    public Double getAverage() { return average; }
}

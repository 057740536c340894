package io.swagger.client.model;

import java.util.List;

/** One page of a product's reviews and the total count. */
public class ProductReviewResponseWrapper {
    private Integer total;
    private List<ProductReview> reviews;

    /** The product's total review count. */
    public Integer a() { return total; }

    /**
     * A single page's reviews; the total from a() covers all reviews, so it can exceed this list's
     * size.
     */
    public List<ProductReview> getReviews() { return reviews; }
}

package io.swagger.client.model;

/** One product review; the like counts are changed locally by the list. */
public class ProductReview {
    public String id;
    public String productId;
    public Integer rating;
    public String title;
    public String comment;
    public String author;
    public String createdAt;
    /**
     * Primitive longs, so an absent count reads as 0 rather than null.
     */
    public long likeCount;
    public long dislikeCount;
}

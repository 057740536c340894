package com.belrito.base.model;

import java.io.Serializable;

/** A product's review summary: how many reviews it has and their average rating. */
public class ProductMeta implements Serializable {
    /**
     * Starts at 0 while averageRating starts null: no reviews means a count of 0 and no average.
     */
    public Long reviewCount = 0L;
    public Double averageRating;
}

package com.belrito.base.activity;

/** A row of the category list. */
public class ProductCategoryHolder {
    /**
     * The category list screen this row belongs to. It is null until assigned.
     */
    public CommonCategoryListActivity activity;
}

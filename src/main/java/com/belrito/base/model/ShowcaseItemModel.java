package com.belrito.base.model;

import java.util.ArrayList;
import java.util.List;

/** An entry of a showcase as its list shows it, with the options picked from its detail. */
public class ShowcaseItemModel {
    public String id;
    /**
     * Final and created empty, so options is never null; entries are added to this same list.
     */
    public final List<Object> options = new ArrayList<>();
}

package com.belrito.base.model;

import java.util.List;

/** The detail of a showcase entry: the options it offers. */
public class ItemDetailModel {
    public List<Object> options;

    /**
     * Returns the list itself, not a copy; it is null until options is set.
     */
    public List<Object> getOptions() {
        return options;
    }
}

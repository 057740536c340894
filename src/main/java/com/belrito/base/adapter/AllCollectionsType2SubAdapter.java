package com.belrito.base.adapter;

/** The sub-collections of a collection, layout 2. */
public class AllCollectionsType2SubAdapter extends AllCollectionsAdapter {
}

package com.belrito.base.adapter;

/** All collections, layout 4. */
public class AllCollectionsType4Adapter extends AllCollectionsAdapter {
}

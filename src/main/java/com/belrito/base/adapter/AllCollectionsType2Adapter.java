package com.belrito.base.adapter;

/** All collections, layout 2. */
public class AllCollectionsType2Adapter extends AllCollectionsAdapter {
}

package com.belrito.base.adapter;

/** All collections, layout 3. */
public class AllCollectionsType3Adapter extends AllCollectionsAdapter {
}

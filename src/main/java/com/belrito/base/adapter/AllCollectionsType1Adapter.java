package com.belrito.base.adapter;

/** All collections, layout 1. */
public class AllCollectionsType1Adapter extends AllCollectionsAdapter {
}

package app.descriptors

/**
 * A descriptor that keeps the set of its element names at hand.
 */
interface GeneratedDescriptorMarker {
    /**
     * Each name appears once, since a set keeps no duplicates.
     */
    val elementNames: Set<String>
}

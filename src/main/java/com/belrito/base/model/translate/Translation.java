package com.belrito.base.model.translate;

/**
 * One translated text: of what (type "product"), which field (key: keyName, keyDesc,
 * keyVariantType, keyVariantInfo), where (product, variant and option index) and the text.
 */
public class Translation {
    public String type;
    public String key;
    /**
     * Plain ints: an index that is never set is 0 and points at the first entry.
     */
    public int productIndex;
    public int variantIndex;
    public int optionIndex;
    public String value;
}

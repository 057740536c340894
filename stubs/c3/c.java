/*
 * Stand-in for the barcode library's encode hints (zxing's EncodeHintType) under their R8 name.
 */
package c3;

public enum c {
    CHARACTER_SET, ERROR_CORRECTION, AZTEC_LAYERS
}

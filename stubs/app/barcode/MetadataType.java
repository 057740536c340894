/*
 * Stand-in for zxing's result metadata keys, under the name the app's merged runnable uses.
 */
package app.barcode;

public enum MetadataType {
    OTHER, ORIENTATION, BYTE_SEGMENTS, ERROR_CORRECTION_LEVEL, ISSUE_NUMBER, SUGGESTED_PRICE, POSSIBLE_COUNTRY, UPC_EAN_EXTENSION
}

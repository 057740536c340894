/*
 * Stand-in for the barcode library's format names (zxing's BarcodeFormat) under their R8 name.
 */
package c3;

public enum a_2 {
    AZTEC, CODABAR, CODE_39, CODE_93, CODE_128, DATA_MATRIX, EAN_8, EAN_13, ITF, PDF_417, QR_CODE, UPC_A, UPC_E
}

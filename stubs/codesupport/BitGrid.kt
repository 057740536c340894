// Stand-in name for the barcode library's bit matrix as the app's merged copy of the barcode
// writers calls it: zxing core's BitMatrix.
package codesupport

typealias BitGrid = com.google.zxing.common.BitMatrix

// Stand-in name for the barcode library's formats as the app's merged copy of the barcode writers
// calls them: zxing core's BarcodeFormat.
package codes

typealias CodeFormat = com.google.zxing.BarcodeFormat

/*
 * Stand-in for the barcode library's writer interface under the name the app's merged copy of the
 * barcode writers calls it: encode draws the contents as a code of the format (its writers have
 * a fixed 200 x 200 size).
 */
package codes;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;

import java.util.EnumMap;

public interface BarcodeEncoder {
    BitMatrix encode(String contents, BarcodeFormat format, EnumMap<?, ?> hints);
}

/*
 * Stand-in for the barcode library's EAN-13 writer under the name the app's merged copy of the
 * barcode writers calls it: hands the writing on to zxing core's EAN13Writer (200 x 200).
 */
package codewriters;

import codes.BarcodeEncoder;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.EAN13Writer;

import java.util.EnumMap;
import java.util.Map;

public class Ean13Encoder implements BarcodeEncoder {
    /** The R8 kind the writer was made with. */
    public final int kind;

    public Ean13Encoder(int kind) {
        this.kind = kind;
    }

    @Override
    public BitMatrix encode(String contents, BarcodeFormat format, EnumMap<?, ?> hints) {
        Map<EncodeHintType, Object> zxingHints = new EnumMap<>(EncodeHintType.class);
        if (hints != null) {
            for (Map.Entry<?, ?> hint : hints.entrySet()) {
                zxingHints.put(EncodeHintType.valueOf(((Enum<?>) hint.getKey()).name()), hint.getValue());
            }
        }
        return new EAN13Writer().encode(contents, format, 200, 200, zxingHints);
    }
}

/*
 * Stand-in for the barcode library's writer interface under its R8 name: q(contents, format, hints)
 * draws the code (its writers have a fixed 200 x 200 size). write(...) hands a format's writing on
 * to zxing core's writer of it.
 */
package c3;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;
import com.google.zxing.WriterException;

import java.util.EnumMap;
import java.util.Map;

public interface m_2 {
    j3.b q(String contents, BarcodeFormat format, EnumMap<?, ?> hints);

    static j3.b write(Writer writer, String contents, BarcodeFormat format, Map<?, ?> hints) {
        Map<EncodeHintType, Object> zxingHints = new EnumMap<>(EncodeHintType.class);
        for (Map.Entry<?, ?> hint : hints.entrySet()) {
            zxingHints.put((EncodeHintType) hint.getKey(), hint.getValue());
        }
        try {
            return new j3.b(writer.encode(contents, format, 200, 200, zxingHints));
        } catch (WriterException e) {
            throw new IllegalArgumentException(e.getMessage(), e);
        }
    }
}

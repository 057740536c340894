/*
 * Stand-in for the barcode library's PDF417 writer under its R8 name, handing on to zxing core's.
 */
package x3;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.pdf417.PDF417Writer;

import java.util.EnumMap;

public class d implements c3.m_2 {
    @Override
    public j3.b q(String contents, BarcodeFormat format, EnumMap<?, ?> hints) {
        return c3.m_2.write(new PDF417Writer(), contents, format, hints);
    }
}

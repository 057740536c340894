/*
 * Stand-in for the barcode library's Codabar writer under its R8 name, handing on to zxing core's.
 */
package t3;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.oned.CodaBarWriter;

import java.util.EnumMap;

public class b implements c3.m_2 {
    @Override
    public j3.b q(String contents, BarcodeFormat format, EnumMap<?, ?> hints) {
        return c3.m_2.write(new CodaBarWriter(), contents, format, hints);
    }
}

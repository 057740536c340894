/*
 * Stand-in for the barcode library's EAN/UPC writers under their R8 name (kind 0 EAN-13, 1 EAN-8,
 * 2 UPC-E), handing on to zxing core's.
 */
package t3;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Writer;
import com.google.zxing.oned.EAN13Writer;
import com.google.zxing.oned.EAN8Writer;
import com.google.zxing.oned.UPCEWriter;

import java.util.EnumMap;

public class h_2 implements c3.m_2 {
    public final int kind;

    public h_2(int kind) {
        this.kind = kind;
    }

    @Override
    public j3.b q(String contents, BarcodeFormat format, EnumMap<?, ?> hints) {
        Writer writer = kind == 1 ? new EAN8Writer() : kind == 2 ? new UPCEWriter() : new EAN13Writer();
        return c3.m_2.write(writer, contents, format, hints);
    }
}

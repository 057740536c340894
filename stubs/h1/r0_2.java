/*
 * Stand-in for an R8-merged class of the app's build; kind 10 is the barcode library's UPC-A
 * writer, handing on to zxing core's.
 */
package h1;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.oned.UPCAWriter;

import java.util.EnumMap;

public class r0_2 implements c3.m_2 {
    public final int kind;

    public r0_2(int kind) {
        this.kind = kind;
    }

    @Override
    public j3.b q(String contents, BarcodeFormat format, EnumMap<?, ?> hints) {
        return c3.m_2.write(new UPCAWriter(), contents, format, hints);
    }
}

/*
 * Stand-in for an R8-merged class of the app's build; kind 24 is the barcode library's Data Matrix
 * writer, handing on to zxing core's.
 */
package d7;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.datamatrix.DataMatrixWriter;

import java.util.EnumMap;

public class d implements c3.m_2 {
    public final int kind;

    public d(int kind) {
        this.kind = kind;
    }

    @Override
    public j3.b q(String contents, BarcodeFormat format, EnumMap<?, ?> hints) {
        return c3.m_2.write(new DataMatrixWriter(), contents, format, hints);
    }
}

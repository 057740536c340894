/*
 * Stand-in for the barcode library's linear writers under their R8 name (kind 0 ITF, 1 Code 128,
 * 2 Code 39, 3 Code 93), handing on to zxing core's.
 */
package t3;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Writer;
import com.google.zxing.oned.Code128Writer;
import com.google.zxing.oned.Code39Writer;
import com.google.zxing.oned.Code93Writer;
import com.google.zxing.oned.ITFWriter;

import java.util.EnumMap;

public class j_2 implements c3.m_2 {
    public final int kind;

    public j_2(int kind) {
        this.kind = kind;
    }

    @Override
    public j3.b q(String contents, BarcodeFormat format, EnumMap<?, ?> hints) {
        Writer writer = kind == 1 ? new Code128Writer() : kind == 2 ? new Code39Writer()
            : kind == 3 ? new Code93Writer() : new ITFWriter();
        return c3.m_2.write(writer, contents, format, hints);
    }
}

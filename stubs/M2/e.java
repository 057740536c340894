/*
 * Stand-in for an R8-merged class of the app's build; kind 9 is the barcode library's QR code
 * writer, handing on to zxing core's.
 */
package M2;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.EnumMap;

public class e implements c3.m_2 {
    public final int kind;

    public e(int kind) {
        this.kind = kind;
    }

    @Override
    public j3.b q(String contents, BarcodeFormat format, EnumMap<?, ?> hints) {
        return c3.m_2.write(new QRCodeWriter(), contents, format, hints);
    }
}

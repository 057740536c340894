/*
 * Stand-in for the barcode library's Aztec token under its R8 name, holding zxing core's: a the
 * token before it (null for the first), a(bits, text) appends its bits.
 */
package g3;

import com.google.zxing.aztec.encoder.AztecSteps;

public class f {
    private final Object token;

    f(Object token) {
        this.token = token;
    }

    public f getA() {
        Object previous = AztecSteps.previous(token);
        return previous == null ? null : new f(previous);
    }

    public void a(j3.a_2 bits, byte[] text) {
        AztecSteps.appendTo(token, bits.bits, text);
    }
}

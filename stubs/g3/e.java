/*
 * Stand-in for the barcode library's Aztec encoding state under its R8 name, holding zxing core's:
 * a the mode, c_2 the bytes in the open binary shift, b the last token, e the initial state;
 * d(mode, value) latches and appends, e(mode, value) shifts and appends, a(index) adds a binary
 * shift byte, b(index) ends the binary shift.
 */
package g3;

import com.google.zxing.aztec.encoder.AztecSteps;

public class e {
    public static final e e = new e(AztecSteps.INITIAL_STATE);

    final Object state;
    public final int a;
    public final int c_2;
    public final f b;

    e(Object state) {
        this.state = state;
        a = AztecSteps.mode(state);
        c_2 = AztecSteps.binaryShiftByteCount(state);
        b = new f(AztecSteps.token(state));
    }

    /** The bits the encoding so far takes. */
    public int bitCount() {
        return AztecSteps.bitCount(state);
    }

    public e d(int mode, int value) {
        return new e(AztecSteps.latchAndAppend(state, mode, value));
    }

    public e e(int mode, int value) {
        return new e(AztecSteps.shiftAndAppend(state, mode, value));
    }

    public e a(int index) {
        return new e(AztecSteps.addBinaryShiftChar(state, index));
    }

    public e b(int index) {
        return new e(AztecSteps.endBinaryShift(state, index));
    }
}

/*
 * Stand-in for the barcode library's Aztec high-level encoder under its R8 name: a the text, d the
 * character map, e the shift table, a(states) drops the states others beat. Hands on to zxing core
 * (com.google.zxing.aztec.encoder.AztecSteps).
 */
package g3;

import com.google.zxing.aztec.encoder.AztecSteps;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class c {
    public static final int[][] d = AztecSteps.CHAR_MAP;
    public static final int[][] e = AztecSteps.SHIFT_TABLE;

    public final byte[] a;

    public c(byte[] text) {
        a = text;
    }

    public static Collection<e> a(Iterable<?> states) {
        List<Object> zxingStates = new ArrayList<>();
        for (Object state : states) {
            zxingStates.add(((e) state).state);
        }
        List<e> kept = new ArrayList<>();
        for (Object state : AztecSteps.simplifyStates(zxingStates)) {
            kept.add(new e(state));
        }
        return kept;
    }
}

/*
 * Bridge to zxing core's Aztec encoder steps, which zxing keeps package-private or private: the
 * encoding states and tokens, the character and shift tables, state pruning, bit stuffing, check
 * words and the bull's eye. The barcode library's Aztec parts under their R8 names (stubs/g3) hand
 * on to these, so zxing does the work.
 */
package com.google.zxing.aztec.encoder;

import com.google.zxing.common.BitArray;
import com.google.zxing.common.BitMatrix;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;

public final class AztecSteps {
    public static final int[][] CHAR_MAP = (int[][]) field(HighLevelEncoder.class, "CHAR_MAP");
    public static final int[][] SHIFT_TABLE = HighLevelEncoder.SHIFT_TABLE;
    public static final int[] WORD_SIZE = (int[]) field(Encoder.class, "WORD_SIZE");
    public static final Object INITIAL_STATE = State.INITIAL_STATE;

    private AztecSteps() {
    }

    public static int mode(Object state) {
        return ((State) state).getMode();
    }

    public static int binaryShiftByteCount(Object state) {
        return ((State) state).getBinaryShiftByteCount();
    }

    public static int bitCount(Object state) {
        return ((State) state).getBitCount();
    }

    public static Object token(Object state) {
        return ((State) state).getToken();
    }

    public static Object previous(Object token) {
        return ((Token) token).getPrevious();
    }

    public static void appendTo(Object token, BitArray bits, byte[] text) {
        ((Token) token).appendTo(bits, text);
    }

    public static Object latchAndAppend(Object state, int mode, int value) {
        return ((State) state).latchAndAppend(mode, value);
    }

    public static Object shiftAndAppend(Object state, int mode, int value) {
        return ((State) state).shiftAndAppend(mode, value);
    }

    public static Object addBinaryShiftChar(Object state, int index) {
        return ((State) state).addBinaryShiftChar(index);
    }

    public static Object endBinaryShift(Object state, int index) {
        return ((State) state).endBinaryShift(index);
    }

    @SuppressWarnings("unchecked")
    public static Collection<Object> simplifyStates(Iterable<Object> states) {
        return (Collection<Object>) call(HighLevelEncoder.class, "simplifyStates", new Class<?>[] {Iterable.class}, states);
    }

    public static BitArray stuffBits(BitArray bits, int wordSize) {
        return Encoder.stuffBits(bits, wordSize);
    }

    public static BitArray generateCheckWords(BitArray bits, int totalBits, int wordSize) {
        return (BitArray) call(Encoder.class, "generateCheckWords", new Class<?>[] {BitArray.class, int.class, int.class},
            bits, totalBits, wordSize);
    }

    public static void drawBullsEye(BitMatrix matrix, int center, int size) {
        call(Encoder.class, "drawBullsEye", new Class<?>[] {BitMatrix.class, int.class, int.class}, matrix, center, size);
    }

    private static Object field(Class<?> owner, String name) {
        try {
            Field field = owner.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object call(Class<?> owner, String name, Class<?>[] types, Object... args) {
        try {
            Method method = owner.getDeclaredMethod(name, types);
            method.setAccessible(true);
            return method.invoke(null, args);
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new IllegalStateException(e);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}

/*
 * Stand-in for the barcode library's Aztec encoder helpers under their R8 name, handing on to zxing
 * core's: a the word size of each layer count, c(bits, wordSize) stuffs the bits, b(totalBits,
 * wordSize, bits) adds the check words, a(matrix, center, size) draws the bull's eye.
 */
package g3;

import com.google.zxing.aztec.encoder.AztecSteps;

public final class b {
    public static final int[] a = AztecSteps.WORD_SIZE;

    private b() {
    }

    public static j3.a_2 c(j3.a_2 bits, int wordSize) {
        return new j3.a_2(AztecSteps.stuffBits(bits.bits, wordSize));
    }

    public static j3.a_2 b(int totalBits, int wordSize, j3.a_2 bits) {
        return new j3.a_2(AztecSteps.generateCheckWords(bits.bits, totalBits, wordSize));
    }

    public static void a(j3.b matrix, int center, int size) {
        AztecSteps.drawBullsEye(matrix.matrix, center, size);
    }
}

/*
 * Stand-in for the barcode library's bit array under its R8 name, holding zxing core's BitArray:
 * b its size, b(value, count) appends bits, d(i) reads one.
 */
package j3;

import com.google.zxing.common.BitArray;

public class a_2 {
    public final BitArray bits;

    public a_2() {
        this(new BitArray());
    }

    public a_2(BitArray bits) {
        this.bits = bits;
    }

    public int getB() {
        return bits.getSize();
    }

    public void b(int value, int count) {
        bits.appendBits(value, count);
    }

    public boolean d(int index) {
        return bits.get(index);
    }
}

/*
 * Stand-in for the barcode library's bit matrix under its R8 name, holding zxing core's BitMatrix:
 * a width, b height, b(x, y) reads a module, f(x, y) sets one, g(left, top, w, h) sets a region.
 */
package j3;

import com.google.zxing.common.BitMatrix;

public class b {
    public final BitMatrix matrix;

    public b(int width, int height) {
        this(new BitMatrix(width, height));
    }

    public b(BitMatrix matrix) {
        this.matrix = matrix;
    }

    public int getA() {
        return matrix.getWidth();
    }

    public int getB() {
        return matrix.getHeight();
    }

    public boolean b(int x, int y) {
        return matrix.get(x, y);
    }

    public void f(int x, int y) {
        matrix.set(x, y);
    }

    public void g(int left, int top, int width, int height) {
        matrix.setRegion(left, top, width, height);
    }
}

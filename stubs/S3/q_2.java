/*
 * Stand-in for an R8-merged comparator class of a library in the app's build; kind 3 orders Aztec
 * encoding states by the bits they take.
 */
package S3;

import java.util.Comparator;

public class q_2 implements Comparator<Object> {
    public final int kind;

    public q_2(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object first, Object second) {
        return Integer.compare(((g3.e) first).bitCount(), ((g3.e) second).bitCount());
    }
}

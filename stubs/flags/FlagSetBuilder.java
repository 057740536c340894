/*
 * Stand-in for a media player's flag-set builder (the builder of its player commands) under the
 * name the app's merged copy calls it: the flags added so far.
 */
package flags;

import java.util.TreeSet;

public class FlagSetBuilder {
    /** The R8 kind the builder was made with. */
    public final int kind;
    public final TreeSet<Integer> flags = new TreeSet<>();

    public FlagSetBuilder(int kind) {
        this.kind = kind;
    }

    public void add(int flag) {
        flags.add(flag);
    }
}

// Stand-in for Guava's array-backed ImmutableList (the list a builder makes) and its empty
// iterator, under the names the app's merged copy of the media player's track selection uses.
package collect;

import java.util.Arrays;
import java.util.NoSuchElementException;

public final class ArraySeq extends ImmutableSeq {
    public static final SeqIterator EMPTY_ITERATOR = new SeqIterator() {
        @Override
        public boolean hasNext() {
            return false;
        }

        @Override
        public Object next() {
            throw new NoSuchElementException();
        }
    };

    private ArraySeq(Object[] elements) {
        super(elements);
    }

    /** The first size elements of the array. */
    public static ImmutableSeq of(int size, Object[] elements) {
        return new ArraySeq(Arrays.copyOf(elements, size));
    }
}

// Stand-in for Guava's ImmutableList under the name the app's merged copy of the media player's
// track selection uses: a fixed list of the elements it is made with.
package collect;

import java.util.AbstractList;

public class ImmutableSeq extends AbstractList<Object> {
    final Object[] elements;

    ImmutableSeq(Object[] elements) {
        this.elements = elements;
    }

    @Override
    public Object get(int index) {
        return elements[index];
    }

    @Override
    public int size() {
        return elements.length;
    }
}

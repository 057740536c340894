// Stand-in for Guava's unmodifiable iterator under the name the app's merged code uses.
package collect;

import java.util.Iterator;

public interface SeqIterator extends Iterator<Object> {
}

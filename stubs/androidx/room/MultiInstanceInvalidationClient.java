/*
 * Stand-in for Room's multi-instance invalidation client (Room is not in the build): the tables
 * another instance reported as changed.
 */
package androidx.room;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MultiInstanceInvalidationClient {
    public final List<String> invalidated = new ArrayList<>();

    public void notifyTables(String[] tables) {
        invalidated.addAll(Arrays.asList(tables));
    }
}

/*
 * Stand-in for Firebase components' lazy set, under the name the app's merged runnable uses: the
 * values once known, else the providers waiting to be added.
 */
package app.components;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class Buffer {
    public Set<Object> values;
    public final List<Object> pendingProviders = new ArrayList<>();
}

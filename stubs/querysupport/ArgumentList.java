/*
 * Stand-in for the Storefront SDK's argument-list writer base: "(name:value,name:value" with a
 * check that no argument is given twice; end() closes the list when anything was written.
 */
package querysupport;

import java.util.HashSet;
import java.util.Set;

public class ArgumentList {
    protected final StringBuilder query;
    private final Set<String> names = new HashSet<>();
    private boolean firstArgument;

    protected ArgumentList(StringBuilder query, boolean firstArgument) {
        this.query = query;
        this.firstArgument = firstArgument;
    }

    /** Starts "name:"; the caller appends the value. */
    public void addArgument(String name) {
        if (!names.add(name)) {
            throw new IllegalStateException("Already specified argument " + name);
        }
        query.append(firstArgument ? '(' : ',');
        firstArgument = false;
        query.append(name).append(':');
    }

    /** Closes "(...)" if an argument was written after an open list. */
    public void end() {
        if (!firstArgument && !names.isEmpty()) {
            query.append(')');
        }
    }
}

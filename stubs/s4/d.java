/*
 * Stand-in for the R8 name of the GraphQL support library's ID class: a is the id text.
 */
package s4;

import java.io.Serializable;

public class d implements Serializable {
    public final String a;

    public d(String id) {
        a = id;
    }

    @Override
    public String toString() {
        return a;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof d && ((d) other).a.equals(a);
    }

    @Override
    public int hashCode() {
        return a.hashCode();
    }
}

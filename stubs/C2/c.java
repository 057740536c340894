/*
 * Stand-in for Firebase's component description (not served, R8 name): a name, b provided
 * interfaces, c dependencies, d instantiation, e type, f factory, g published events.
 */
package C2;

import java.util.Set;

public class c<T> {
    public final String a;
    public final Set<?> b;
    public final Set<?> c;
    public final int d;
    public final int e;
    public final Factory<T> f;
    public final Set<?> g;

    public c(String a, Set<?> b, Set<?> c, int d, int e, Factory<T> f, Set<?> g) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
    }

    /** Makes the component's instance from the container it is asked in. */
    public interface Factory<T> {
        T create(Object container);
    }
}

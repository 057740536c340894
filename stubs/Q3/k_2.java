/*
 * Stand-in for an R8-merged class of Firebase's component runtime; kind 10 is the monitoring
 * factory: it makes the named component's instance inside a trace section of its name.
 */
package Q3;

import android.os.Trace;

public class k_2 implements C2.c.Factory<Object> {
    public final int kind;
    public final String name;
    public final C2.c<?> component;

    public k_2(int kind, String name, C2.c<?> component) {
        this.kind = kind;
        this.name = name;
        this.component = component;
    }

    @Override
    public Object create(Object container) {
        Trace.beginSection(name);
        try {
            return component.f.create(container);
        } finally {
            Trace.endSection();
        }
    }
}

// Stand-in for WorkManager's stored description of a work request (work-runtime is not in the build).
package androidx.work.impl.model;

import java.util.Set;

public final class WorkSpec {
    public String id;
    public int generation;
    public Set<String> tags;
}

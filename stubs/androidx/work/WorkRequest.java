// Stand-in for WorkManager's WorkRequest (work-runtime is not in the build): its id.
package androidx.work;

import java.util.UUID;

public class WorkRequest {
    public final UUID id = UUID.randomUUID();
}

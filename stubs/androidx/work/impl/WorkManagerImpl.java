// Stand-in for WorkManager's WorkManagerImpl: the work requests it holds, by id, and the ids of
// uniquely named work.
package androidx.work.impl;

import androidx.work.WorkRequest;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class WorkManagerImpl {
    public final Map<UUID, WorkRequest> work = new LinkedHashMap<>();
    public final Map<String, UUID> names = new LinkedHashMap<>();
}

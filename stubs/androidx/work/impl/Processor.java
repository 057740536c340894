// Stand-in for WorkManager's processor, under the R8 name of its completion step: a(processor,
// id, needsReschedule) takes the finished work off the running list.
package androidx.work.impl;

import androidx.work.impl.model.WorkGenerationalId;
import java.util.HashMap;
import java.util.Map;

public class Processor {
    public final Map<String, WorkGenerationalId> running = new HashMap<>();
    public final Map<String, Boolean> finished = new HashMap<>();

    public static void a(Processor processor, WorkGenerationalId id, boolean needsReschedule) {
        synchronized (processor) {
            processor.running.remove(id.workSpecId);
            // WorkManager's processor also tells its listeners here; this stub tells none.
            processor.finished.put(id.workSpecId, needsReschedule);
        }
    }
}

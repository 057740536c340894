/*
 * Stand-in for lifecycle-process's process lifecycle owner (not in the build), with the R8-outlined
 * step a of its delayed pause: with no activity resumed the process is paused, with none started
 * it is stopped.
 */
package androidx.lifecycle;

public class ProcessLifecycleOwner {
    public int resumedCounter;
    public int startedCounter;
    public boolean pauseSent;
    public boolean stopSent;

    public static void a(ProcessLifecycleOwner owner) {
        if (owner.resumedCounter == 0) {
            // Only flags are set; the real owner also dispatches ON_PAUSE and ON_STOP.
            owner.pauseSent = true;
        }
        if (owner.startedCounter == 0 && owner.pauseSent) {
            owner.stopSent = true;
        }
    }
}

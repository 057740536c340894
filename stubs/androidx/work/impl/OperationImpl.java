// Stand-in for WorkManager's OperationImpl: the state an enqueue or update operation reached.
package androidx.work.impl;

public class OperationImpl {
    public static final String IN_PROGRESS = "IN_PROGRESS";
    public static final String SUCCESS = "SUCCESS";

    public String state = IN_PROGRESS;

    public void markState(String state) {
        this.state = state;
    }
}

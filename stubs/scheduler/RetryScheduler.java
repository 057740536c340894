// Stand-in for an SDK's retrying task, called under the name scheduler.RetryScheduler: execute()
// runs the operation once and hands its result to app.serialization.DescriptorLambda, which
// schedules the next attempt on the executor or gives the final result to the callback.
package scheduler;

import android.os.Handler;

import app.serialization.DescriptorLambda;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicReference;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import retry.RetryPolicy;
import retry.RetryResult;

public final class RetryScheduler {
    public final RetryPolicy policy;
    public final ScheduledExecutorService executor;
    public final AtomicReference<Function1<RetryResult, Unit>> callback;
    public final Handler handler;
    private final Function0<RetryResult> operation;

    public RetryScheduler(RetryPolicy policy, ScheduledExecutorService executor, Handler handler,
            Function0<RetryResult> operation, Function1<RetryResult, Unit> callback) {
        this.policy = policy;
        this.executor = executor;
        this.handler = handler;
        this.operation = operation;
        this.callback = new AtomicReference<>(callback);
    }

    public void execute() {
        new DescriptorLambda<RetryResult, Unit>(this, 6).invoke(operation.invoke());
    }
}

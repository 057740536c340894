// Stand-in for an SDK's retry policy, called under the name retry.RetryPolicy: whether a result
// asks for another attempt, how many attempts were claimed, their maximum and the backoff.
package retry;

import java.util.concurrent.atomic.AtomicInteger;

import kotlin.jvm.functions.Function1;

public final class RetryPolicy {
    public final Function1<RetryResult, Boolean> shouldRetry;
    public final AtomicInteger attempts = new AtomicInteger();
    public final int maxAttempts;
    public final long initialDelayMs;
    public final double backoffMultiplier;

    public RetryPolicy(Function1<RetryResult, Boolean> shouldRetry, int maxAttempts, long initialDelayMs,
            double backoffMultiplier) {
        this.shouldRetry = shouldRetry;
        this.maxAttempts = maxAttempts;
        this.initialDelayMs = initialDelayMs;
        this.backoffMultiplier = backoffMultiplier;
    }
}

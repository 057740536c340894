// Stand-in for an SDK's retried-operation outcome, called under the name retry.RetryResult: what
// one attempt returns; the policy decides from it whether to try again.
package retry;

public interface RetryResult {
}

// Stand-in for Branch's error of a session start (Branch is not served): its message and code.
package io.branch.referral;

public class BranchError {
    public final String message;
    public final int code;

    public BranchError(String message, int code) {
        this.message = message;
        this.code = code;
    }
}

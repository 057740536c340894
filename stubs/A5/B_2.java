/*
 * Stand-in for the Branch SDK's error (not served, R8 name): a message and an error code.
 */
package A5;

public class B_2 {
    public final String message;
    public final int code;

    public B_2(String message, int code) {
        this.message = message;
        this.code = code;
    }
}

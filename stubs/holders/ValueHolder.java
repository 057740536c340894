/*
 * Stand-in for a library's value holder, under the name the app's merged runnable uses.
 */
package holders;

public final class ValueHolder {
    public final Object value;

    public ValueHolder(Object value) {
        this.value = value;
    }
}

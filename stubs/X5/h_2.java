/*
 * Stand-in for a protobuf enum of a library merged into the app's build (R8 name; its values are
 * not known from the app's code): valueOf(number) is the value with that wire number, or null.
 */
package X5;

public enum h_2 implements a6.q_2 {
    UNSPECIFIED(0);

    private final int number;

    h_2(int number) {
        this.number = number;
    }

    @Override
    public int getNumber() {
        return number;
    }

    public static h_2 valueOf(int number) {
        for (h_2 value : values()) {
            if (value.number == number) {
                return value;
            }
        }
        return null;
    }
}

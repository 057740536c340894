/*
 * Stand-in for protobuf-lite's enum look-up interface (R8 name): the value with a wire number.
 */
package a6;

public interface r_2 {
    q_2 findValueByNumber(int number);
}

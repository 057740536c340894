/*
 * Stand-in for protobuf-lite's enum value interface (R8 name): its wire number.
 */
package a6;

public interface q_2 {
    int getNumber();
}

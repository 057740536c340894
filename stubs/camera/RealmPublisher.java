/*
 * Stand-in for the barcode scanner's camera callbacks (R8-merged name): told when the camera has
 * started, stopped or failed.
 */
package camera;

public interface RealmPublisher {
    void publish(Object event);
}

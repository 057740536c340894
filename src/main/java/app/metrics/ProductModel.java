package app.metrics;

/**
 * A playback analytics listener: the event lambdas are invoked with each registered one.
 */
public interface ProductModel {
}

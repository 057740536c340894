package app.scheduling;

import camera.ProductModel;

/** A request to flush again: the flusher that runs it (the scanner's auto-focus asks to focus again). */
public interface FlushRequest {
    /**
     * Called to pick the flusher that runs the next flush.
     */
    ProductModel getFlusher();
}

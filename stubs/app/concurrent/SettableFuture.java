/*
 * Stand-in for a settable future, under the name the app's merged runnable uses.
 */
package app.concurrent;

import java.util.concurrent.CompletableFuture;

public final class SettableFuture extends CompletableFuture<Object> {
    public boolean set(Object value) {
        return complete(value);
    }

    public boolean setException(Throwable error) {
        return completeExceptionally(error);
    }
}

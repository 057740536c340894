/*
 * Stand-in for Firebase components' deferred provider, under the name the app's merged runnable
 * uses: the provider (UNSET until provided) and the handler waiting for it.
 */
package app.components;

public final class Deferred<T> {
    public static final Object UNSET = new Object();
    public Object provider = UNSET;
    public Object handler;
}

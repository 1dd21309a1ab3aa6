/*
 * Hands out a value of type T whenever get is called.
 */
package app.resource;

public interface Supplier<T> {
    T get();
}

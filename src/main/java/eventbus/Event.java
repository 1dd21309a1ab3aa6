/*
 * Immutable wrapper holding one posted object for delivery to a handler.
 */
package eventbus;

/** One posted event and what it carries. */
public class Event<T> {
    private final T data;

    public Event(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }
}

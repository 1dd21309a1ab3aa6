/*
 * The callback the bus runs with each matching event, wrapped in Event.
 */
package eventbus;

public interface EventHandler<T> {
    void onEvent(Event<T> event);
}

/*
 * Keeps a process-wide list of handler and event-class pairs, and delivers each posted object to
 * every handler whose class matches by queuing a call on the main looper. Registering, removing
 * and posting share one lock. Delivery happens later, outside that lock, when the queued call
 * runs.
 */
package eventbus;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's event bus: a handler registered for an event class gets every event of that class
 * posted until it unregisters, on the main thread.
 */
public class EventBus {
    private static final EventBus instance = new EventBus();
    private final List<Object[]> handlers = new ArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    public static EventBus getDefault() {
        return instance;
    }

    public synchronized <T> void register(EventHandler<T> handler, Class<T> eventClass) {
        // There is no duplicate check, so registering the same handler twice delivers each event
        // to it twice.
        handlers.add(new Object[]{handler, eventClass});
    }

    public synchronized void unregister(Object handler) {
        // The loop walks backwards so that removing an entry does not skip the next one; every
        // entry of that handler is removed, whatever its class.
        for (int i = handlers.size() - 1; i >= 0; i--) {
            if (handlers.get(i)[0] == handler) {
                handlers.remove(i);
            }
        }
    }

    public synchronized void post(final Object data) {
        for (final Object[] entry : new ArrayList<>(handlers)) {
            // isInstance matches subclasses too, and null data matches no class.
            if (((Class<?>) entry[1]).isInstance(data)) {
                // Delivery is always queued, even when posting from the main thread, so it comes
                // after post returns; a handler unregistered in the meantime still gets events
                // already queued.
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        ((EventHandler<Object>) entry[0]).onEvent(new Event<>(data));
                    }
                });
            }
        }
    }
}

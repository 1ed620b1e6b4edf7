/*
 * Process-wide event bus. Objects register, and post hands a MessageEvent to every @EventHandler
 * method on each registered object, with delivery on the main thread. Handlers are found by
 * reflection on every post, starting at the object's class and walking up through its
 * superclasses.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class MessageBus {

    private static final MessageBus INSTANCE = new MessageBus();

    /**
     * The copy-on-write set lets post iterate while other threads register or unregister, and an
     * object registered twice is kept once.
     */
    private final Set<Object> subscribers = new CopyOnWriteArraySet<>();

    public static MessageBus getInstance() {
        return INSTANCE;
    }

    public void register(Object subscriber) {
        subscribers.add(subscriber);
    }

    public void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }

    public void post(MessageEvent event) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        for (Object subscriber : subscribers) {
            // Method names already found for this subscriber. A handler declared in a subclass
            // hides any superclass handler with the same name, so it is posted once.
            Set<String> handlerNames = new HashSet<>();
            for (Class<?> type = subscriber.getClass(); type != null; type = type.getSuperclass()) {
                for (Method method : type.getDeclaredMethods()) {
                    if (method.isAnnotationPresent(EventHandler.class) && handlerNames.add(method.getName())) {
                        // Each call is queued on the main looper, so handlers run later and in
                        // posting order, even when post is called on the main thread.
                        mainHandler.post(() -> deliver(method, subscriber, event));
                    }
                }
            }
        }
    }

    private static void deliver(Method method, Object subscriber, MessageEvent event) {
        try {
            method.invoke(subscriber, event);
        } catch (ReflectiveOperationException e) {
            // An exception thrown inside a handler arrives wrapped in InvocationTargetException
            // and is rethrown unchecked on the main thread.
            throw new IllegalStateException(e);
        }
    }
}

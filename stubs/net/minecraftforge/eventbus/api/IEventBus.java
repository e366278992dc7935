// Stand-in for the host (Forge): calls each @SubscribeEvent method whose parameter type matches the posted event.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Listeners are found by reflection and called in registration order; priorities and cancelling
 * are absent, and post always returns false.
 */
public class IEventBus {
    private record Listener(Object target, Method method) {}

    private final List<Listener> listeners = new ArrayList<>();

    /** A class registers its static listeners, an object its instance listeners. */
    public void register(Object target) {
        boolean isClass = target instanceof Class<?>;
        Class<?> type = isClass ? (Class<?>) target : target.getClass();
        for (Method method : type.getDeclaredMethods()) {
            if (method.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(method.getModifiers()) == isClass
                    && method.getParameterCount() == 1 && Event.class.isAssignableFrom(method.getParameterTypes()[0])) {
                method.setAccessible(true);
                listeners.add(new Listener(isClass ? null : target, method));
            }
        }
    }

    public boolean post(Event event) {
        for (Listener listener : List.copyOf(listeners)) {
            if (!listener.method().getParameterTypes()[0].isInstance(event)) continue;
            try {
                listener.method().invoke(listener.target(), event);
            } catch (InvocationTargetException e) {
                throw e.getCause() instanceof RuntimeException runtime ? runtime : new RuntimeException(e.getCause());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return false;
    }
}

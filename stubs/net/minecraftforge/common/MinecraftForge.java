// Stand-in for Forge: an event bus, and the game bus.
package net.minecraftforge.common;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class MinecraftForge {
    public static final MinecraftForge EVENT_BUS = new MinecraftForge();

    private final Map<Object, List<Method>> listeners = new LinkedHashMap<>();

    // A class listens with its static methods, an object with its instance ones; found once, here
    public void register(Object target) {
        boolean isClass = target instanceof Class;
        listeners.computeIfAbsent(target, t -> Arrays.stream((isClass ? (Class<?>) t : t.getClass()).getMethods())
                .filter(method -> method.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(method.getModifiers()) == isClass)
                .toList());
    }

    /**
     * Calls listeners in registration order and returns nothing, with no priorities or
     * cancellation, while Forge's post honours both and returns whether the event was cancelled.
     */
    public void post(Event event) {
        listeners.forEach((target, methods) -> {
            for (Method method : methods) {
                if (method.getParameterTypes()[0].isInstance(event)) {
                    try {
                        method.invoke(target, event);
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        });
    }
}

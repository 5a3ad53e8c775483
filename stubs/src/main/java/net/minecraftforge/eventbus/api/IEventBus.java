// Stand-in for Forge's event bus, in stubs/: not the host's own code.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

/** Where listeners subscribe to events and events are posted. */
public interface IEventBus {
    /** An object's @SubscribeEvent methods, or a Class's static ones, become listeners. */
    void register(Object target);

    <T extends Event> void addListener(Consumer<T> listener);

    /** Calls each listener of the event's type or a supertype; true when the event ends canceled. */
    boolean post(Event event);
}

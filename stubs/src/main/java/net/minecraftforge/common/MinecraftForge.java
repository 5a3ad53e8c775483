// Stand-in for Forge, in stubs/: not the host's own code.
package net.minecraftforge.common;

import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;

/** The game-wide event bus. */
public class MinecraftForge {
    public static final IEventBus EVENT_BUS = new EventBus();
}

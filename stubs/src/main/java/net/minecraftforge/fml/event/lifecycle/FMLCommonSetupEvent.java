// Stand-in for Forge, in stubs/: not the host's own code.
package net.minecraftforge.fml.event.lifecycle;

import net.minecraftforge.eventbus.api.Event;

/** Fired on the mod bus once registries are filled. */
public class FMLCommonSetupEvent extends Event {
}

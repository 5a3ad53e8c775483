package net.minecraftforge.fml.event.lifecycle;

import net.minecraftforge.eventbus.api.Event;

/** Stand-in for Forge (stubs/): fired on the mod bus once registries are filled. */
public class FMLCommonSetupEvent extends Event {
}

package net.minecraftforge.registries;

import net.minecraftforge.eventbus.api.Event;

/** Stand-in for Forge (stubs/): the registration step, fired on the mod bus while a mod loads. */
public class RegisterEvent extends Event {
}

// Stand-in for Forge, in stubs/: not the host's own code.
package net.minecraftforge.registries;

import net.minecraftforge.eventbus.api.Event;

/** The registration step, fired on the mod bus while a mod loads. */
public class RegisterEvent extends Event {
}

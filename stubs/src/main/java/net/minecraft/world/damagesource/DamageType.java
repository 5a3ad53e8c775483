// Stand-in for Minecraft, in stubs/: not the host's own code.
package net.minecraft.world.damagesource;

/** A kind of damage; its message id names the death message. */
public record DamageType(String msgId, float exhaustion) {
}

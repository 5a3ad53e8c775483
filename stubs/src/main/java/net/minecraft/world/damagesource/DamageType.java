package net.minecraft.world.damagesource;

/** Stand-in for Minecraft (stubs/): a kind of damage; its message id names the death message. */
public record DamageType(String msgId, float exhaustion) {
}

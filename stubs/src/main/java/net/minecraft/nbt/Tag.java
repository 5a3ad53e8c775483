package net.minecraft.nbt;

/** Stand-in for Minecraft (stubs/): a value that a CompoundTag can hold. */
public interface Tag {
}

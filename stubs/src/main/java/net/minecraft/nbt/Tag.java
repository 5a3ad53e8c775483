// Stand-in for Minecraft, in stubs/: not the host's own code.
package net.minecraft.nbt;

/** A value that a CompoundTag can hold. */
public interface Tag {
}

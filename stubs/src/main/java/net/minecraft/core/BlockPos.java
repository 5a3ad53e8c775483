// Stand-in for Minecraft, in stubs/: not the host's own code.
package net.minecraft.core;

/** A block position. */
public record BlockPos(int x, int y, int z) {
}

// Stand-in for Minecraft, in stubs/: not the host's own code.
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.Block;

/** The block standing at a position. */
public record BlockState(Block block) {

    public Block m_60734_() {
        return block;
    }
}

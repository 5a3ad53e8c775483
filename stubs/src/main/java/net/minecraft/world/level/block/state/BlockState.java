package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.Block;

/** Stand-in for Minecraft (stubs/): the block standing at a position. */
public record BlockState(Block block) {

    public Block m_60734_() {
        return block;
    }
}

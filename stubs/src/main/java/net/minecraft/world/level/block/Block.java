// Stand-in for Minecraft, in stubs/: not the host's own code.
package net.minecraft.world.level.block;

/** A kind of block, named by its id. */
public class Block {
    private final String id;

    public Block(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return "Block{" + id + "}";
    }
}

// Stand-in for Minecraft, in stubs/: not the host's own code.
package net.minecraft.world.item;

/** A kind of item; its id is its key in ForgeRegistries.ITEMS. */
public class Item {
}

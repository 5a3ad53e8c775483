package net.minecraft.world.item;

/** Stand-in for Minecraft (stubs/): a kind of item; its id is its key in ForgeRegistries.ITEMS. */
public class Item {
}

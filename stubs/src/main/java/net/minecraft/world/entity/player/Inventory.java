// Stand-in for Minecraft, in stubs/: not the host's own code.
package net.minecraft.world.entity.player;

import java.util.Arrays;

import net.minecraft.world.item.ItemStack;

/** A player's inventory: 36 main slots (0-35), then 4 armor slots (36-39, boots first). */
public class Inventory {
    /**
     * Unlike Minecraft's inventory, there is no offhand slot 40.
     */
    private final ItemStack[] slots = new ItemStack[40];

    public Inventory() {
        Arrays.fill(slots, ItemStack.f_41583_);
    }

    public ItemStack m_36052_(int armorSlot) {
        return slots[36 + armorSlot];
    }

    public ItemStack m_8020_(int slot) {
        return slots[slot];
    }

    public void m_6836_(int slot, ItemStack stack) {
        slots[slot] = stack;
    }
}

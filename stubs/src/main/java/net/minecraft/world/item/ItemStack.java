// Stand-in for Minecraft, in stubs/: not the host's own code.
package net.minecraft.world.item;

import net.minecraftforge.registries.ForgeRegistries;

/** A count of one item. */
public class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack(null, 0);

    private final Item item;
    private final int count;

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean m_41619_() {
        // Minecraft also counts an air stack as empty.
        return item == null || count <= 0;
    }

    public Item m_41720_() {
        return item;
    }

    @Override
    public String toString() {
        return m_41619_() ? "empty" : count + " " + ForgeRegistries.ITEMS.getKey(item);
    }
}

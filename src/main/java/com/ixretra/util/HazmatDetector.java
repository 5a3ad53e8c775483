/*
 * Tells whether a player wears the whole hazmat set: each of four armor stacks must be non-empty
 * and its registry id must equal the matching list entry.
 */
package com.ixretra.util;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public class HazmatDetector {

    /**
     * Read by index, 0 to 3 as mask, chestplate, leggings, boots, paired with slots 3 down to 0.
     */
    private static final String[] HAZMAT_ITEMS = {
        "alexscaves:hazmat_mask",
        "alexscaves:hazmat_chestplate",
        "alexscaves:hazmat_leggings",
        "alexscaves:hazmat_boots"
    };

    public static boolean isWearingFullHazmat(ServerPlayer player) {
        ItemStack helmet = player.m_150109_().m_36052_(3);
        ItemStack chestplate = player.m_150109_().m_36052_(2);
        ItemStack leggings = player.m_150109_().m_36052_(1);
        ItemStack boots = player.m_150109_().m_36052_(0);

        return isHazmatPiece(helmet, HAZMAT_ITEMS[0])
            && isHazmatPiece(chestplate, HAZMAT_ITEMS[1])
            && isHazmatPiece(leggings, HAZMAT_ITEMS[2])
            && isHazmatPiece(boots, HAZMAT_ITEMS[3]);
    }

    private static boolean isHazmatPiece(ItemStack stack, String expectedItem) {
        if (stack.m_41619_()) return false;

        ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
        // An item without a registry key counts as no hazmat piece, so the full check fails.
        if (id == null) return false;

        return id.toString().equals(expectedItem);
    }
}

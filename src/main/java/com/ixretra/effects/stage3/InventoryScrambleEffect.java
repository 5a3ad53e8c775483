package com.ixretra.effects.stage3;

import com.ixretra.data.PlayerSicknessData;
import com.ixretra.effects.AbstractSicknessEffect;

import java.util.concurrent.ThreadLocalRandom;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;

/**
 * Stage 3: Inventory Scramble
 * Randomize/drop inventory items each interval.
 */
public class InventoryScrambleEffect extends AbstractSicknessEffect {
    
    /**
     * One interval in four drops an item; the other three try a swap.
     */
    private static final double DROP_CHANCE = 0.25; // 25% chance to drop item
    
    public InventoryScrambleEffect() {
        super("inventory_scramble_stage3", 3, 400); // Every 20 seconds
    }
    
    @Override
    protected void applyEffect(ServerPlayer player, PlayerSicknessData data) {
        ThreadLocalRandom random = ThreadLocalRandom.current();
        
        // Main player inventory is 36 slots (0-35)
        final int MAIN_INVENTORY_SIZE = 36;
        
        // Check if we should drop an item
        if (random.nextDouble() < DROP_CHANCE) {
            // Pick random slot and drop item
            dropRandomItem(player, random, MAIN_INVENTORY_SIZE);
        } else {
            // Randomize inventory by swapping items in random slots
            swapRandomItems(player, random, MAIN_INVENTORY_SIZE);
        }
    }
    
    /**
     * Drop a random item from the player's inventory.
     */
    private void dropRandomItem(ServerPlayer player, ThreadLocalRandom random, int inventorySize) {
        // A random empty slot means nothing happens that interval.
        int slot = random.nextInt(inventorySize);
        ItemStack stack = player.m_150109_().m_8020_(slot);
        
        if (!stack.m_41619_()) {
            // Drop the full stack
            ItemEntity droppedItem = player.m_36176_(stack, false);
            if (droppedItem != null) {
                // Add slight random movement
                double xSpeed = (random.nextDouble() - 0.5) * 0.3;
                double ySpeed = random.nextDouble() * 0.2;
                double zSpeed = (random.nextDouble() - 0.5) * 0.3;
                // Horizontal speed is within ±0.15 and upward speed within [0, 0.2), so items
                // scatter a little near the player.
                droppedItem.m_20334_(xSpeed, ySpeed, zSpeed);
            }
            // Remove from inventory
            player.m_150109_().m_6836_(slot, ItemStack.f_41583_);
        }
    }
    
    /**
     * Randomize inventory by swapping random items.
     */
    private void swapRandomItems(ServerPlayer player, ThreadLocalRandom random, int inventorySize) {
        int slot1 = random.nextInt(inventorySize);
        int slot2 = random.nextInt(inventorySize);
        
        // Don't swap same slot
        if (slot1 == slot2) {
            // Equal slots end the interval with no swap, so a swap happens less often than the
            // odds suggest.
            return;
        }
        
        // Both stacks are read before either slot is written, otherwise the second read would see
        // the first write.
        ItemStack stack1 = player.m_150109_().m_8020_(slot1);
        ItemStack stack2 = player.m_150109_().m_8020_(slot2);
        
        // Swap items
        player.m_150109_().m_6836_(slot1, stack2);
        player.m_150109_().m_6836_(slot2, stack1);
    }
}

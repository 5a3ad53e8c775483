package com.ixretra.effects.stage3;

import com.ixretra.data.PlayerSicknessData;
import com.ixretra.effects.AbstractSicknessEffect;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;

/**
 * Stage 3: Interaction Delay
 * Imposes a 2 second cooldown between interactions.
 */
public class InteractionDelayEffect extends AbstractSicknessEffect {
    
    /**
     * Public so outside interaction handlers can share the same persistent data key.
     */
    public static final String INTERACTION_COOLDOWN_KEY = "InteractionCooldown";
    private static final int COOLDOWN_DURATION = 40; // 2 seconds in ticks (1 tick = 1/20 second)
    
    public InteractionDelayEffect() {
        super("interaction_delay_stage3", 3, Integer.MAX_VALUE); // Applied once, lasts until removed
    }
    
    /**
     * Has no per-tick work; the static helpers enforce the cooldown, which they do whether or not
     * this effect is active.
     */
    @Override
    protected void applyEffect(ServerPlayer player, PlayerSicknessData data) {
        // Passive effect; the cooldown is handled through canInteract and setInteractionCooldown
    }
    
    @Override
    public boolean shouldApply(ServerPlayer player, PlayerSicknessData data) {
        // Only apply once
        return !data.getAppliedEffects().contains(getId());
    }
    
    /**
     * Remove cooldown tracking when effect is removed.
     */
    @Override
    public void remove(ServerPlayer player, PlayerSicknessData data) {
        CompoundTag playerData = player.getPersistentData();
        playerData.m_128473_(INTERACTION_COOLDOWN_KEY);
        super.remove(player, data);
    }
    
    /**
     * Check if player can interact (not on cooldown).
     */
    public static boolean canInteract(ServerPlayer player) {
        // A missing key means no cooldown has been set or the last one expired and was cleared.
        CompoundTag playerData = player.getPersistentData();
        
        // Check if cooldown is active
        if (!playerData.m_128441_(INTERACTION_COOLDOWN_KEY)) {
            return true;
        }
        
        long cooldownEnd = playerData.m_128454_(INTERACTION_COOLDOWN_KEY);
        long currentTime = player.m_9236_().m_46467_();
        
        // With cooldown set at tick 500 the end is 540, and interaction is allowed again from tick
        // 540 on.
        if (currentTime >= cooldownEnd) {
            // Cooldown expired, remove it
            playerData.m_128473_(INTERACTION_COOLDOWN_KEY);
            return true;
        }
        
        return false;
    }
    
    /**
     * Set the interaction cooldown end time.
     */
    public static void setInteractionCooldown(ServerPlayer player) {
        CompoundTag playerData = player.getPersistentData();
        long currentTime = player.m_9236_().m_46467_();
        // Each call restarts the 40-tick window from now rather than extending the old one.
        playerData.m_128356_(INTERACTION_COOLDOWN_KEY, currentTime + COOLDOWN_DURATION);
    }
}

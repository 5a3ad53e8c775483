package com.ixretra.effects.stage2;

import com.ixretra.data.PlayerSicknessData;
import com.ixretra.effects.AbstractSicknessEffect;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.Vec3;

/**
 * Stage 2: Brief Paralysis
 * Brief immobilization periodically (1 second frozen).
 */
public class BriefParalysisEffect extends AbstractSicknessEffect {
    
    /**
     * The end tick is kept in persistent data, so the freeze state lives on the player entity
     * rather than in sickness data.
     */
    private static final String PARALYSIS_END_KEY = "ParalysisEndTime";
    private static final int PARALYSIS_DURATION = 20; // 1 second in ticks
    
    public BriefParalysisEffect() {
        super("brief_paralysis_stage2", 2, 300); // Every 15 seconds
    }
    
    /**
     * Overridden so the freeze is held every tick while paralysed, bypassing the interval check;
     * only once the end tick passes does the normal timer run again.
     */
    @Override
    public void apply(ServerPlayer player, PlayerSicknessData data) {
        CompoundTag playerData = player.getPersistentData();
        long currentTime = player.m_9236_().m_46467_();
        
        // Check if currently paralyzed
        if (playerData.m_128441_(PARALYSIS_END_KEY)) {
            long endTime = playerData.m_128454_(PARALYSIS_END_KEY);
            // Compares against game time; with duration 20, paralysis set at tick 1000 holds
            // through tick 1019 and ends at 1020.
            if (currentTime < endTime) {
                // Still paralyzed - freeze player (marked, so the client that moves them is told)
                player.m_20256_(Vec3.f_82478_);
                player.f_19864_ = true;
                // Returning early means no new paralysis can be scheduled while one is still
                // running.
                return;
            } else {
                // Paralysis ended
                playerData.m_128473_(PARALYSIS_END_KEY);
            }
        }
        
        // Not paralyzed - check if it's time to apply effect
        super.apply(player, data);
    }
    
    @Override
    protected void applyEffect(ServerPlayer player, PlayerSicknessData data) {
        CompoundTag playerData = player.getPersistentData();
        long currentTime = player.m_9236_().m_46467_();
        
        // Set paralysis end time
        playerData.m_128356_(PARALYSIS_END_KEY, currentTime + PARALYSIS_DURATION);
        
        // Freeze player immediately (marked, so the client that moves them is told)
        player.m_20256_(Vec3.f_82478_);
        player.f_19864_ = true;
    }
    
    /**
     * Remove paralysis tracking when effect is removed.
     */
    @Override
    public void remove(ServerPlayer player, PlayerSicknessData data) {
        // The end key is cleared so a removed effect does not leave the player frozen until it
        // expires.
        CompoundTag playerData = player.getPersistentData();
        playerData.m_128473_(PARALYSIS_END_KEY);
        super.remove(player, data);
    }
}

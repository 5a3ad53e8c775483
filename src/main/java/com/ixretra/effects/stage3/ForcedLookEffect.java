package com.ixretra.effects.stage3;

import com.ixretra.config.ConfigAccessor;
import com.ixretra.data.PlayerSicknessData;
import com.ixretra.effects.AbstractSicknessEffect;

import java.util.concurrent.ThreadLocalRandom;

import net.minecraft.server.level.ServerPlayer;

/**
 * Stage 3: Forced Look
 * Random view rotation (slight camera movement).
 * Respects configuration settings for disability.
 */
public class ForcedLookEffect extends AbstractSicknessEffect {
    
    /**
     * Yaw and pitch each shift by up to 7.5 degrees either way per interval.
     */
    private static final float ROTATION_AMOUNT = 15.0f; // Degrees when rotating camera
    
    public ForcedLookEffect() {
        super("forced_look_stage3", 3, 100); // Every 5 seconds
    }
    
    @Override
    protected void applyEffect(ServerPlayer player, PlayerSicknessData data) {
        ThreadLocalRandom random = ThreadLocalRandom.current();
        
        // Random rotation around current view direction
        float yawChange = (random.nextFloat() - 0.5f) * ROTATION_AMOUNT;
        float pitchChange = (random.nextFloat() - 0.5f) * ROTATION_AMOUNT;
        
        // Apply rotation to player's view, and send it to the client, whose movement would
        // otherwise turn the player back
        player.m_146922_(player.m_146908_() + yawChange);
        player.m_146926_(Math.max(-90, Math.min(90, player.m_146909_() + pitchChange)));
        player.f_8906_.m_9774_(player.m_20185_(), player.m_20186_(), player.m_20189_(), player.m_146908_(), player.m_146909_());
    }
    
    /**
     * This replaces the base check, so it runs every time the timer allows, whenever the config
     * setting is enabled.
     */
    @Override
    public boolean shouldApply(ServerPlayer player, PlayerSicknessData data) {
        // Only apply if camera effects are enabled
        return ConfigAccessor.isFovJitterEnabled();
    }
}

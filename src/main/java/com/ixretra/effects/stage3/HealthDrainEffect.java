package com.ixretra.effects.stage3;

import com.ixretra.data.PlayerSicknessData;
import com.ixretra.effects.AbstractSicknessEffect;

import net.minecraft.server.level.ServerPlayer;

/**
 * Stage 3: Health Drain
 * Constant slow health drain (1.5 health per interval).
 */
public class HealthDrainEffect extends AbstractSicknessEffect {
    
    private static final float DAMAGE_AMOUNT = 1.5f; // 1.5 health (three quarters of a heart)
    
    public HealthDrainEffect() {
        // At 40 ticks, 1.5 damage every 2 seconds removes 45 health a minute.
        super("health_drain_stage3", 3, 40); // Every 2 seconds (constant drain)
    }
    
    @Override
    protected void applyEffect(ServerPlayer player, PlayerSicknessData data) {
        // Apply damage that can kill the player
        player.m_6469_(player.m_269291_().m_269425_(), DAMAGE_AMOUNT);
    }
}

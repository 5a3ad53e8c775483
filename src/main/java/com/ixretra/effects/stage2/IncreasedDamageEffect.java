package com.ixretra.effects.stage2;

import com.ixretra.data.PlayerSicknessData;
import com.ixretra.effects.AbstractSicknessEffect;

import net.minecraft.server.level.ServerPlayer;

/**
 * Stage 2: Increased Damage
 * Increase damage intensity periodic (1 health per interval).
 */
public class IncreasedDamageEffect extends AbstractSicknessEffect {
    
    private static final float DAMAGE_AMOUNT = 1.0f; // 1 health (half a heart)
    
    /**
     * Stage 2 damage runs every 100 ticks; 1.0 per hit is 12 health a minute, four times the stage
     * 1 rate.
     */
    public IncreasedDamageEffect() {
        super("increased_damage_stage2", 2, 100); // Every 5 seconds
    }
    
    @Override
    protected void applyEffect(ServerPlayer player, PlayerSicknessData data) {
        // Apply increased damage
        player.m_6469_(player.m_269291_().m_269425_(), DAMAGE_AMOUNT);
    }
}

package com.ixretra.effects.stage1;

import com.ixretra.data.PlayerSicknessData;
import com.ixretra.effects.AbstractSicknessEffect;

import net.minecraft.server.level.ServerPlayer;

/**
 * Stage 1: Minor Damage
 * Apply minor damage periodic (0.5 health per interval).
 */
public class MinorDamageEffect extends AbstractSicknessEffect {
    
    private static final float DAMAGE_AMOUNT = 0.5f; // 0.5 health (a quarter heart)
    
    /**
     * At stage 1 every 200 ticks; 0.5 per hit over a minute is 6 hits, or 3 health.
     */
    public MinorDamageEffect() {
        super("minor_damage_stage1", 1, 200); // Every 10 seconds
    }
    
    /**
     * Each interval deals a fixed 0.5 through the player's damage sources, so armour and other
     * damage handling apply as they would to any damage of that type.
     */
    @Override
    protected void applyEffect(ServerPlayer player, PlayerSicknessData data) {
        // Apply minor damage
        player.m_6469_(player.m_269291_().m_269425_(), DAMAGE_AMOUNT);
    }
}

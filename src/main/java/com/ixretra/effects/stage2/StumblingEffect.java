package com.ixretra.effects.stage2;

import com.ixretra.data.PlayerSicknessData;
import com.ixretra.effects.AbstractSicknessEffect;

import java.util.concurrent.ThreadLocalRandom;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.Vec3;

/**
 * Stage 2: Stumbling
 * Periodic forced stumble while on the ground (random directional push).
 */
public class StumblingEffect extends AbstractSicknessEffect {
    
    /**
     * Each axis gets an offset in [-0.15, 0.15), half this strength either way.
     */
    private static final double IMPULSE_STRENGTH = 0.3; // Moderate push strength
    
    public StumblingEffect() {
        super("stumbling_stage2", 2, 150); // Every 7.5 seconds
    }
    
    @Override
    protected void applyEffect(ServerPlayer player, PlayerSicknessData data) {
        // Only stumble if player is on the ground
        if (player.m_20096_()) {
            ThreadLocalRandom random = ThreadLocalRandom.current();
            
            // Random horizontal direction
            double xImpulse = (random.nextDouble() - 0.5) * IMPULSE_STRENGTH;
            double zImpulse = (random.nextDouble() - 0.5) * IMPULSE_STRENGTH;
            
            // Apply impulse on top of current motion
            Vec3 currentMotion = player.m_20184_();
            // The impulse is added to current velocity with zero vertical part, so it never lifts
            // the player; marking the motion sends it to the player's client, which moves them.
            player.m_20256_(currentMotion.m_82520_(xImpulse, 0, zImpulse));
            player.f_19864_ = true;
        }
    }
}

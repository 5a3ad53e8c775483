package com.ixretra.effects.stage1;

import com.ixretra.data.PlayerSicknessData;
import com.ixretra.effects.AbstractSicknessEffect;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.food.FoodData;

/**
 * Stage 1: Hunger Drain
 * Steadily depletes hunger bar actively.
 */
public class HungerDrainEffect extends AbstractSicknessEffect {
    
    /**
     * Runs at stage 1 every 100 ticks; at 20 ticks per second that is one hunger point lost every
     * 5 seconds.
     */
    public HungerDrainEffect() {
        super("hunger_drain_stage1", 1, 100); // Every 5 seconds
    }
    
    @Override
    protected void applyEffect(ServerPlayer player, PlayerSicknessData data) {
        // The food level is clamped at 0, so an already starving player is left at 0 rather than
        // going negative.
        FoodData foodData = player.m_36324_();
        int currentFood = foodData.m_38702_();
        // Deplete 1 hunger point per interval
        foodData.m_38705_(Math.max(0, currentFood - 1));
    }
}

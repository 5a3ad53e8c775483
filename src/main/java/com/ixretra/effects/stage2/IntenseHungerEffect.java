package com.ixretra.effects.stage2;

import com.ixretra.data.PlayerSicknessData;
import com.ixretra.effects.AbstractSicknessEffect;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.food.FoodData;

/**
 * Stage 2: Intense Hunger
 * Intensify hunger drain (2 hunger points per interval, plus saturation).
 */
public class IntenseHungerEffect extends AbstractSicknessEffect {
    
    /**
     * Every 60 ticks at 2 points each is 40 hunger points a minute, double the full bar of 20.
     */
    public IntenseHungerEffect() {
        super("intense_hunger_stage2", 2, 60); // Every 3 seconds (faster than stage 1)
    }
    
    @Override
    protected void applyEffect(ServerPlayer player, PlayerSicknessData data) {
        // Saturation is read before any change so both drains use the values from the start of the
        // interval.
        FoodData foodData = player.m_36324_();
        int currentFood = foodData.m_38702_();
        float saturation = foodData.m_38722_();
        
        // 2 hunger points per interval instead of 1
        foodData.m_38705_(Math.max(0, currentFood - 2));
        // Also drain saturation
        foodData.m_38717_(Math.max(0.0f, saturation - 1.0f));
    }
}

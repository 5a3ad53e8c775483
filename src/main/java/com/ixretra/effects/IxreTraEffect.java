package com.ixretra.effects;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

/**
 * The dimensional sickness status effect. It does nothing by itself: its amplifier shows the
 * stage, set by SicknessManager.
 */
public class IxreTraEffect extends MobEffect {

    /**
     * No method is overridden here, so only the amplifier and duration of an instance carry
     * meaning.
     */
    public IxreTraEffect() {
        super(MobEffectCategory.HARMFUL, 0x4B1E6E);
    }
}

package com.ixretra.effects;

import com.ixretra.IxreTra;

import net.minecraft.world.effect.MobEffect;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Registry for all custom potion effects in the mod.
 * Handles effect registration and provides access to created effects.
 */
public class ModEffects {
    /**
     * Entries in this register exist only after it is attached to the mod event bus through
     * register(). Until then, the RegistryObject below cannot be resolved.
     */
    public static final DeferredRegister<MobEffect> MOB_EFFECTS =
            DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, IxreTra.MOD_ID);

    /**
     * The Dimensional Sickness effect.
     */
    public static final RegistryObject<MobEffect> DIMENSIONAL_SICKNESS =
            MOB_EFFECTS.register("dimensional_sickness", IxreTraEffect::new);

    /**
     * Register all mob effects with the mod event bus.
     *
     * @param modEventBus The mod event bus
     */
    public static void register(IEventBus modEventBus) {
        // This must run on the mod event bus during mod setup, because the register fires during
        // registry events.
        MOB_EFFECTS.register(modEventBus);
        IxreTra.LOGGER.info("Dimensional Sickness effect registered");
    }
}

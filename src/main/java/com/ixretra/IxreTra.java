package com.ixretra;

import com.ixretra.config.JsonConfigLoader;
import com.ixretra.core.SicknessManager;
import com.ixretra.effects.ModEffects;
import com.ixretra.events.CommandRegistrationHandler;
import com.ixretra.events.PlayerEventHandler;
import com.ixretra.events.ServerTickHandler;
import com.google.gson.JsonParseException;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLPaths;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Entry point; the constructor runs once at mod load, before any world exists, so config is read
 * here and again on each server start.
 */
@Mod(IxreTra.MOD_ID)
public class IxreTra {

    public static final String MOD_ID = "ixretra";
    public static final Logger LOGGER = LogManager.getLogger();

    /**
     * Stays null until common setup has run; callers of getSicknessManager must not run earlier.
     */
    private static SicknessManager sicknessManager;

    public IxreTra() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        ModEffects.register(modEventBus);
        modEventBus.addListener(this::commonSetup);

        MinecraftForge.EVENT_BUS.register(new PlayerEventHandler());
        MinecraftForge.EVENT_BUS.register(new ServerTickHandler());
        MinecraftForge.EVENT_BUS.register(new CommandRegistrationHandler());
        MinecraftForge.EVENT_BUS.register(this);

        // Config is loaded in the constructor so values exist before setup and event handlers
        // first read them; a malformed file leaves the defaults in use instead of stopping the load.
        try {
            JsonConfigLoader.loadOrCreateConfig(FMLPaths.CONFIGDIR.get());
        } catch (JsonParseException e) {
            LOGGER.error("Malformed JSON config, using defaults", e);
        }
        LOGGER.info("Dimensional Sickness initialized - Reality distortion enabled");
    }

    private void commonSetup(final FMLCommonSetupEvent event) {
        // The manager is built here, not in the constructor, so it is created only once the setup
        // event fires.
        sicknessManager = new SicknessManager();
        LOGGER.info("Dimensional Sickness common setup complete");
    }

    @SubscribeEvent
    public void onServerStarting(ServerStartingEvent event) {
        // Reload JSON config on server start to pick up any changes; a malformed file keeps the
        // values in use, so the server still starts
        try {
            JsonConfigLoader.reloadConfig(FMLPaths.CONFIGDIR.get());
            LOGGER.info("JSON configuration reloaded");
        } catch (JsonParseException e) {
            LOGGER.error("Malformed JSON config, keeping the values in use", e);
        }
    }

    /**
     * May return null if called before common setup.
     */
    public static SicknessManager getSicknessManager() {
        return sicknessManager;
    }
}

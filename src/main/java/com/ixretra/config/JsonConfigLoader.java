/*
 * Keeps the mod's single in-memory configuration in the static configData field and moves it to
 * and from a pretty-printed JSON file with Gson. loadOrCreateConfig either writes a defaults file
 * or parses the existing one and passes the result through validateAndFixConfig. getConfig hands
 * the shared object to readers such as ConfigAccessor, creating defaults if nothing was loaded.
 * Edits are made in place on that object and persisted by saveCurrentConfig.
 */
package com.ixretra.config;

import com.ixretra.IxreTra;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

public class JsonConfigLoader {
    
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final String CONFIG_FILE_NAME = "ixretra-config.json";
    
    /**
     * Shared by every caller and replaced wholesale on each load or reload, so a reference kept
     * from before a reload keeps the old values.
     */
    private static JsonConfigData configData = null;
    
    /**
     * Field names are the JSON keys. Gson builds this class through its no-argument constructor,
     * so keys missing from the file keep the initial values below, while a key explicitly set to
     * null yields null. The bypass list starts as a mutable ArrayList because ConfigAccessor edits
     * it in place.
     */
    public static class JsonConfigData {
        // Dimension Settings
        public List<String> targetDimensions = List.of("ae2:spatial_storage", "dimdoors:limbo", "dimdoors:personal_pockets");
        
        // Exposure Settings
        public int updateIntervalTicks = 20;
        public int baseExposurePerUpdate = 1;
        public double hazmatMitigationMultiplier = 0.25;
        public int recoveryRateMultiplier = 3;
        public int reentryGracePeriodTicks = 100;
        
        // Stage Thresholds
        public int stage1Threshold = 60;    // 1 minute
        public int stage2Threshold = 240;   // 4 minutes
        public int stage3Threshold = 420;   // 7 minutes
        public int stage4Threshold = 600;   // 10 minutes
        
        // Effect Settings
        public boolean bedDenialEnabled = true;
        public boolean fovJitterEnabled = true;
        
        // Terminal Sequence Settings
        public String terminalEntityType = "spore:illusion";
        public String terminalEntityNameFormat = "Remnant of %s";
        public double terminalEntityAttributeMultiplier = 1.2;
        
        // Messages
        public String entryMessage = "§7Something feels... wrong here. You sense an oppressive presence.";
        public String stage1Message = "§6Reality feels... unstable. Your body begins to reject this space.";
        public String stage2Message = "§c§lThe dimension tightens its grip. Your form struggles against distortion.";
        public String stage2WarningMessage = "§c§lWARNING: Prolonged exposure will lead to transformation.";
        public String stage3Message = "§4§l§oMORPHOLOGICAL CONVERGENCE INITIATED. Your humanity erodes.";
        public String stage3WarningMessage = "§4§l§oCRITICAL: Leave immediately or face irreversible change.";
        public String stage4Message = "\u00a70\u00a7l\u00a7oT\u0337\u0330\u035dR\u0334\u0318\u0308\u0301A\u0337\u031e\u035dN\u0334\u0359\u033eS\u0337\u0330\u0308F\u0334\u0318\u035dO\u0337\u031e\u033eR\u0334\u0359\u0308\u0301M\u0337\u0330\u035dA\u0334\u0318\u033eT\u0337\u031e\u035d\u1e2e\u0334\u0359O\u0337\u0330\u033eN\u0334\u0318\u035d";
        
        // Admin Bypass Players
        public List<String> adminBypassPlayers = new ArrayList<>();
    }
    
    public static void loadOrCreateConfig(Path configDir) {
        // The file is looked up in the directory passed in here, whereas saveCurrentConfig always
        // writes to config/ixretra-config.json; the two refer to the same file only when configDir
        // resolves to that folder.
        File configFile = configDir.resolve(CONFIG_FILE_NAME).toFile();
        
        if (!configFile.exists()) {
            // Create default config
            configData = new JsonConfigData();
            // Defaults are written out at once so there is a file to edit; a write failure is only
            // logged, and the defaults stay in use.
            saveConfig(configFile);
            IxreTra.LOGGER.info("Created default JSON configuration at {}", configFile.getPath());
        } else {
            // Load existing config
            try (FileReader reader = new FileReader(configFile, StandardCharsets.UTF_8)) {
                // A malformed file throws Gson's JsonSyntaxException, which the IOException catch
                // does not handle: it reaches the caller, and the values in use stay.
                configData = GSON.fromJson(reader, JsonConfigData.class);
                // An empty file parses to null
                if (configData == null) {
                    configData = new JsonConfigData();
                }
                // Validate and fix any null lists or invalid values
                validateAndFixConfig();
                IxreTra.LOGGER.info("Loaded JSON configuration from {}", configFile.getPath());
            } catch (IOException e) {
                IxreTra.LOGGER.error("Failed to load JSON config, using defaults", e);
                // An I/O failure replaces whatever was loaded before with defaults, so a failed
                // reload discards the values previously in effect.
                configData = new JsonConfigData();
            }
        }
    }
    
    /**
     * Validate configuration values and fix any null lists or invalid values
     */
    private static void validateAndFixConfig() {
        // Only the list fields are repaired; threshold order is checked and logged but never
        // corrected, so stage2 at 240 with stage3 at 200 keeps both values and logs one warning.
        boolean needsSave = false;
        
        // Check for null lists and create them if missing
        if (configData.targetDimensions == null || configData.targetDimensions.isEmpty()) {
            // A null list and an empty list both fall back to the three default dimension IDs, so
            // this setting can never end up with no dimensions.
            IxreTra.LOGGER.warn("Empty targetDimensions list, resetting to defaults");
            configData.targetDimensions = List.of("ae2:spatial_storage", "dimdoors:limbo", "dimdoors:personal_pockets");
            needsSave = true;
        }
        
        if (configData.adminBypassPlayers == null) {
            // A fresh ArrayList keeps the list mutable for ConfigAccessor's bypass methods, which
            // call add and remove on it.
            configData.adminBypassPlayers = new ArrayList<>();
            needsSave = true;
        }
        
        // Validate stage thresholds are in ascending order
        if (configData.stage2Threshold <= configData.stage1Threshold) {
            IxreTra.LOGGER.warn("Stage 2 threshold ({}) should be greater than Stage 1 threshold ({})", 
                configData.stage2Threshold, configData.stage1Threshold);
        }
        if (configData.stage3Threshold <= configData.stage2Threshold) {
            IxreTra.LOGGER.warn("Stage 3 threshold ({}) should be greater than Stage 2 threshold ({})", 
                configData.stage3Threshold, configData.stage2Threshold);
        }
        if (configData.stage4Threshold <= configData.stage3Threshold) {
            IxreTra.LOGGER.warn("Stage 4 threshold ({}) should be greater than Stage 3 threshold ({})", 
                configData.stage4Threshold, configData.stage3Threshold);
        }
        
        // Save if we made any fixes
        if (needsSave) {
            IxreTra.LOGGER.info("Configuration contained null values, saving corrected version");
            // The corrected data goes through saveCurrentConfig, so it is written to the
            // working-directory path rather than necessarily to the file just read.
            saveCurrentConfig();
        }
    }
    
    private static void saveConfig(File configFile) {
        try {
            // mkdirs creates any missing parent folders and its result is ignored; a failure then
            // surfaces as an IOException from the FileWriter, which is logged, not thrown.
            configFile.getParentFile().mkdirs();
            try (FileWriter writer = new FileWriter(configFile, StandardCharsets.UTF_8)) {
                GSON.toJson(configData, writer);
            }
        } catch (IOException e) {
            IxreTra.LOGGER.error("Failed to save JSON config", e);
        }
    }
    
    public static JsonConfigData getConfig() {
        // Lazy fallback for calls made before any load: these defaults live in memory only and are
        // not written to disk.
        if (configData == null) {
            configData = new JsonConfigData();
        }
        return configData;
    }
    
    public static void reloadConfig(Path configDir) {
        // A reload is a full load: it takes the same create, parse and validate path and replaces
        // configData.
        loadOrCreateConfig(configDir);
    }
    
    /**
     * Save the current configuration to disk
     */
    public static void saveCurrentConfig() {
        try {
            // Use the default config directory path
            Path configPath = Paths.get("config", CONFIG_FILE_NAME);
            File configFile = configPath.toFile();
            configFile.getParentFile().mkdirs();
            try (FileWriter writer = new FileWriter(configFile, StandardCharsets.UTF_8)) {
                GSON.toJson(configData, writer);
            }
            IxreTra.LOGGER.debug("Saved JSON configuration changes");
        } catch (IOException e) {
            // Errors are logged, not thrown, so callers such as addBypassPlayer get no sign that a
            // change was not persisted.
            IxreTra.LOGGER.error("Failed to save JSON config changes", e);
        }
    }
}

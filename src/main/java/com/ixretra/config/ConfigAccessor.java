/*
 * Static read and write access to the mod's settings, all routed through
 * JsonConfigLoader.getConfig(). No value is cached here: every call reads the shared
 * JsonConfigData object afresh, so a reload or a bypass change shows up on the next call. The
 * bypass methods edit the admin bypass list of that same object in place, then write the whole
 * configuration back to disk with saveCurrentConfig.
 */
package com.ixretra.config;

import java.util.List;

public class ConfigAccessor {
    
    // Getter methods that always return current config values
    
    public static List<String> getTargetDimensions() {
        // Because getConfig() falls back to a fresh defaults object, these getters return default
        // values rather than throwing when called before loadOrCreateConfig has run.
        return JsonConfigLoader.getConfig().targetDimensions;
    }
    
    public static int getUpdateIntervalTicks() {
        return JsonConfigLoader.getConfig().updateIntervalTicks;
    }
    
    public static int getBaseExposurePerUpdate() {
        return JsonConfigLoader.getConfig().baseExposurePerUpdate;
    }
    
    public static double getHazmatMitigationMultiplier() {
        return JsonConfigLoader.getConfig().hazmatMitigationMultiplier;
    }
    
    public static int getRecoveryRateMultiplier() {
        return JsonConfigLoader.getConfig().recoveryRateMultiplier;
    }
    
    public static int getReentryGracePeriodTicks() {
        return JsonConfigLoader.getConfig().reentryGracePeriodTicks;
    }
    
    public static int getStage1Threshold() {
        return JsonConfigLoader.getConfig().stage1Threshold;
    }
    
    public static int getStage2Threshold() {
        return JsonConfigLoader.getConfig().stage2Threshold;
    }
    
    public static int getStage3Threshold() {
        return JsonConfigLoader.getConfig().stage3Threshold;
    }
    
    public static int getStage4Threshold() {
        return JsonConfigLoader.getConfig().stage4Threshold;
    }
    
    public static boolean isBedDenialEnabled() {
        return JsonConfigLoader.getConfig().bedDenialEnabled;
    }
    
    public static boolean isFovJitterEnabled() {
        return JsonConfigLoader.getConfig().fovJitterEnabled;
    }
    
    public static String getTerminalEntityType() {
        return JsonConfigLoader.getConfig().terminalEntityType;
    }
    
    public static String getTerminalEntityNameFormat() {
        return JsonConfigLoader.getConfig().terminalEntityNameFormat;
    }
    
    public static double getTerminalEntityAttributeMultiplier() {
        return JsonConfigLoader.getConfig().terminalEntityAttributeMultiplier;
    }
    
    public static List<String> getAdminBypassPlayers() {
        // Returns the live list held in the configuration, not a copy: adding to it or removing
        // from it changes the settings in memory but writes nothing to disk, unlike the methods
        // below.
        return JsonConfigLoader.getConfig().adminBypassPlayers;
    }
    
    // Bypass list management methods
    
    public static boolean isPlayerBypassed(String playerName) {
        // Matching uses String.equals, so names are case-sensitive: with "Admin" listed, "admin"
        // is not bypassed.
        return JsonConfigLoader.getConfig().adminBypassPlayers.contains(playerName);
    }
    
    public static void addBypassPlayer(String playerName) {
        List<String> bypassList = JsonConfigLoader.getConfig().adminBypassPlayers;
        // Checking first keeps the list free of duplicates and skips the disk write when the name
        // is already present.
        if (!bypassList.contains(playerName)) {
            bypassList.add(playerName);
            JsonConfigLoader.saveCurrentConfig();
        }
    }
    
    public static void removeBypassPlayer(String playerName) {
        List<String> bypassList = JsonConfigLoader.getConfig().adminBypassPlayers;
        // List.remove(Object) drops only the first equal entry and returns whether one was found,
        // so the file is rewritten only when something changed.
        if (bypassList.remove(playerName)) {
            JsonConfigLoader.saveCurrentConfig();
        }
    }
    
    /**
     * Flips the name's membership and returns the new state, true when now bypassed; unlike add
     * and remove, both branches save to disk even though each always changes the list.
     */
    public static boolean toggleBypassPlayer(String playerName) {
        List<String> bypassList = JsonConfigLoader.getConfig().adminBypassPlayers;
        if (bypassList.contains(playerName)) {
            bypassList.remove(playerName);
            JsonConfigLoader.saveCurrentConfig();
            return false; // Player is no longer bypassed
        } else {
            bypassList.add(playerName);
            JsonConfigLoader.saveCurrentConfig();
            return true; // Player is now bypassed
        }
    }
    
    // Message getters
    
    public static String getEntryMessage() {
        // Message strings carry Minecraft § formatting codes and are returned exactly as
        // configured, with no processing here.
        return JsonConfigLoader.getConfig().entryMessage;
    }
    
    public static String getStage1Message() {
        return JsonConfigLoader.getConfig().stage1Message;
    }
    
    public static String getStage2Message() {
        return JsonConfigLoader.getConfig().stage2Message;
    }
    
    public static String getStage2WarningMessage() {
        return JsonConfigLoader.getConfig().stage2WarningMessage;
    }
    
    public static String getStage3Message() {
        return JsonConfigLoader.getConfig().stage3Message;
    }
    
    public static String getStage3WarningMessage() {
        return JsonConfigLoader.getConfig().stage3WarningMessage;
    }
    
    public static String getStage4Message() {
        return JsonConfigLoader.getConfig().stage4Message;
    }
}

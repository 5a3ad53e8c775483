/*
 * Adds /dimsick reload for level-2 operators. It re-reads the JSON config from the config folder,
 * writes every key value to the server log, and sends the stage thresholds and exposure settings
 * back to the caller. Any exception during the reload or the reporting is shown to the caller and
 * logged, and the command returns 0.
 */
package com.ixretra.commands;

import com.ixretra.IxreTra;
import com.ixretra.config.JsonConfigLoader;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraftforge.fml.loading.FMLPaths;

public class ReloadCommand {

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.m_82127_("dimsick")
                .requires(source -> source.m_6761_(2)) // OP level 2+
                .then(Commands.m_82127_("reload")
                        .executes(ReloadCommand::reload))
        );
    }

    private static int reload(CommandContext<CommandSourceStack> context) {
        try {
            // Reload the configuration
            JsonConfigLoader.reloadConfig(FMLPaths.CONFIGDIR.get());

            // Get the updated config for logging
            JsonConfigLoader.JsonConfigData config = JsonConfigLoader.getConfig();

            // Log the new configuration values
            IxreTra.LOGGER.info("Configuration reloaded via /dimsick reload command:");
            // Thresholds are logged as seconds and the exposure rate per update interval in ticks.
            // Hazmat mitigation and target dimensions appear only in this log, not in the chat
            // feedback.
            IxreTra.LOGGER.info("  Stage 1 Threshold: {} seconds", config.stage1Threshold);
            IxreTra.LOGGER.info("  Stage 2 Threshold: {} seconds", config.stage2Threshold);
            IxreTra.LOGGER.info("  Stage 3 Threshold: {} seconds", config.stage3Threshold);
            IxreTra.LOGGER.info("  Stage 4 Threshold: {} seconds", config.stage4Threshold);
            IxreTra.LOGGER.info("  Base Exposure Rate: {} points/update", config.baseExposurePerUpdate);
            IxreTra.LOGGER.info("  Update Interval: {} ticks", config.updateIntervalTicks);
            IxreTra.LOGGER.info("  Hazmat Mitigation: {}x", config.hazmatMitigationMultiplier);
            IxreTra.LOGGER.info("  Recovery Rate: {}x", config.recoveryRateMultiplier);
            IxreTra.LOGGER.info("  Target Dimensions: {}", config.targetDimensions);

            // Send feedback to the command executor
            context.getSource().m_288197_(() ->
                    Component.m_237115_("command.ixretra.reload.success"), false);

            // Also send the reloaded values
            context.getSource().m_288197_(() ->
                    Component.m_237113_(String.format(
                        "§7Stage thresholds: §e%ds §7→ §e%ds §7→ §e%ds §7→ §e%ds",
                        config.stage1Threshold,
                        config.stage2Threshold,
                        config.stage3Threshold,
                        config.stage4Threshold
                    )), false);

            // §7 and §e are Minecraft's gray and yellow formatting codes. %d needs whole-number
            // values, so with a rate of 2 every 20 ticks and recovery 3 this line reads "Exposure
            // rate: 2 points per 20 ticks (Recovery: 3x)".
            context.getSource().m_288197_(() ->
                    Component.m_237113_(String.format(
                        "§7Exposure rate: §e%d §7points per §e%d §7ticks (Recovery: §e%dx)",
                        config.baseExposurePerUpdate,
                        config.updateIntervalTicks,
                        config.recoveryRateMultiplier
                    )), false);

            return 1;
        } catch (Exception e) {
            // §c makes the error red, and the same exception is logged with its stack trace.
            context.getSource().m_81352_(Component.m_237113_("§cFailed to reload configuration: " + e.getMessage()));
            IxreTra.LOGGER.error("Failed to reload configuration", e);
            return 0;
        }
    }
}

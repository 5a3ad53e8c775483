/*
 * Provides operator commands that toggle and list players exempt from dimensional sickness, with
 * the list held through ConfigAccessor by player name. Taking a player off the list also wipes and
 * saves their sickness data, stops the SicknessManager tracking them, and tells them they have
 * recovered.
 */
package com.ixretra.commands;

import com.ixretra.IxreTra;
import com.ixretra.config.ConfigAccessor;
import com.ixretra.data.PlayerSicknessData;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;

import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class AdminBypassCommand {

    /**
     * Each subcommand under the dimsick literal carries its own level-2 requirement.
     */
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.m_82127_("dimsick")
                .then(Commands.m_82127_("bypass")
                        .requires(source -> source.m_6761_(2)) // OP level 2+
                        .then(Commands.m_82129_("player", EntityArgument.m_91466_())
                                .executes(AdminBypassCommand::toggleBypass))
                )
                .then(Commands.m_82127_("bypass-list")
                        .requires(source -> source.m_6761_(2)) // OP level 2+
                        .executes(AdminBypassCommand::listBypasses))
        );
    }

    private static int toggleBypass(CommandContext<CommandSourceStack> context) {
        try {
            ServerPlayer targetPlayer = EntityArgument.m_91474_(context, "player");
            // Entries are added and removed by this name string, not by any player ID.
            String playerName = targetPlayer.m_7755_().getString();

            // The result is used as the new state: true means the name was just added, false means
            // it was just removed and sickness must be cleared.
            boolean enabled = ConfigAccessor.toggleBypassPlayer(playerName);

            if (enabled) {
                context.getSource().m_288197_(() ->
                        Component.m_237110_("command.ixretra.bypass.enabled", playerName), false);
            } else {
                // When disabling bypass, immediately reset sickness data
                PlayerSicknessData data = PlayerSicknessData.get(targetPlayer);
                // Reset and save happen before untracking, so the stored data is already empty
                // when the manager lets the player go.
                data.reset();
                data.save(targetPlayer);

                // Untrack from sickness manager
                IxreTra.getSicknessManager().untrackPlayer(targetPlayer);

                context.getSource().m_288197_(() ->
                        Component.m_237110_("command.ixretra.bypass.disabled", playerName), false);

                context.getSource().m_288197_(() ->
                        Component.m_237110_("command.ixretra.bypass.cleared", playerName), false);

                // Notify the player their sickness has been cleared
                targetPlayer.m_213846_(Component.m_237115_("sickness.recovery.complete"));
            }

            IxreTra.LOGGER.info("Admin bypass {} for player {} by {}",
                    enabled ? "enabled" : "disabled",
                    playerName,
                    context.getSource().m_81368_());

            return 1;
        } catch (Exception e) {
            context.getSource().m_81352_(Component.m_237113_("Failed to toggle bypass: " + e.getMessage()));
            return 0;
        }
    }

    private static int listBypasses(CommandContext<CommandSourceStack> context) {
        List<String> bypassedPlayers = ConfigAccessor.getAdminBypassPlayers();

        if (bypassedPlayers.isEmpty()) {
            context.getSource().m_288197_(() ->
                    Component.m_237115_("command.ixretra.bypass.none"), false);
        } else {
            // Two bypassed names a and b are shown as "a, b". The command returns 1 whether or not
            // the list is empty.
            String playerList = String.join(", ", bypassedPlayers);
            context.getSource().m_288197_(() ->
                    Component.m_237110_("command.ixretra.bypass.list", playerList), false);
        }

        return 1;
    }
}

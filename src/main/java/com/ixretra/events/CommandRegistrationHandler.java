/*
 * Adds the reload and admin bypass commands to the event's dispatcher; the method is non-static,
 * so an instance must be registered on the event bus.
 */
package com.ixretra.events;

import com.ixretra.commands.AdminBypassCommand;
import com.ixretra.commands.ReloadCommand;

import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class CommandRegistrationHandler {

    @SubscribeEvent
    public void onRegisterCommands(RegisterCommandsEvent event) {
        ReloadCommand.register(event.getDispatcher());
        AdminBypassCommand.register(event.getDispatcher());
    }
}

package com.ixretra.events;

import com.ixretra.IxreTra;
import com.ixretra.core.SicknessManager;

import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Forge event listener that hands the server's players to the sickness manager once per server
 * tick; nothing else drives exposure, recovery or stages.
 */
public class ServerTickHandler {

    /**
     * This is an instance method, so an instance of this class must be registered on the Forge
     * event bus.
     */
    @SubscribeEvent
    public void onServerTick(TickEvent.ServerTickEvent event) {
        // Only the END phase is used, so the manager runs once per tick.
        if (event.phase != TickEvent.Phase.END) return;

        SicknessManager manager = IxreTra.getSicknessManager();
        // Skips the tick while no manager exists.
        if (manager != null) {
            manager.updateTrackedPlayers(event.getServer().m_6846_().m_11314_());
        }
    }
}

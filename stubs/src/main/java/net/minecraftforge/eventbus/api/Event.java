// Stand-in for Forge's event bus, in stubs/: not the host's own code.
package net.minecraftforge.eventbus.api;

/** The base of every event. */
public class Event {
    private boolean canceled;

    public boolean isCanceled() {
        return canceled;
    }

    public void setCanceled(boolean canceled) {
        // Forge throws here for events not marked @Cancelable.
        this.canceled = canceled;
    }

    public enum Result {
        DENY, DEFAULT, ALLOW
    }
}

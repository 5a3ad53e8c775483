// Stand-in for Forge, in stubs/: not the host's own code.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

/** Fired while the client renders a frame. */
public class ViewportEvent extends Event {

    /** The camera's angles for this frame, which listeners may change. */
    public static class ComputeCameraAngles extends ViewportEvent {
        private float yaw;
        private float pitch;

        /**
         * Forge's event also has a roll angle.
         */
        public ComputeCameraAngles(float yaw, float pitch) {
            this.yaw = yaw;
            this.pitch = pitch;
        }

        public float getYaw() {
            return yaw;
        }

        public void setYaw(float yaw) {
            this.yaw = yaw;
        }

        public float getPitch() {
            return pitch;
        }

        public void setPitch(float pitch) {
            this.pitch = pitch;
        }

    }
}

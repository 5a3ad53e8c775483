package com.ixretra;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.fml.Launcher;
import org.junit.jupiter.api.Test;

/** The client part, on the local player; in a JVM of its own, as its cooldowns are static. */
class ClientTest {

    /**
     * Thresholds of 1, 2 and 3 put stages one to three on the first three updates in limbo.
     */
    @Test
    void cameraShakesByStageAndForwardMovementStumblesFromStageThree() throws Exception {
        Launcher host = ModHost.start("{\"stage1Threshold\": 1, \"stage2Threshold\": 2, \"stage3Threshold\": 3}");
        ServerPlayer pia = ModHost.enterLimbo(host, "Pia");
        LocalPlayer client = Minecraft.m_91087_().f_91074_;
        // This is past the first update, so stage 1 is active and its small jitter stays within
        // 0.075.
        host.run("tick 21");
        float offset = Math.abs(host.cameraYaw - client.m_146908_());
        assertTrue(offset > 0 && offset <= 0.075f, "stage 1 jitter " + offset);

        host.run("tick 40");
        float largest = 0;
        int clientPushes = 0;
        // Forward is held only from the fortieth tick, so any client speed-up before then fails.
        for (int i = 0; i < 400; i++) {
            if (i == 40) {
                host.run("forward on");
            }
            // She eats as she goes: stage 3 would kill her before the frames are counted.
            pia.m_21153_(20);
            // A motion the server marked reaches the client in this tick; left alone, the client's only slows.
            boolean serverPush = pia.f_19864_;
            double speed = Math.hypot(client.m_20184_().f_82479_, client.m_20184_().f_82481_);
            host.run("tick 1");
            largest = Math.max(largest, Math.max(Math.abs(host.cameraYaw - client.m_146908_()), Math.abs(host.cameraPitch - client.m_146909_())));
            // Counts the ticks where the client sped up with no server push behind it.
            if (!serverPush && Math.hypot(client.m_20184_().f_82479_, client.m_20184_().f_82481_) > speed) {
                assertTrue(i >= 40, "pushed with forward released");
                clientPushes++;
            }
        }
        assertTrue(largest > 0.3f, "no head jerk, largest offset " + largest);
        assertTrue(clientPushes > 0);
        assertNotEquals(0.0f, client.m_146908_(), "the forced look never turned her");

        // Only the jitter is switched off, and after the reload one tick must leave no camera
        // offset.
        Files.writeString(ModHost.CONFIG, "{\"fovJitterEnabled\": false}");
        host.run("/dimsick reload");
        host.run("tick 1");
        assertEquals(client.m_146908_(), host.cameraYaw);
    }
}

package com.ixretra;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.fml.Launcher;
import org.junit.jupiter.api.Test;

/** The client part, on the local player; in a JVM of its own, as its cooldowns are static. */
class ClientTest {

    @Test
    void cameraShakesByStageAndForwardMovementStumblesFromStageThree() throws Exception {
        Launcher host = ModHost.start("{\"stage1Threshold\": 1, \"stage2Threshold\": 2, \"stage3Threshold\": 3}");
        ServerPlayer pia = ModHost.enterLimbo(host, "Pia");
        host.run("tick 21");
        float offset = Math.abs(host.cameraYaw - pia.m_146908_());
        assertTrue(offset > 0 && offset <= 0.075f, "stage 1 jitter " + offset);

        host.run("tick 40");
        float largest = 0;
        int clientPushes = 0;
        for (int i = 0; i < 400; i++) {
            if (i == 40) {
                host.run("forward on");
            }
            // She eats as she goes: stage 3 would kill her before the frames are counted.
            pia.m_21153_(20);
            int exposure = ModHost.data(host, "Pia").getExposure();
            String motion = pia.m_20184_().toString();
            host.run("tick 1");
            largest = Math.max(largest, Math.max(Math.abs(host.cameraYaw - pia.m_146908_()), Math.abs(host.cameraPitch - pia.m_146909_())));
            // Server-side effects move the player only on exposure updates; other pushes are the client's.
            if (exposure == ModHost.data(host, "Pia").getExposure() && !motion.equals(pia.m_20184_().toString())) {
                assertTrue(i >= 40, "pushed with forward released");
                clientPushes++;
            }
        }
        assertTrue(largest > 0.3f, "no head jerk, largest offset " + largest);
        assertTrue(clientPushes > 0);

        Files.writeString(ModHost.CONFIG, "{\"fovJitterEnabled\": false}");
        host.run("/dimsick reload");
        host.run("tick 1");
        assertEquals(pia.m_146908_(), host.cameraYaw);
    }
}

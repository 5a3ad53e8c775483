/*
 * Tests the rules and error paths under the jobs: misordered thresholds, each stage 1 effect's
 * interval, hazmat slot matching and its stage 3 cutoff, the grace period on re-entry, the
 * ten-second message cooldown, and command failures and permissions. Each test starts its own
 * server through ModHost with a config written for that case.
 */
package com.ixretra;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ixretra.config.ConfigAccessor;

import java.nio.file.Files;
import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.fml.Launcher;
import org.junit.jupiter.api.Test;

/** The rules and error paths that the jobs rest on. */
class RulesTest {

    @Test
    void misorderedThresholdsAreReportedAndTheHighestReachedStageWins() throws Exception {
        // Stage 2's threshold is below stage 1's, so a warning is logged at load and the stages
        // are still evaluated as written.
        Launcher host = ModHost.start("{\"stage1Threshold\": 3, \"stage2Threshold\": 2, \"stage3Threshold\": 1000, \"stage4Threshold\": 2000}");
        assertTrue(ModHost.log().contains("Stage 2 threshold (2) should be greater than Stage 1 threshold (3)"));
        ModHost.enterLimbo(host, "Abe");
        host.run("tick 20");
        assertEquals(0, ModHost.data(host, "Abe").getStage());
        // At exposure 3 both thresholds are met; stage 2, the higher one, wins, and stage 1 is
        // never announced.
        host.run("tick 40");
        assertEquals(2, ModHost.data(host, "Abe").getStage());
        assertFalse(ModHost.data(host, "Abe").hasNotifiedStage(1));
    }

    @Test
    void stageOneEffectsKeepTheirOwnIntervals() throws Exception {
        Launcher host = ModHost.start("{\"stage1Threshold\": 1, \"stage2Threshold\": 1000}");
        ServerPlayer bea = ModHost.enterLimbo(host, "Bea");
        // Each row gives the expected m_38702_ value and the health in half points, read after the
        // first update and then every 100 ticks. m_38702_ falls by one every 100 ticks and health
        // by a half point every 200 ticks.
        int[][] foodAndHalfHearts = {{19, 39}, {18, 39}, {17, 38}, {16, 38}};
        for (int[] expected : foodAndHalfHearts) {
            host.run(expected[0] == 19 ? "tick 20" : "tick 100");
            assertEquals(expected[0], bea.m_36324_().m_38702_());
            assertEquals(expected[1] / 2.0f, bea.getHealth());
        }
        assertEquals(0.09, ModHost.speed(host, "Bea"), 1e-9);
    }

    @Test
    void hazmatNeedsAllFourPiecesInTheirSlotsAndStopsAtStageThree() throws Exception {
        // Each update adds 4, or 4 × 0.5 = 2 when the mitigation applies; thresholds of 2, 4 and 6
        // reach stage 3 at an exposure of 6.
        Launcher host = ModHost.start("{\"baseExposurePerUpdate\": 4, \"hazmatMitigationMultiplier\": 0.5, "
                + "\"stage1Threshold\": 2, \"stage2Threshold\": 4, \"stage3Threshold\": 6, \"stage4Threshold\": 10000}");
        for (String name : List.of("Full", "Swapped", "Three")) {
            host.run("join " + name);
            host.run("wear " + name + " 1 alexscaves:hazmat_leggings");
            host.run("wear " + name + " 2 alexscaves:hazmat_chestplate");
        }
        host.run("wear Full 0 alexscaves:hazmat_boots");
        host.run("wear Full 3 alexscaves:hazmat_mask");
        // Swapped wears the boots and mask in each other's slots and Three lacks boots, so neither
        // gets the mitigation.
        host.run("wear Swapped 0 alexscaves:hazmat_mask");
        host.run("wear Swapped 3 alexscaves:hazmat_boots");
        host.run("wear Three 3 alexscaves:hazmat_mask");
        host.run("tick 200");
        for (String name : List.of("Full", "Swapped", "Three")) {
            host.run("tp " + name + " dimdoors:limbo");
        }
        host.run("tick 20");
        assertEquals(2, ModHost.data(host, "Full").getExposure());
        assertEquals(4, ModHost.data(host, "Swapped").getExposure());
        assertEquals(4, ModHost.data(host, "Three").getExposure());

        // Full reaches 6, and therefore stage 3, after two more mitigated updates.
        host.run("tick 40");
        assertEquals(3, ModHost.data(host, "Full").getStage());
        // At stage 3 the mitigation stops, so the next update adds the full 4: 6 + 4 = 10.
        host.run("tick 20");
        assertEquals(10, ModHost.data(host, "Full").getExposure());
    }

    @Test
    void reEntryWithinTheGracePeriodKeepsRecoveryAndMessagesWaitTenSeconds() throws Exception {
        Launcher host = ModHost.start("{\"stage1Threshold\": 1000}");
        ModHost.enterLimbo(host, "Rex");
        host.run("tick 2000");
        // The entry message at world tick 200 is stored as LastMessageTime, and 2000 ticks give an
        // exposure of 100.
        assertEquals(200L, host.player("Rex").getPersistentData().m_128469_("IxreTra").m_128454_("LastMessageTime"));
        host.run("tp Rex minecraft:overworld");
        host.run("tick 40");
        // Leaving at 2200 sends the recovery message, and two recovery updates give 94.
        // Re-entering at 2240, within the grace period, sends no entry message and keeps recovery
        // running.
        host.run("tp Rex dimdoors:limbo");
        List<String> messages = host.player("Rex").messages;
        assertEquals(2, messages.size(), messages.toString());
        assertFalse(ModHost.tracked(host, "Rex"));
        assertTrue(ModHost.data(host, "Rex").isInRecovery());
        assertEquals(2200L, host.player("Rex").getPersistentData().m_128469_("IxreTra").m_128454_("LastMessageTime"));

        // Three more recovery updates take 94 to 85, after which tracking resumes and recovery
        // ends.
        host.run("tick 60");
        assertEquals(85, ModHost.data(host, "Rex").getExposure());
        assertTrue(ModHost.tracked(host, "Rex"));
        assertFalse(ModHost.data(host, "Rex").isInRecovery());
        host.run("tick 100");
        // By 2400 exposure has grown to 90, and exactly 200 ticks have passed since the message at
        // 2200, so leaving sends a new message.
        host.run("tp Rex minecraft:overworld");
        assertEquals(3, messages.size(), messages.toString());
        host.run("tick 200");
        // Re-entering after the grace period sends the entry message and ends recovery; ten
        // recovery updates have brought 90 down to 60.
        host.run("tp Rex dimdoors:limbo");
        assertEquals(ConfigAccessor.getEntryMessage(), messages.get(3));
        assertFalse(ModHost.data(host, "Rex").isInRecovery());
        assertEquals(60, ModHost.data(host, "Rex").getExposure());
    }

    @Test
    void commandsReportFailuresAndNeedPermissionLevelTwo() throws Exception {
        Launcher host = ModHost.start("{\"stage1Threshold\": 45}");
        // A truncated file makes the reload fail while the loaded threshold of 45 stays.
        Files.writeString(ModHost.CONFIG, "{ \"stage1Threshold\": ");
        assertTrue(host.run("/dimsick reload").startsWith("[failure] §cFailed to reload configuration: "));
        assertEquals(45, ConfigAccessor.getStage1Threshold());

        assertEquals("[failure] Failed to toggle bypass: No player was found\n", host.run("/dimsick bypass Ghost"));

        host.run("join Sam");
        // Without level 2 the requirement hides the dimsick node from Sam, so the dispatcher
        // reports each command as unknown rather than as refused.
        for (String command : List.of("Sam /dimsick reload", "Sam /dimsick bypass-list", "Sam /dimsick bypass Sam")) {
            assertTrue(host.run(command).startsWith("[failure] Unknown or incomplete command"), command);
        }
        host.run("op Sam 2");
        assertEquals("[feedback] §7No players are bypassed.\n", host.run("Sam /dimsick bypass-list"));
    }
}

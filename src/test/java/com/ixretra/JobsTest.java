/*
 * Runs each job of the mod end to end on a server started by ModHost.start with the given config
 * JSON, then drives it through host.run commands such as join, tp, wear, tick, op and /dimsick.
 * Checks land on PlayerSicknessData, tracking, chat messages, attributes and the config file.
 * Stage timing rests on the default 20-tick update interval: each update in limbo adds one
 * exposure by default, so exposure counts seconds. The config file is one fixed path on disk, and
 * each test overwrites or deletes it through ModHost.start before it loads the mod.
 */
package com.ixretra;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ixretra.config.ConfigAccessor;
import com.ixretra.data.PlayerSicknessData;
import com.ixretra.effects.EffectRegistry;
import com.ixretra.effects.ModEffects;

import java.nio.file.Files;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.fml.Launcher;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

/** One test a job of the mod (../shared/jobs.md), each acting as a player or an admin would. */
class JobsTest {
    /**
     * Thresholds of 1, 2 and 3 put a player in stages 1, 2 and 3 after the first, second and third
     * update in limbo, because each default update adds one exposure.
     */
    private static final String FAST_STAGES = "\"stage1Threshold\": 1, \"stage2Threshold\": 2, \"stage3Threshold\": 3";

    @Test
    void loadRegistersTheModAndServerStartReadsTheConfigFile() throws Exception {
        // With no file the defaults are written out and loaded, so the file read back below must
        // contain the default interval and the limbo dimension.
        ModHost.start(null);
        assertEquals(new ResourceLocation("ixretra", "dimensional_sickness"),
                ForgeRegistries.MOB_EFFECTS.getKey(ModEffects.DIMENSIONAL_SICKNESS.get()));
        assertNotNull(IxreTra.getSicknessManager());
        assertEquals(13, EffectRegistry.getAllEffects().size());
        String written = Files.readString(ModHost.CONFIG);
        assertTrue(written.contains("\"updateIntervalTicks\": 20") && written.contains("dimdoors:limbo"), written);

        // Given fields override defaults, but an empty targetDimensions list and a null bypass
        // list fall back: limbo stays a target, and this is written back to the file. The bypass
        // list becomes empty, and stage1Threshold keeps its default of 60.
        ModHost.start("{\"updateIntervalTicks\": 5, \"targetDimensions\": [], \"adminBypassPlayers\": null}");
        assertEquals(5, ConfigAccessor.getUpdateIntervalTicks());
        assertEquals(60, ConfigAccessor.getStage1Threshold());
        assertTrue(ConfigAccessor.getTargetDimensions().contains("dimdoors:limbo"));
        assertEquals(List.of(), ConfigAccessor.getAdminBypassPlayers());
        assertTrue(Files.readString(ModHost.CONFIG).contains("dimdoors:limbo"));

        // A truncated file must not reset anything, so the interval of 5 read at the previous
        // start is still reported.
        ModHost.start("{ \"updateIntervalTicks\": ");
        assertEquals(5, ConfigAccessor.getUpdateIntervalTicks());
    }

    @Test
    void exposureGrowsEachIntervalAndStageOneIsAnnounced() throws Exception {
        Launcher host = ModHost.start(null);
        ServerPlayer ann = ModHost.enterLimbo(host, "Ann");
        // The teleport in enterLimbo must send exactly one message, the entry message.
        assertEquals(List.of(ConfigAccessor.getEntryMessage()), ann.messages);

        // Entry was at world tick 200, and 1180 more ticks give 59 updates of one each. That is
        // one short of the default stage 1 threshold of 60, so there is no stage and no effect
        // yet.
        host.run("tick 1180");
        assertEquals(59, ModHost.data(host, "Ann").getExposure());
        assertEquals(0, ModHost.data(host, "Ann").getStage());
        assertNull(ann.m_21124_(ModEffects.DIMENSIONAL_SICKNESS.get()));

        // The 60th update reaches the threshold: the stage 1 message becomes the second message,
        // and the effect's m_19564_ value is 0 with a duration of 200 ticks.
        host.run("tick 20");
        assertEquals(1, ModHost.data(host, "Ann").getStage());
        assertEquals(ConfigAccessor.getStage1Message(), ann.messages.get(1));
        MobEffectInstance effect = ann.m_21124_(ModEffects.DIMENSIONAL_SICKNESS.get());
        assertEquals(0, effect.m_19564_());
        assertEquals(200, effect.getDuration());

        // personal_pockets counts as a target too, so tracking continues there and the next update
        // adds one more exposure, giving 61.
        host.run("tp Ann dimdoors:personal_pockets");
        host.run("tick 20");
        assertTrue(ModHost.tracked(host, "Ann"));
        assertEquals(61, ModHost.data(host, "Ann").getExposure());

        // A player joining straight into limbo is tracked from the join alone, with no teleport.
        host.run("join Bob dimdoors:limbo");
        assertTrue(ModHost.tracked(host, "Bob"));
    }

    @Test
    void eachStageAddsItsEffectsAndSpeedModifiersApplyOnce() throws Exception {
        // stage4Threshold is set far out so the player cannot die during the test, and fov jitter
        // is turned off.
        Launcher host = ModHost.start("{" + FAST_STAGES + ", \"stage4Threshold\": 100000, \"fovJitterEnabled\": false}");
        ServerPlayer cat = ModHost.enterLimbo(host, "Cat");
        host.run("tick 20");
        // After the first update, at stage 1, m_38702_ reads 19, health is 19.5 and the speed
        // value is 0.09.
        assertEquals(19, cat.m_36324_().m_38702_());
        assertEquals(19.5f, cat.getHealth());
        assertEquals(0.09, ModHost.speed(host, "Cat"), 1e-9);

        host.run("tick 20");
        // Stage 2 lowers the speed value to 0.0675, and health is now 1 below its stage 1 reading.
        assertEquals(17, cat.m_36324_().m_38702_());
        assertEquals(4.0f, cat.m_36324_().m_38722_());
        assertEquals(18.5f, cat.getHealth());
        assertEquals(0.0675, ModHost.speed(host, "Cat"), 1e-9);

        host.run("tick 20");
        // At stage 3 health is 1.5 lower again, at 17.0, and the speed value halves from 0.0675 to
        // 0.03375.
        assertEquals(17.0f, cat.getHealth());
        assertEquals(0.03375, ModHost.speed(host, "Cat"), 1e-9);
        List<String> applied = ModHost.data(host, "Cat").getAppliedEffects();
        assertEquals(12, applied.size(), applied.toString());
        // With fovJitterEnabled false, the forced_look_stage3 entry must be missing and m_146908_
        // must stay at 0.
        assertFalse(applied.contains("forced_look_stage3"));
        assertEquals(0.0f, cat.m_146908_());

        // Five more updates re-run the stage logic; an unchanged speed value shows that each
        // modifier is added only once.
        host.run("tick 100");
        assertEquals(0.03375, ModHost.speed(host, "Cat"), 1e-9);
        assertTrue(ModHost.tracked(host, "Cat"));

        // The stumble at tick 400 and the paralysis at 540 reach her client, which moves her.
        LocalPlayer client = Minecraft.m_91087_().f_91074_;
        // World time so far is 200 + 160 = 360, so 41 ticks reach 401, one tick past the stumble
        // at 400.
        host.run("tick 41");
        assertTrue(client.m_20185_() != 0 || client.m_20189_() != 0, "no stumble");
        // 138 more ticks bring the world to 539; motion set on the client then has two ticks to
        // pass 540, where its x part must be zeroed.
        host.run("tick 138");
        client.m_20334_(0.2, 0, 0);
        host.run("tick 2");
        assertEquals(0.0, client.m_20184_().f_82479_);
    }

    @Test
    void fullHazmatSuitCutsGainAndWarnsEveryThirtySeconds() throws Exception {
        // With all four pieces, each update adds 3 × 0.5 = 1.5, and this must come out as an
        // exposure of 1.
        Launcher host = ModHost.start("{\"baseExposurePerUpdate\": 3, \"hazmatMitigationMultiplier\": 0.5}");
        host.run("join Dan");
        host.run("wear Dan 0 alexscaves:hazmat_boots");
        host.run("wear Dan 1 alexscaves:hazmat_leggings");
        host.run("wear Dan 2 alexscaves:hazmat_chestplate");
        host.run("wear Dan 3 alexscaves:hazmat_mask");
        // Each wear command puts a piece in a numbered slot: boots 0, leggings 1, chestplate 2 and
        // mask 3.
        host.run("tick 600");
        host.run("tp Dan dimdoors:limbo");
        host.run("tick 20");
        assertEquals(1, ModHost.data(host, "Dan").getExposure());
        List<String> messages = host.player("Dan").messages;
        // The hazmat warning arrives at the first update, right after the entry message.
        assertTrue(messages.get(1).contains("hazmat suit is filtering"), messages.toString());

        // The warning was sent 20 ticks after entry; 580 more ticks is 600 after entry, just
        // before the 30-second repeat, so there is still no new message.
        host.run("tick 580");
        assertEquals(2, messages.size());
        // At 620 ticks after entry the warning is sent again with the same text.
        host.run("tick 20");
        assertEquals(3, messages.size());
        assertEquals(messages.get(1), messages.get(2));
    }

    @Test
    void leavingStartsRecoveryThatUndoesStagesAtThreeTimesTheGainRate() throws Exception {
        // A threshold of 10 reaches stage 1 quickly, while the 40 exposure gained in 800 ticks
        // stays below the default stage 2 threshold, shown by the speed value 0.09.
        Launcher host = ModHost.start("{\"stage1Threshold\": 10}");
        ModHost.enterLimbo(host, "Eve");
        host.run("tick 800");
        assertEquals(40, ModHost.data(host, "Eve").getExposure());
        assertEquals(0.09, ModHost.speed(host, "Eve"), 1e-9);

        // The recovery message is the third message, after the entry and stage 1 messages.
        host.run("tp Eve minecraft:overworld");
        List<String> messages = host.player("Eve").messages;
        assertTrue(messages.get(2).contains("begins to recover"), messages.toString());
        assertTrue(ModHost.data(host, "Eve").isInRecovery());
        // One recovery update removes 3, three times the gain of 1: 40 becomes 37.
        host.run("tick 20");
        assertEquals(37, ModHost.data(host, "Eve").getExposure());

        // Ten more updates bring exposure from 37 to 7, below the threshold of 10. That drops the
        // stage to 0, restores the base speed value of 0.1 and sends the loosens message.
        host.run("tick 200");
        assertEquals(0, ModHost.data(host, "Eve").getStage());
        assertEquals(0.1, ModHost.speed(host, "Eve"), 1e-9);
        assertTrue(messages.get(3).contains("loosens its grip"), messages.toString());

        // Three updates go 7, 4, 1 and then stop at 0 rather than -2, after which recovery ends
        // with the fully recovered message.
        host.run("tick 60");
        assertTrue(messages.get(4).contains("fully recovered"), messages.toString());
        assertFalse(ModHost.data(host, "Eve").isInRecovery());
        assertEquals(0, ModHost.data(host, "Eve").getExposure());
    }

    @Test
    void stageFourSpawnsTheRemnantAndKillsThePlayerWithTheModsDamage() throws Exception {
        // Four updates reach the stage 4 threshold of 4, so the player dies within the 80 ticks.
        Launcher host = ModHost.start("{" + FAST_STAGES + ", \"stage4Threshold\": 4}");
        ModHost.enterLimbo(host, "Finn");
        host.run("tick 80");
        ServerPlayer finn = host.player("Finn");
        assertTrue(finn.m_21224_());
        assertTrue(finn.messages.contains("Finn was transformed by dimensional sickness"), finn.messages.toString());
        assertTrue(ModHost.log().contains("Dimensional sickness death for player: Finn"));

        // The player's level must then hold exactly one entity, the remnant, with the four
        // attribute values shown and health matching the first one.
        List<Entity> entities = finn.m_9236_().entities;
        assertEquals(1, entities.size());
        LivingEntity remnant = (LivingEntity) entities.get(0);
        assertEquals(EntityType.f_20501_, remnant.getType());
        assertEquals("Remnant of Finn", remnant.m_7755_().getString());
        assertEquals(24.0, remnant.m_21051_(Attributes.f_22276_).getValue(), 1e-6);
        assertEquals(1.2, remnant.m_21051_(Attributes.f_22281_).getValue(), 1e-6);
        assertEquals(0.12, remnant.m_21051_(Attributes.f_22279_).getValue(), 1e-6);
        assertEquals(0.0, remnant.m_21051_(Attributes.f_22284_).getValue(), 1e-6);
        assertEquals(24.0f, remnant.getHealth(), 1e-6);

        // After respawning and re-entering, the player starts from fresh data with the death flag
        // cleared, and one update adds one exposure again.
        host.run("respawn Finn");
        host.run("tp Finn dimdoors:limbo");
        PlayerSicknessData fresh = ModHost.data(host, "Finn");
        assertEquals(0, fresh.getExposure());
        assertFalse(fresh.isDeathTriggered());
        host.run("tick 20");
        assertEquals(1, ModHost.data(host, "Finn").getExposure());
    }

    @Test
    void exemptPlayersAreNotTrackedAndBecomingExemptStartsRecovery() throws Exception {
        Launcher host = ModHost.start("{\"adminBypassPlayers\": [\"Hal\"]}");
        host.run("join Gus");
        // Gus is exempt through creative mode and Hal through the bypass list; Ivy is the control
        // and gains 2 in 40 ticks.
        host.run("gamemode Gus creative");
        host.run("join Hal");
        host.run("join Ivy");
        host.run("tp Gus dimdoors:limbo");
        host.run("tp Hal dimdoors:limbo");
        host.run("tp Ivy dimdoors:limbo");
        host.run("tick 40");
        for (String name : List.of("Gus", "Hal")) {
            assertFalse(ModHost.tracked(host, name));
            assertEquals(0, ModHost.data(host, name).getExposure());
        }
        assertEquals(2, ModHost.data(host, "Ivy").getExposure());

        // Becoming exempt in the middle of a stay is noticed on the very next tick, not at the
        // next 20-tick update, and it starts recovery.
        host.run("gamemode Ivy creative");
        host.run("tick 1");
        assertFalse(ModHost.tracked(host, "Ivy"));
        assertTrue(ModHost.data(host, "Ivy").isInRecovery());
    }

    @Test
    void bedsAreDeniedOnlyInTargetDimensionsWhileEnabled() throws Exception {
        Launcher host = ModHost.start(null);
        host.run("join Jay");
        assertEquals("Jay used minecraft:red_bed\n", host.run("use Jay minecraft:red_bed"));
        host.run("tp Jay dimdoors:limbo");
        // Inside limbo the bed is refused while stone is still used, so only beds are denied.
        assertEquals("Jay was refused minecraft:red_bed\n", host.run("use Jay minecraft:red_bed"));
        assertEquals("Jay used minecraft:stone\n", host.run("use Jay minecraft:stone"));

        // The reloaded file sets only bedDenialEnabled; after the reload the same bed works in
        // limbo.
        Files.writeString(ModHost.CONFIG, "{\"bedDenialEnabled\": false}");
        host.run("/dimsick reload");
        assertEquals("Jay used minecraft:red_bed\n", host.run("use Jay minecraft:red_bed"));
    }

    @Test
    void stageThreeMakesInteractionsWaitFortyTicks() throws Exception {
        Launcher host = ModHost.start("{" + FAST_STAGES + ", \"stage4Threshold\": 100000}");
        host.run("join Kim");
        host.run("join Lou");
        // Lou never enters limbo and serves as the control for the 40-tick wait.
        host.run("tick 200");
        host.run("tp Kim dimdoors:limbo");
        host.run("tick 60");
        assertEquals(3, ModHost.data(host, "Kim").getStage());
        // The first use is let through and starts the wait. An immediate second use and one 39
        // ticks later are refused, and the use at tick 40 goes through.
        assertEquals("Kim used minecraft:stone\n", host.run("use Kim minecraft:stone"));
        assertEquals("Kim was refused minecraft:stone\n", host.run("use Kim minecraft:stone"));
        host.run("tick 39");
        assertEquals("Kim was refused minecraft:stone\n", host.run("use Kim minecraft:stone"));
        host.run("tick 1");
        assertEquals("Kim used minecraft:stone\n", host.run("use Kim minecraft:stone"));

        assertEquals("Lou used minecraft:stone\n", host.run("use Lou minecraft:stone"));
        assertEquals("Lou used minecraft:stone\n", host.run("use Lou minecraft:stone"));
    }

    @Test
    void reloadCommandReadsTheFileAndReportsThresholdsAndRates() throws Exception {
        Launcher host = ModHost.start(null);
        host.run("join Max");
        // Level 2 is what the /dimsick commands require, so Max may run the reload from his own
        // source.
        host.run("op Max 2");
        Files.writeString(ModHost.CONFIG, "{\"stage1Threshold\": 30, \"recoveryRateMultiplier\": 5}");
        String output = host.run("Max /dimsick reload");
        assertTrue(output.startsWith("[feedback] §aDimensional Sickness configuration reloaded."), output);
        // The feedback reports the new stage 1 threshold of 30 and the default stage 4 threshold
        // of 240 as a range, together with the recovery multiplier of 5.
        assertTrue(output.contains("§e30s §7→ §e240s") && output.contains("(Recovery: §e5x)"), output);
        assertEquals(30, ConfigAccessor.getStage1Threshold());
        assertTrue(ModHost.log().contains("Stage 1 Threshold: 30 seconds"));
    }

    @Test
    void bypassTogglesThePlayerInTheFileAndTurningItOffClearsSickness() throws Exception {
        Launcher host = ModHost.start(null);
        host.run("join Ned");
        host.run("tp Ned dimdoors:limbo");
        host.run("tick 40");
        // The first bypass adds the name to the config file, and the next tick drops the player
        // from tracking.
        String output = host.run("/dimsick bypass Ned");
        assertEquals("[feedback] §aSickness bypass enabled for Ned.\n", output);
        assertTrue(Files.readString(ModHost.CONFIG).contains("\"Ned\""));
        host.run("tick 1");
        assertFalse(ModHost.tracked(host, "Ned"));

        // A second bypass toggles it off, removes the name from the file and clears all sickness.
        // Exposure drops to 0 with no recovery phase left, and the last message says the player
        // has fully recovered.
        output = host.run("/dimsick bypass Ned");
        assertTrue(output.contains("bypass disabled for Ned") && output.contains("Sickness cleared for Ned"), output);
        assertFalse(Files.readString(ModHost.CONFIG).contains("\"Ned\""));
        assertEquals(0, ModHost.data(host, "Ned").getExposure());
        assertFalse(ModHost.data(host, "Ned").isInRecovery());
        List<String> messages = host.player("Ned").messages;
        assertTrue(messages.get(messages.size() - 1).contains("fully recovered"), messages.toString());
    }

    @Test
    void bypassListNamesTheBypassedPlayersOrSaysThereAreNone() throws Exception {
        Launcher host = ModHost.start(null);
        assertEquals("[feedback] §7No players are bypassed.\n", host.run("/dimsick bypass-list"));
        host.run("join Oz");
        host.run("join Pam");
        host.run("/dimsick bypass Oz");
        host.run("/dimsick bypass Pam");
        // The list shows the players in the order they were bypassed, separated by commas.
        assertEquals("[feedback] §7Bypassed players: Oz, Pam\n", host.run("/dimsick bypass-list"));
    }

    @Test
    void loggingOutDropsTrackingWithoutPenaltyAndTheDataReadsBackTheSame() throws Exception {
        // With a threshold of 2, five updates in 100 ticks give an exposure of 5 at stage 1.
        Launcher host = ModHost.start("{\"stage1Threshold\": 2}");
        ModHost.enterLimbo(host, "Quin");
        host.run("tick 100");
        ServerPlayer quin = host.player("Quin");
        // The stored compound is captured before leaving, so a save after reloading can be
        // compared with it.
        String stored = quin.getPersistentData().m_128469_("IxreTra").toString();
        host.run("leave Quin");
        assertFalse(IxreTra.getSicknessManager().getTrackedPlayers().contains(quin.m_20148_()));

        // While offline the player is neither updated nor put into recovery, so the values read
        // back still show 5, stage 1, the notified stage and three applied effects.
        host.run("tick 100");
        PlayerSicknessData data = PlayerSicknessData.get(quin);
        assertEquals(5, data.getExposure());
        assertEquals(1, data.getStage());
        assertFalse(data.isInRecovery());
        assertTrue(data.hasNotifiedStage(1));
        assertEquals(3, data.getAppliedEffects().size());
        // Saving what was just read must give the identical compound string, which proves the save
        // and read round trip is lossless.
        data.save(quin);
        assertEquals(stored, quin.getPersistentData().m_128469_("IxreTra").toString());

        host.run("join Quin");
        assertTrue(ModHost.tracked(host, "Quin"));
        // After rejoining the player is tracked again and gains from the stored 5, reaching 6.
        host.run("tick 20");
        assertEquals(6, ModHost.data(host, "Quin").getExposure());
    }
}

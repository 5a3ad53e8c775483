package com.ixretra;

import com.ixretra.data.PlayerSicknessData;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.fml.Launcher;

/** Starts the mod through the launcher's own loading, on a new server, with the given config file. */
final class ModHost {
    static final Path CONFIG = Path.of("config", "ixretra-config.json");

    private ModHost() {
    }

    /** A null config leaves no file, so the mod writes its defaults. */
    static Launcher start(String configJson) throws Exception {
        // Creates the config folder first, so writing works from a fresh working directory.
        Files.createDirectories(CONFIG.getParent());
        if (configJson == null) {
            // A file left by an earlier test would otherwise be read instead of the defaults.
            Files.deleteIfExists(CONFIG);
        } else {
            Files.writeString(CONFIG, configJson);
        }
        return Launcher.load();
    }

    /** A new player joins, waits out the world's first 200 ticks of message cooldown and enters limbo. */
    static ServerPlayer enterLimbo(Launcher host, String name) {
        host.run("join " + name);
        host.run("tick 200");
        host.run("tp " + name + " dimdoors:limbo");
        return host.player(name);
    }

    static PlayerSicknessData data(Launcher host, String name) {
        return PlayerSicknessData.get(host.player(name));
    }

    static double speed(Launcher host, String name) {
        return host.player(name).m_21051_(Attributes.f_22279_).getValue();
    }

    static boolean tracked(Launcher host, String name) {
        return IxreTra.getSicknessManager().getTrackedPlayers().contains(host.player(name).m_20148_());
    }

    static String log() throws IOException {
        // The log is read from the working directory, like the config.
        return Files.readString(Path.of("mod.log"));
    }
}

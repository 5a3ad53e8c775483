// Stand-in for Forge, in stubs/: not the host's own code.
package net.minecraftforge.fml.loading;

import java.nio.file.Path;
import java.nio.file.Paths;

/** The game's folders, under the working directory. */
public enum FMLPaths {
    CONFIGDIR("config");

    private final String folder;

    FMLPaths(String folder) {
        this.folder = folder;
    }

    public Path get() {
        // Working directory here; Forge uses the game directory.
        return Paths.get(folder).toAbsolutePath();
    }
}

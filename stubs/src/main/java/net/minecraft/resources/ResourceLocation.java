// Stand-in for Minecraft, in stubs/: not the host's own code.
package net.minecraft.resources;

/** A namespaced id such as minecraft:overworld. */
public record ResourceLocation(String namespace, String path) {

    public ResourceLocation {
        if (!namespace.matches("[a-z0-9_.-]+") || !path.matches("[a-z0-9_./-]+")) {
            throw new IllegalArgumentException("Non [a-z0-9/._-] character in location: " + namespace + ":" + path);
        }
    }

    /** An id without a namespace is in minecraft's. */
    public ResourceLocation(String id) {
        // ":x" throws here; Minecraft reads it as minecraft:x.
        this(id.contains(":") ? id.substring(0, id.indexOf(':')) : "minecraft", id.substring(id.indexOf(':') + 1));
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}

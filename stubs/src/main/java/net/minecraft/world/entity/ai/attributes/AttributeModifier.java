// Stand-in for Minecraft, in stubs/: not the host's own code.
package net.minecraft.world.entity.ai.attributes;

import java.util.UUID;

/** A change to an attribute, found again by its UUID. */
public record AttributeModifier(UUID id, String name, double amount, Operation operation) {

    public enum Operation {
        ADDITION, MULTIPLY_BASE, MULTIPLY_TOTAL
    }
}

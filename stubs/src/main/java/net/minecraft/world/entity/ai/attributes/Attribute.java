// Stand-in for Minecraft, in stubs/: not the host's own code.
package net.minecraft.world.entity.ai.attributes;

/** A kind of entity attribute. */
public class Attribute {
    private final String descriptionId;

    public Attribute(String descriptionId) {
        this.descriptionId = descriptionId;
    }

    public String m_22087_() {
        return descriptionId;
    }
}

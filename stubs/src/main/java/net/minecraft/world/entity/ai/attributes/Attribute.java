package net.minecraft.world.entity.ai.attributes;

/** Stand-in for Minecraft (stubs/): a kind of entity attribute. */
public class Attribute {
    private final String descriptionId;

    public Attribute(String descriptionId) {
        this.descriptionId = descriptionId;
    }

    public String m_22087_() {
        return descriptionId;
    }
}

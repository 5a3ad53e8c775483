// Stand-in for Minecraft, in stubs/: not the host's own code.
package net.minecraft.nbt;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * Typed key-value storage. A key that is absent or holds another type reads as the type's default;
 * booleans are stored as bytes, as in NBT.
 */
public class CompoundTag implements Tag {
    private final Map<String, Object> tags = new LinkedHashMap<>();

    public boolean m_128441_(String key) {
        return tags.containsKey(key);
    }

    public CompoundTag m_128469_(String key) {
        return tags.get(key) instanceof CompoundTag tag ? tag : new CompoundTag();
    }

    /**
     * Returns nothing here, whereas the real put returns the tag the key held before.
     */
    public void m_128365_(String key, Tag tag) {
        tags.put(key, tag);
    }

    public void m_128405_(String key, int value) {
        tags.put(key, value);
    }

    public int m_128451_(String key) {
        return tags.get(key) instanceof Number n ? n.intValue() : 0;
    }

    public void m_128356_(String key, long value) {
        tags.put(key, value);
    }

    public long m_128454_(String key) {
        return tags.get(key) instanceof Number n ? n.longValue() : 0L;
    }

    public void m_128379_(String key, boolean value) {
        tags.put(key, (byte) (value ? 1 : 0));
    }

    public boolean m_128471_(String key) {
        return tags.get(key) instanceof Number n && n.byteValue() != 0;
    }

    public void m_128385_(String key, int[] value) {
        tags.put(key, value);
    }

    public int[] m_128465_(String key) {
        return tags.get(key) instanceof int[] array ? array : new int[0];
    }

    public Set<String> m_128431_() {
        return tags.keySet();
    }

    public void m_128473_(String key) {
        tags.remove(key);
    }

    /** SNBT, as /data get prints it. */
    @Override
    public String toString() {
        // Keys always print unquoted here, while the game's SNBT printer quotes keys that hold
        // characters outside its plain set.
        return tags.entrySet().stream().map(e -> e.getKey() + ":" + snbt(e.getValue()))
                .collect(Collectors.joining(",", "{", "}"));
    }

    private static String snbt(Object value) {
        if (value instanceof Long || value instanceof Byte) {
            return value + (value instanceof Long ? "L" : "b");
        }
        if (value instanceof int[] array) {
            return "[I;" + Arrays.stream(array).mapToObj(String::valueOf).collect(Collectors.joining(",")) + "]";
        }
        return value.toString();
    }
}

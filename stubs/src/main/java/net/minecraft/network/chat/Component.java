// Stand-in for Minecraft, in stubs/: not the host's own code.
package net.minecraft.network.chat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.IllegalFormatException;
import java.util.Map;

/**
 * Chat text, literal or translatable. A translatable one resolves its key against the en_us lang
 * files of the loaded mods and gives the key itself where none has it.
 */
public class Component {
    private static final Map<String, String> LANGUAGE = new HashMap<>();

    private final String text;
    /** Null for a literal; the format arguments of a translatable. */
    private final Object[] args;

    private Component(String text, Object[] args) {
        this.text = text;
        this.args = args;
    }

    public static Component m_237113_(String text) {
        return new Component(text, null);
    }

    public static Component m_237115_(String key) {
        return new Component(key, new Object[0]);
    }

    public static Component m_237110_(String key, Object... args) {
        return new Component(key, args);
    }

    /** Reads assets/<modId>/lang/en_us.json from the class path, as the client's language does. */
    public static void loadLanguage(String modId) throws IOException {
        try (InputStream in = Component.class.getClassLoader().getResourceAsStream("assets/" + modId + "/lang/en_us.json")) {
            if (in != null) {
                LANGUAGE.putAll(new Gson().<Map<String, String>>fromJson(new InputStreamReader(in, StandardCharsets.UTF_8),
                        new TypeToken<Map<String, String>>() { }.getType()));
            }
        }
    }

    public String getString() {
        if (args == null || !LANGUAGE.containsKey(text)) {
            return text;
        }
        Object[] values = Arrays.stream(args).map(a -> a instanceof Component c ? c.getString() : a).toArray();
        try {
            // String.format takes any specifier, while Minecraft's translations allow only %s and
            // %n$s.
            return String.format(LANGUAGE.get(text), values);
        } catch (IllegalFormatException e) {
            return LANGUAGE.get(text);
        }
    }

    @Override
    public String toString() {
        return getString();
    }
}

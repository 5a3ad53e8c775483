// Stand-in for Minecraft, in stubs/: not the host's own code.
package net.minecraft.core;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.function.Function;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/**
 * A data-driven registry whose entries are the data/<namespace>/<registry>/<path>.json files on the
 * class path.
 */
public class Registry<T> {
    private final ResourceLocation name;
    private final Function<JsonObject, T> parser;

    public Registry(ResourceLocation name, Function<JsonObject, T> parser) {
        this.name = name;
        this.parser = parser;
    }

    public Holder.Reference<T> m_246971_(ResourceKey<T> key) {
        ResourceLocation id = key.m_135782_();
        String file = "data/" + id.namespace() + "/" + name.path() + "/" + id.path() + ".json";
        // Each call parses the JSON file again and yields a new holder; the real registry returns
        // its one loaded reference.
        try (InputStream in = Registry.class.getClassLoader().getResourceAsStream(file)) {
            if (in == null) {
                throw new IllegalStateException("Missing key in " + name + ": " + id);
            }
            JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            return new Holder.Reference<>(key, parser.apply(json));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}

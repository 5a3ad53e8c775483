// Stand-in for Brigadier, in stubs/: not the host's own code.
package com.mojang.brigadier.context;

import java.util.HashMap;
import java.util.Map;

/** The source of a command and its parsed arguments. */
public class CommandContext<S> {
    private final S source;
    private final Map<String, Object> arguments = new HashMap<>();

    public CommandContext(S source) {
        this.source = source;
    }

    public S getSource() {
        return source;
    }

    public void putArgument(String name, Object value) {
        arguments.put(name, value);
    }

    public <V> V getArgument(String name, Class<V> type) {
        if (!arguments.containsKey(name)) {
            throw new IllegalArgumentException("No such argument '" + name + "' exists on this command");
        }
        // A wrong type throws ClassCastException here, unlike Brigadier's
        // IllegalArgumentException.
        return type.cast(arguments.get(name));
    }
}

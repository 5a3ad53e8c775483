// Stand-in for Brigadier, in stubs/: not the host's own code.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

/** Turns one typed word into an argument's value. */
public interface ArgumentType<T> {
    /**
     * Takes a String here; Brigadier's takes a StringReader.
     */
    T parse(String word) throws CommandSyntaxException;
}

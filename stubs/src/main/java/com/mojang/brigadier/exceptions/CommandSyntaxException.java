// Stand-in for Brigadier, in stubs/: not the host's own code.
package com.mojang.brigadier.exceptions;

/** A command that could not be parsed or run. */
public class CommandSyntaxException extends Exception {
    public CommandSyntaxException(String message) {
        super(message);
    }
}

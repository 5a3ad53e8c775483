// Stand-in for Brigadier, in stubs/: not the host's own code.
package com.mojang.brigadier.builder;

/** A node matched by its own word. */
public class LiteralArgumentBuilder<S> extends ArgumentBuilder<S, LiteralArgumentBuilder<S>> {

    protected LiteralArgumentBuilder(String literal) {
        super(literal);
    }

    public static <S> LiteralArgumentBuilder<S> literal(String literal) {
        return new LiteralArgumentBuilder<>(literal);
    }

    @Override
    protected Object parse(String word) {
        return word.equals(name) ? word : null;
    }
}

// Stand-in for Brigadier's RequiredArgumentBuilder.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.arguments.FloatArgumentType;

public class RequiredArgumentBuilder<S> extends ArgumentBuilder<S, RequiredArgumentBuilder<S>> {
    private RequiredArgumentBuilder(String name, FloatArgumentType type) {
        super(name, type);
    }

    /**
     * Float only; Brigadier accepts any ArgumentType.
     */
    public static <S> RequiredArgumentBuilder<S> argument(String name, FloatArgumentType type) {
        return new RequiredArgumentBuilder<>(name, type);
    }
}

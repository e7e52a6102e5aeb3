// Stand-in for Brigadier's ArgumentBuilder, also the command tree's node.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.arguments.FloatArgumentType;
import com.mojang.brigadier.context.CommandContext;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.function.ToIntFunction;

@SuppressWarnings("unchecked")
public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
    /**
     * Children are kept on the builder, which the dispatcher walks directly; Brigadier builds
     * separate CommandNode objects.
     */
    public final List<ArgumentBuilder<S, ?>> arguments = new ArrayList<>();
    public final String name;
    public final FloatArgumentType type; // null for a literal
    public Predicate<S> requirement = source -> true;
    public ToIntFunction<CommandContext<S>> command;

    ArgumentBuilder(String name, FloatArgumentType type) {
        this.name = name;
        this.type = type;
    }

    public T then(ArgumentBuilder<S, ?> argument) {
        arguments.add(argument);
        return (T) this;
    }

    public T requires(Predicate<S> requirement) {
        this.requirement = requirement;
        return (T) this;
    }

    public T executes(ToIntFunction<CommandContext<S>> command) {
        this.command = command;
        return (T) this;
    }
}

// Stand-in for Brigadier's CommandDispatcher.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.HashMap;
import java.util.Map;

public class CommandDispatcher<S> {
    private final LiteralArgumentBuilder<S> root = LiteralArgumentBuilder.literal("");

    public void register(LiteralArgumentBuilder<S> command) {
        root.then(command);
    }

    // Literals are tried before arguments; a node whose requirement fails is unknown to the source.
    public int execute(String input, S source) throws CommandSyntaxException {
        Map<String, Object> values = new HashMap<>();
        ArgumentBuilder<S, ?> node = root;
        // Splits on spaces and takes the first argument child without trying the others, whereas
        // Brigadier parses every candidate and keeps the best one.
        for (String word : input.trim().split(" +")) {
            ArgumentBuilder<S, ?> next = null;
            for (ArgumentBuilder<S, ?> child : node.arguments) {
                if (child.requirement.test(source) && (child.type == null ? child.name.equals(word) : next == null)) {
                    next = child;
                }
            }
            if (next == null) {
                throw new CommandSyntaxException("Unknown or incomplete command at '" + word + "'");
            }
            if (next.type != null) {
                values.put(next.name, next.type.parse(word));
            }
            node = next;
        }
        if (node.command == null) {
            throw new CommandSyntaxException("Unknown or incomplete command: " + input);
        }
        return node.command.applyAsInt(new CommandContext<>(source, values));
    }
}

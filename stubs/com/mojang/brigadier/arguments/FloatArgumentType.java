// Stand-in for Brigadier's FloatArgumentType.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public record FloatArgumentType(float minimum, float maximum) {
    public static FloatArgumentType floatArg(float min, float max) {
        return new FloatArgumentType(min, max);
    }

    public static float getFloat(CommandContext<?> context, String name) {
        return context.getArgument(name, Float.class);
    }

    public Float parse(String word) throws CommandSyntaxException {
        // Float.parseFloat accepts 1e3 or NaN, which Brigadier's reader rejects.
        float value = Float.parseFloat(word);
        if (value < minimum || value > maximum) {
            throw new CommandSyntaxException("Float must be within " + minimum + " and " + maximum + ", found " + value);
        }
        return value;
    }
}

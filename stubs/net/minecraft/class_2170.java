// Stand-in for Minecraft's CommandManager.
package net.minecraft;

import com.mojang.brigadier.arguments.FloatArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;

public class class_2170 {
    public static LiteralArgumentBuilder<class_2168> method_9247(String literal) {
        return LiteralArgumentBuilder.literal(literal);
    }

    /**
     * Takes only float argument types, where CommandManager accepts any ArgumentType.
     */
    public static RequiredArgumentBuilder<class_2168> method_9244(String name, FloatArgumentType type) {
        return RequiredArgumentBuilder.argument(name, type);
    }
}

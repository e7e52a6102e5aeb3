// Stand-in for Minecraft's ServerCommandSource.
package net.minecraft;

import java.util.function.Consumer;
import java.util.function.Supplier;

public record class_2168(class_1297 method_9228, class_3218 method_9225, int level, Consumer<String> output) {
    public boolean method_9259(int level) {
        return this.level >= level;
    }

    public void method_9213(class_2561 message) {
        output.accept(message.text());
    }

    /**
     * broadcastToOps is ignored here, while Minecraft also relays broadcast feedback to operators.
     */
    public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) {
        output.accept(feedback.get().text());
    }
}

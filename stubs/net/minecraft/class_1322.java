// Stand-in for Minecraft's EntityAttributeModifier; only MULTIPLY_TOTAL.
package net.minecraft;

import java.util.UUID;

public record class_1322(UUID id, String name, double amount, class_1323 operation) {
    public enum class_1323 {
        field_6331
    }
}

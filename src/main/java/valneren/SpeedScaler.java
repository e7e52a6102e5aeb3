/*
 * Applies a size factor to the field_23719 attribute of non-player living entities. It reuses
 * AttributeScaler.scaleAttribute with its own modifier UUID, so a new factor replaces the old one
 * instead of stacking.
 */
package valneren;

import java.util.UUID;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_5134;

public class SpeedScaler {
    private static final UUID MOVEMENT_SPEED_MODIFIER = UUID.fromString("0b9d4e7c-2a61-4f38-8e5d-71c6a93f2e84");

    public void adjustSpeed(class_1309 entity, float scale) {
        if (!(entity instanceof class_1657)) { // Players are never resized
            AttributeScaler.scaleAttribute(entity.method_5996(class_5134.field_23719), MOVEMENT_SPEED_MODIFIER, scale);
        }
    }
}

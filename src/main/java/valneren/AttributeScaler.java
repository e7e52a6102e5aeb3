/*
 * Scales the field_23721 attribute of non-player living entities by a size factor, using a
 * multiply-total modifier under a fixed UUID; SpeedScaler also uses scaleAttribute.
 */
package valneren;

import java.util.UUID;

import net.minecraft.class_1309;
import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_1657;
import net.minecraft.class_5134;

public class AttributeScaler {
    private static final UUID ATTACK_DAMAGE_MODIFIER = UUID.fromString("6f1c3a52-5d2e-4b7a-9c41-0a8e2f7b3d10");

    public void scaleAttributes(class_1309 entity, float scale) {
        if (!(entity instanceof class_1657)) { // Players are never resized
            scaleAttribute(entity.method_5996(class_5134.field_23721), ATTACK_DAMAGE_MODIFIER, scale);
        }
    }

    // Replaces the modifier of this id, so scales never compound.
    static void scaleAttribute(class_1324 attribute, UUID modifierId, float scale) {
        if (attribute != null) {
            // Without this removal, adding a second modifier with the same id would throw.
            attribute.method_6200(modifierId);
            // The amount is scale - 1, so the total is multiplied by scale: a scale of 1.2 gives
            // 0.2, turning 3 into 3.6.
            attribute.method_26835(new class_1322(modifierId, "ValneRen size", scale - 1.0, class_1322.class_1323.field_6331));
        }
    }
}

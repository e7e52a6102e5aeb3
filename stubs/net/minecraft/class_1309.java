// Stand-in for Minecraft's LivingEntity: health and attributes; damage asks ALLOW_DAMAGE first.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;

public class class_1309 extends class_1297 {
    final Map<String, class_1324> attributes = new HashMap<>();
    /**
     * Starts at 20 whatever the max health is, whereas Minecraft starts at max health.
     */
    private float health = 20.0f;

    public class_1309() {
        attributes.put(class_5134.field_23716, new class_1324(20.0));
        attributes.put(class_5134.field_23719, new class_1324(0.25));
    }

    public class_1324 method_5996(String attribute) {
        return attributes.get(attribute);
    }

    public float method_6032() {
        return health;
    }

    public void method_6033(float health) {
        this.health = Math.max(0.0f, Math.min(health, method_6063()));
    }

    public float method_6063() {
        return (float) method_5996(class_5134.field_23716).method_6194();
    }

    public boolean method_5643(class_1282 source, float amount) {
        if (!ServerLivingEntityEvents.ALLOW_DAMAGE.invoker().allowDamage(this, source, amount)) {
            return false;
        }
        // Subtracts the raw amount, whereas Minecraft first applies armor, resistance and hurt
        // cooldown.
        method_6033(health - amount);
        return true;
    }

    @Override
    public class_2487 method_5647(class_2487 nbt) {
        super.method_5647(nbt).method_10548("Health", health);
        return nbt;
    }

    @Override
    public void method_5651(class_2487 nbt) {
        super.method_5651(nbt);
        method_6033(nbt.method_10583("Health"));
    }
}

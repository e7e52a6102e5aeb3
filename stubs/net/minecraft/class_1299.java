// Stand-in for Minecraft's EntityType, with the attack damage of its entities (0: none).
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

public record class_1299(String id, Supplier<class_1309> factory, double attackDamage) {
    private static final Map<String, class_1299> TYPES = new HashMap<>();

    static {
        register("player", class_1657::new, 1);
        register("villager", class_1646::new, 0);
        register("wandering_trader", class_3989::new, 0);
        register("zombie", class_1642::new, 3);
        register("skeleton", class_1613::new, 2);
        register("witch", class_1640::new, 2);
        register("bee", class_4466::new, 2);
        register("bat", class_1420::new, 0);
        register("silverfish", class_1614::new, 1);
        register("endermite", class_1559::new, 2);
        register("rabbit", class_1463::new, 3);
        register("parrot", class_1453::new, 0);
        register("chicken", class_1428::new, 0);
        register("wolf", class_1493::new, 4);
        register("sheep", class_1472::new, 0);
        register("pig", class_1452::new, 0);
        register("cat", class_1451::new, 3);
        register("fox", class_4019::new, 2);
        register("cow", class_1430::new, 0);
        register("horse", class_1498::new, 0);
        register("donkey", class_1495::new, 0);
        register("camel", class_7689::new, 0);
        register("llama", class_1501::new, 0);
        // Creeper and ender dragon use plain class_1309 here, not their own Minecraft classes.
        register("creeper", class_1309::new, 2);
        register("ender_dragon", class_1309::new, 0);
    }

    private static void register(String id, Supplier<class_1309> factory, double attackDamage) {
        TYPES.put("minecraft:" + id, new class_1299("minecraft:" + id, factory, attackDamage));
    }

    public static class_1299 get(String id) {
        // Unknown ids throw here, whereas Minecraft's EntityType.get returns an empty Optional.
        if (!TYPES.containsKey(id)) {
            throw new IllegalArgumentException("Unknown entity type: " + id);
        }
        return TYPES.get(id);
    }

    public class_1309 create() {
        class_1309 entity = factory.get();
        entity.type = this;
        // The attribute is added only when the value is positive; Minecraft uses each type's
        // registered default attributes.
        if (attackDamage > 0) {
            entity.attributes.put(class_5134.field_23721, new class_1324(attackDamage));
        }
        return entity;
    }

    @Override
    public String toString() {
        return id;
    }
}

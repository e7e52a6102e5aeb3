// Stand-in for Minecraft's ServerWorld: the overworld, all plains and loaded; adding an entity fires ENTITY_LOAD.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;

public class class_3218 {
    public final List<class_1297> entities = new ArrayList<>();

    /**
     * Always adds the entity and returns nothing, unlike Minecraft's spawnEntity, which can refuse
     * one and returns a boolean.
     */
    public void spawnEntity(class_1297 entity) {
        entity.world = this;
        entities.add(entity);
        ServerEntityEvents.ENTITY_LOAD.invoker().onLoad(entity, this);
    }

    public class_2784 method_8621() {
        return new class_2784(-2.9999984E7, -2.9999984E7, 2.9999984E7, 2.9999984E7);
    }

    public int method_31607() {
        return -64;
    }

    public int method_31600() {
        return 320;
    }

    public boolean method_22340(class_2338 pos) {
        return true;
    }

    public class_5321 method_44013() {
        return new class_5321(new class_2960("minecraft:overworld"));
    }

    /**
     * Gives a fixed string, where Minecraft returns a biome registry entry.
     */
    public Object method_23753(class_2338 pos) {
        return "Reference{ResourceKey[minecraft:worldgen/biome / minecraft:plains]}";
    }

    public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) {
        List<T> found = new ArrayList<>();
        for (class_1297 entity : entities) {
            if (type.isInstance(entity) && box.method_994(entity.method_5829()) && predicate.test(type.cast(entity))) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }

    public <T extends class_1309> T method_21726(Class<? extends T> type, class_4051 targetPredicate, class_1309 entity,
            double x, double y, double z, class_238 box) {
        T closest = null;
        for (T candidate : method_8390(type, box, candidate -> targetPredicate.method_18419(entity, candidate))) {
            if (closest == null || candidate.distanceTo(x, y, z) < closest.distanceTo(x, y, z)) {
                closest = candidate;
            }
        }
        return closest;
    }
}

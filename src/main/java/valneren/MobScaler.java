/*
 * Chooses, remembers and applies a size factor for each entity, keyed by the UUID from
 * method_5667. calculateScale rolls a random factor from a band picked by the entity's type.
 * scaleEntity applies a factor through Pehkui and records it. getStoredScale looks a factor up in
 * order: the static map, then the entity's persistent data under VMH_Scale, then a fresh roll. The
 * map is static, so all MobScaler instances share it, and clearCache empties it for all of them.
 */
package valneren;

import valneren.config.ModConfig;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1309;
import net.minecraft.class_1420;
import net.minecraft.class_1428;
import net.minecraft.class_1430;
import net.minecraft.class_1451;
import net.minecraft.class_1452;
import net.minecraft.class_1453;
import net.minecraft.class_1463;
import net.minecraft.class_1472;
import net.minecraft.class_1493;
import net.minecraft.class_1495;
import net.minecraft.class_1498;
import net.minecraft.class_1501;
import net.minecraft.class_1559;
import net.minecraft.class_1613;
import net.minecraft.class_1614;
import net.minecraft.class_1640;
import net.minecraft.class_1642;
import net.minecraft.class_1646;
import net.minecraft.class_1657;
import net.minecraft.class_2487;
import net.minecraft.class_3989;
import net.minecraft.class_4019;
import net.minecraft.class_4466;
import net.minecraft.class_7689;

import virtuoel.pehkui.api.ScaleTypes;

public class MobScaler {
    private static final String SCALE_KEY = "VMH_Scale";
    /**
     * Holds both applied factors and rolls that were never applied, so a cache hit does not mean
     * the entity was actually resized.
     */
    private static final Map<UUID, Float> scaleCache = new HashMap<>();

    /**
     * A cache hit is returned before the class_1657 check, and class_1657 results are never
     * cached. Each band is a uniform draw in [MIN, MAX): with MIN 0.8, MAX 1.2 and Math.random()
     * 0.25, the factor is 0.8 + 0.25 × 0.4 = 0.9. The first matching branch wins, and types in no
     * list use the medium band.
     */
    public float calculateScale(class_1309 entity) {
        if (scaleCache.containsKey(entity.method_5667())) {
            return scaleCache.get(entity.method_5667());
        }

        if (entity instanceof class_1657) {
            return 1.0f; // Players always scale at 1.0
        }

        float scale;

        // Humanoid mobs (Villagers, Zombies, Skeletons, etc.)
        if (entity instanceof class_1646 || entity instanceof class_3989 || entity instanceof class_1642
                || entity instanceof class_1613 || entity instanceof class_1640) {
            scale = ModConfig.HUMANOID_MIN + (float) Math.random() * (ModConfig.HUMANOID_MAX - ModConfig.HUMANOID_MIN);
        }
        // Tiny mobs (Bees, Bats, Silverfish, Endermites)
        else if (entity instanceof class_4466 || entity instanceof class_1420 || entity instanceof class_1614
                || entity instanceof class_1559) {
            scale = ModConfig.TINY_MOB_MIN + (float) Math.random() * (ModConfig.TINY_MOB_MAX - ModConfig.TINY_MOB_MIN);
        }
        // Small mobs (Rabbits, Parrots, Chickens)
        else if (entity instanceof class_1463 || entity instanceof class_1453
                || entity instanceof class_1428) {
            scale = ModConfig.SMALL_MOB_MIN + (float) Math.random() * (ModConfig.SMALL_MOB_MAX - ModConfig.SMALL_MOB_MIN);
        }
        // Medium mobs (Wolves, Sheep, Pigs, Cats, Foxes)
        else if (entity instanceof class_1493 || entity instanceof class_1472
                || entity instanceof class_1452 || entity instanceof class_1451
                || entity instanceof class_4019) {
            scale = ModConfig.MEDIUM_MOB_MIN + (float) Math.random() * (ModConfig.MEDIUM_MOB_MAX - ModConfig.MEDIUM_MOB_MIN);
        }
        // Large mobs (Cows, Horses, Donkeys, Camels, Llamas)
        else if (entity instanceof class_1430 || entity instanceof class_1498
                || entity instanceof class_1495 || entity instanceof class_7689
                || entity instanceof class_1501) {
            scale = ModConfig.LARGE_MOB_MIN + (float) Math.random() * (ModConfig.LARGE_MOB_MAX - ModConfig.LARGE_MOB_MIN);
        }
        // Default case for unspecified mobs
        else {
            scale = ModConfig.MEDIUM_MOB_MIN + (float) Math.random() * (ModConfig.MEDIUM_MOB_MAX - ModConfig.MEDIUM_MOB_MIN);
        }

        // Caching makes later calls for the same UUID return this roll instead of drawing again,
        // until clearCache runs.
        scaleCache.put(entity.method_5667(), scale);
        return scale;
    }

    /**
     * class_1657 is left untouched. Any other entity gets the factor in three places: the cache,
     * the Pehkui base scale and the persistent data. Lookups hit the cache first, and the
     * persistent key is what outlasts clearCache.
     */
    public void scaleEntity(class_1309 entity, float scale) {
        if (entity instanceof class_1657) {
            return;
        }

        scaleCache.put(entity.method_5667(), scale);

        // Use Pehkui API for visual scaling
        ScaleTypes.BASE.getScaleData(entity).setScale(scale);

        // Store additional persistent data
        if (entity instanceof IEntityDataSaver) {
            class_2487 persistentData = ((IEntityDataSaver) entity).getPersistentData();
            persistentData.method_10548(SCALE_KEY, scale);
        }
    }

    /**
     * Unlike hasStoredScale, this never reports absence. With no cached or persisted value it
     * falls through to calculateScale, which caches a new roll without applying or persisting it.
     */
    public float getStoredScale(class_1309 entity) {
        if (scaleCache.containsKey(entity.method_5667())) {
            return scaleCache.get(entity.method_5667());
        }

        if (entity instanceof IEntityDataSaver) {
            class_2487 persistentData = ((IEntityDataSaver) entity).getPersistentData();
            if (persistentData.method_10545(SCALE_KEY)) {
                float scale = persistentData.method_10583(SCALE_KEY);
                // Refilling the cache after clearCache lets later lookups skip the persistent
                // read.
                scaleCache.put(entity.method_5667(), scale);
                return scale;
            }
        }

        return calculateScale(entity);
    }

    /**
     * True when either source has a value, including a roll cached by calculateScale that was
     * never applied.
     */
    public boolean hasStoredScale(class_1309 entity) {
        return scaleCache.containsKey(entity.method_5667()) ||
                (entity instanceof IEntityDataSaver && ((IEntityDataSaver) entity).getPersistentData().method_10545(SCALE_KEY));
    }

    public void clearCache() {
        scaleCache.clear();
    }
}

/*
 * Holds the mod's settings as mutable static fields. ConfigHandler reads and writes them by
 * reflection and uses each field's name as its JSON key, so renaming a field orphans that key in
 * existing config files.
 */
package valneren.config;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ModConfig {
    public static float HUMANOID_MIN = 0.9f;
    public static float HUMANOID_MAX = 1.1f;
    public static float TINY_MOB_MIN = 0.8f;
    public static float TINY_MOB_MAX = 1.2f;
    public static float SMALL_MOB_MIN = 0.85f;
    public static float SMALL_MOB_MAX = 1.15f;
    public static float MEDIUM_MOB_MIN = 0.9f;
    public static float MEDIUM_MOB_MAX = 1.1f;
    public static float LARGE_MOB_MIN = 0.9f;
    public static float LARGE_MOB_MAX = 1.1f;
    public static float DAMAGE_DEALT_SCALE_FACTOR = 1.0f;
    public static float DAMAGE_TAKEN_SCALE_FACTOR = 1.0f;
    public static boolean ENABLE_SPEED_SCALING = true;
    public static List<String> BLACKLISTED_MOBS = List.of("minecraft:ender_dragon");
    /**
     * Empty by default, so SpawnOverrides matches nothing and returns 1.
     */
    public static Map<String, Float> DIMENSION_SCALES = new HashMap<>();
    public static Map<String, Float> BIOME_SCALES = new HashMap<>();
}

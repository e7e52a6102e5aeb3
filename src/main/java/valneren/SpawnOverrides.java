/*
 * Returns the configured size factor for a dimension or biome id, or 1 when no configured key
 * matches.
 */
package valneren;

import valneren.config.ModConfig;

import java.util.Map;

public class SpawnOverrides {
    public float getDimensionScale(String dimension) {
        return findScale(ModConfig.DIMENSION_SCALES, dimension);
    }

    public float getBiomeScale(String biome) {
        return findScale(ModConfig.BIOME_SCALES, biome);
    }

    // The factor whose id the text contains
    private float findScale(Map<String, Float> scales, String text) {
        for (Map.Entry<String, Float> scale : scales.entrySet()) {
            // This is a substring match, so the key plains also matches minecraft:plains. When
            // several keys match, the map's iteration order decides which one is used.
            if (text.contains(scale.getKey())) {
                return scale.getValue();
            }
        }
        return 1.0f;
    }
}

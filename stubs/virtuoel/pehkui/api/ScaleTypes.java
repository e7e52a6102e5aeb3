// Stand-in for Pehkui's ScaleTypes.
package virtuoel.pehkui.api;

import java.util.Map;
import java.util.WeakHashMap;
import net.minecraft.class_1297;

public class ScaleTypes {
    public static final ScaleTypes BASE = new ScaleTypes();
    private final Map<class_1297, ScaleData> scales = new WeakHashMap<>();

    /**
     * Kept in a weak map here, not stored on the entity.
     */
    public ScaleData getScaleData(class_1297 entity) {
        return scales.computeIfAbsent(entity, key -> new ScaleData());
    }
}

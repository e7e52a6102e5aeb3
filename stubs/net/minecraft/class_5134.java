// Stand-in for Minecraft's EntityAttributes.
package net.minecraft;

/**
 * Plain strings here, not attribute objects.
 */
public class class_5134 {
    public static final String field_23716 = "generic.max_health";
    public static final String field_23719 = "generic.movement_speed";
    public static final String field_23721 = "generic.attack_damage";
}

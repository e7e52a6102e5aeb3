// Stand-in for Minecraft's NbtCompound.
package net.minecraft;

import java.util.HashMap;

public class class_2487 extends HashMap<String, Object> implements class_2520 {
    /**
     * Stores a boxed Float, not an NBT float element as Minecraft does.
     */
    public void method_10548(String key, float value) {
        put(key, value);
    }

    public void method_10549(String key, double value) {
        put(key, value);
    }

    public void method_10566(String key, class_2520 element) {
        put(key, element);
    }

    public boolean method_10545(String key) {
        return containsKey(key);
    }

    public float method_10583(String key) {
        return get(key) instanceof Number number ? number.floatValue() : 0.0f;
    }

    public class_2487 method_10562(String key) {
        return get(key) instanceof class_2487 compound ? compound : new class_2487();
    }
}

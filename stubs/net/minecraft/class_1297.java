// Stand-in for Minecraft's Entity.
package net.minecraft;

import java.util.UUID;

public class class_1297 {
    private UUID uuid = UUID.randomUUID();
    class_1299 type;
    class_3218 world;
    private double[] pos = {0, 0, 0};

    public UUID method_5667() {
        return uuid;
    }

    public class_3218 method_37908() {
        return world;
    }

    public class_1299 method_5864() {
        return type;
    }

    public void setPosition(double x, double y, double z) {
        pos = new double[] {x, y, z};
    }

    public double method_23317() {
        return pos[0];
    }

    public double method_23318() {
        return pos[1];
    }

    public double method_23321() {
        return pos[2];
    }

    public double distanceTo(double x, double y, double z) {
        return Math.hypot(Math.hypot(pos[0] - x, pos[1] - y), pos[2] - z);
    }

    public class_2338 method_24515() {
        return new class_2338((int) Math.floor(pos[0]), (int) Math.floor(pos[1]), (int) Math.floor(pos[2]));
    }

    public class_238 method_5829() {
        // Uses a fixed 0.6 × 1.8 box, whereas Minecraft sizes the box by entity type.
        return new class_238(pos[0] - 0.3, pos[1], pos[2] - 0.3, pos[0] + 0.3, pos[1] + 1.8, pos[2] + 0.3);
    }

    public class_2487 method_5647(class_2487 nbt) {
        // Stores plain Java values, whereas Minecraft writes typed NBT with the UUID as an int
        // array.
        nbt.put("id", type.toString());
        nbt.put("UUID", uuid);
        nbt.put("Pos", pos);
        return nbt;
    }

    public void method_5651(class_2487 nbt) {
        uuid = (UUID) nbt.get("UUID");
        pos = (double[]) nbt.get("Pos");
    }
}

/*
 * Runs commands on a single server built once, then checks Pehkui scales, attributes, health,
 * command replies and the config file. Entity 0 stays for every test, and all later entities are
 * dropped before each one. Tests that change the static ModConfig put its values back.
 */
package valneren;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import net.minecraft.class_1309;
import net.minecraft.class_5134;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import valneren.config.ModConfig;
import virtuoel.pehkui.api.ScaleTypes;

// Drives the mod through the console server, as the game loads it.
class ValneRenTest {
    static final Path CONFIG = Path.of("config/valneren.json");
    static MinecraftServer server;

    @BeforeAll
    static void start() throws Exception {
        // This must run before the server starts, so that the start writes the fresh file the
        // first test checks.
        Files.deleteIfExists(CONFIG);
        server = new MinecraftServer();
    }

    @BeforeEach
    void clearWorld() {
        // Summons append to the list, so a test's first summon lands at index 1.
        server.world.entities.subList(1, server.world.entities.size()).clear();
    }

    static class_1309 mob(int index) {
        return (class_1309) server.world.entities.get(index);
    }

    static class_1309 summon(String id, int x) {
        server.run("summon minecraft:" + id + " " + x + " 64 0");
        return mob(server.world.entities.size() - 1);
    }

    static float scale(class_1309 mob) {
        return ScaleTypes.BASE.getScaleData(mob).getScale();
    }

    @Test
    void startWritesConfigAndAppliesMixin() {
        assertTrue(Files.exists(CONFIG));
        assertInstanceOf(IEntityDataSaver.class, mob(0));
    }

    @Test
    void newMobRollsInRangeVillagerCappedBlacklistSkipped() {
        class_1309 zombie = summon("zombie", 2);
        assertTrue(scale(zombie) >= 0.9f && scale(zombie) < 1.1f);
        // The zombie's base attack damage of 3 is multiplied by its roll: a roll of 1.05 gives
        // 3.15.
        assertEquals(3 * scale(zombie), zombie.method_5996(class_5134.field_23721).method_6194(), 1e-5);
        ModConfig.HUMANOID_MIN = 1.05f;
        assertEquals(0.95f, scale(summon("villager", 2)));
        ModConfig.HUMANOID_MIN = 0.9f;
        assertEquals(1.0f, scale(summon("ender_dragon", 2)));
    }

    @Test
    void reloadKeepsScaleAndSetsMaxHealth() {
        float scale = scale(summon("cow", 2));
        server.run("reload");
        assertEquals(scale, scale(mob(1)));
        // Expected health is the base 20 times the kept scale, for example 19 for a scale of 0.95.
        assertEquals(20 * scale, mob(1).method_6032(), 1e-4);
    }

    @Test
    void cacheClearedEvery6000Ticks() {
        class_1309 pig = summon("pig", 2);
        ((IEntityDataSaver) pig).getPersistentData().method_10548("VMH_Scale", 1.5f);
        // Stops one tick short of the next multiple of 6000: at tick 12345 it runs 5999 - 345 =
        // 5654 ticks, reaching 17999.
        server.run("tick " + (5999 - server.method_3780() % 6000));
        server.run("refreshmobhealth");
        // Before the boundary, the planted 1.5 is not used yet, so max health still follows the
        // Pehkui scale.
        assertEquals(20 * scale(pig), pig.method_6063(), 1e-4);
        server.run("tick 1");
        assertEquals("Fixed health for 1 entities\n", server.run("refreshmobhealth"));
        // Past the boundary, the planted 1.5 applies: 20 × 1.5 = 30.
        assertEquals(30, pig.method_6032(), 1e-4);
    }

    @Test
    void damageScalesWithSizes() {
        for (String scale : "2 0.5 1 1".split(" ")) {
            summon("pig", 1);
            server.run("resize " + scale);
            // Each pig is moved to x = 18, 27, 36 or 45 after its resize, so the next resize
            // reaches the new pig at x = 1.
            mob(server.world.entities.size() - 1).setPosition(9 * server.world.entities.size(), 64, 0);
        }
        server.run("hit 1 2 2");
        server.run("hit 3 4 2");
        // Starting from 20, the scale-2 pig's hit of 2 on the scale-0.5 pig is expected to cost 8.
        // Between equal sizes, the same hit costs 2.
        assertEquals(12, mob(2).method_6032(), 1e-4);
        assertEquals(18, mob(4).method_6032(), 1e-4);
    }

    @Test
    void resizeAndUndoWithErrors() {
        assertEquals("No previous resize operation found\n", server.run("resize undo"));
        class_1309 zombie = summon("zombie", 6);
        assertEquals("No mob found within range\n", server.run("resize 2"));
        zombie.setPosition(2, 64, 0);
        float scale = scale(zombie);
        server.run("resize 3");
        // 3 × 3 = 9: the resize replaces the spawn roll's modifier instead of stacking on it.
        assertEquals(9, zombie.method_5996(class_5134.field_23721).method_6194(), 1e-5);
        assertEquals("Restored previous scale of " + scale + "x\n", server.run("resize undo"));
        assertEquals(scale, scale(zombie));
        server.run("resize 3");
        server.world.entities.remove(zombie);
        assertTrue(server.run("resize undo").startsWith("Could not find"));
        server.run("op 1");
        // At op level 1 the requirement fails, so the dispatcher reports the command as unknown.
        assertTrue(server.run("resize 2").startsWith("Unknown"));
        server.run("op 4");
    }

    @Test
    void refreshMobHeightReadsConfigAndKeepsValuesOfABadOne() throws Exception {
        String defaults = Files.readString(CONFIG);
        Files.writeString(CONFIG, "{MEDIUM_MOB_MIN: 1, MEDIUM_MOB_MAX: 1, BIOME_SCALES: {'minecraft:plains': 3},"
                + " DIMENSION_SCALES: {'minecraft:overworld': 2}}");
        server.run("refreshmobheight");
        // With the medium range pinned to 1, the expected scale is 1 × biome 3 × dimension 2 = 6.
        assertEquals(6.0f, scale(summon("pig", 2)));
        Files.writeString(CONFIG, "{HUMANOID_MIN: 2, HUMANOID_MAX: 'high'}");
        server.run("refreshmobheight");
        // 'high' fails to parse, so nothing from this file is applied.
        assertEquals(0.9f, ModConfig.HUMANOID_MIN);
        // Restores the saved defaults, so the maps and ranges are reset for later tests.
        Files.writeString(CONFIG, defaults);
        server.run("refreshmobheight");
    }
}

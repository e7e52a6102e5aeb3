/*
 * Mod entry point that wires size scaling into server events and commands. A class_1309 that loads
 * has its stored factor reapplied, or gets a new one from its type, dimension and biome. Damage
 * from a class_1309 is rescaled by the factors of both sides. The resize, resize undo,
 * refreshmobheight and refreshmobhealth commands let operators adjust things. MobScaler is the
 * single source of factors on every path, and ConfigHandler.loadConfig runs before anything reads
 * ModConfig.
 */
package valneren;

import com.mojang.brigadier.arguments.FloatArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import valneren.config.ConfigHandler;
import valneren.config.ModConfig;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1646;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_238;
import net.minecraft.class_2561;
import net.minecraft.class_2784;
import net.minecraft.class_3218;
import net.minecraft.class_4051;
import net.minecraft.class_5134;

public class ValneRen implements ModInitializer {
    /**
     * One instance each, shared by the event handlers and both command registrations so they all
     * see the same scale cache.
     */
    private final MobScaler mobScaler = new MobScaler();
    private final AttributeScaler attributeScaler = new AttributeScaler();
    private final SpawnOverrides spawnOverrides = new SpawnOverrides();
    private final SpeedScaler speedScaler = new SpeedScaler();
    /**
     * Server ticks between scale-cache clears. It fires whenever the tick count is a multiple of
     * this.
     */
    private static final int CACHE_CLEANUP_INTERVAL = 6000;
    /**
     * Keyed by UUID, but resize clears it before each put, so it never holds more than the latest
     * resize's entry.
     */
    private static final Map<UUID, Float> previousScales = new HashMap<>();
    /**
     * Static so it survives between command runs; null means there is nothing to undo.
     */
    private static UUID lastResizedMobUuid = null;
    // Set while the scaled hit is dealt, so ALLOW_DAMAGE lets that nested hit through unscaled.
    private boolean dealingScaledDamage = false;

    // Main entry point of the mod: registers events and commands.
    @Override
    public void onInitialize() {
        // Loaded first so every handler registered below reads populated ModConfig values.
        ConfigHandler.loadConfig();

        RefreshCommand.register(mobScaler, attributeScaler, speedScaler);

        // Register an event for when entities are loaded.
        ServerEntityEvents.ENTITY_LOAD.register((entity, world) -> {
            if (entity instanceof class_1309 livingEntity) {
                if (!entity.method_37908().method_22340(entity.method_24515())) {
                    return; // Skip if the chunk isn't loaded
                }
                loadEntityScale(livingEntity);
            }
        });

        ServerTickEvents.END_SERVER_TICK.register(server -> {
            // At the 6000 interval, clears happen at ticks 0, 6000, 12000 and so on. Factors
            // applied through scaleEntity come back from persistent data after a clear, while
            // rolls that were only cached are drawn again.
            if (server.method_3780() % CACHE_CLEANUP_INTERVAL == 0) {
                mobScaler.clearCache(); // Clears cached entity scale
            }
        });

        // Scaling applies only when the source is a living entity. With attacker scale 1.5, target
        // scale 0.5 and both factors at 1.0, the hit deals amount × 3 in place of amount.
        ServerLivingEntityEvents.ALLOW_DAMAGE.register((entity, source, amount) -> {
            class_1297 sourceEntity = source.method_5529(); // Get the attacker entity
            // The flag check keeps the nested method_5643 call below from being rescaled again,
            // which would otherwise recurse into this handler.
            if (sourceEntity instanceof class_1309 attacker && !dealingScaledDamage) {
                float incomingAmount = amount;

                // An entity with nothing stored gets a random factor rolled and cached here, and
                // that roll is reused until the cache is cleared.
                float attackerScale = mobScaler.getStoredScale(attacker);
                float targetScale = mobScaler.getStoredScale(entity);

                // Increase damage based on attacker's scale
                amount *= attackerScale * ModConfig.DAMAGE_DEALT_SCALE_FACTOR;

                // Decrease damage based on target's scale
                amount *= (1.0f / targetScale) * ModConfig.DAMAGE_TAKEN_SCALE_FACTOR;

                // Deal the scaled amount in place of the original hit
                if (amount != incomingAmount) {
                    // Reached only when the factors change the amount; when they cancel out, the
                    // original hit passes through and no second hit is dealt.
                    dealingScaledDamage = true;
                    // The finally resets the flag even if method_5643 throws, so later hits are
                    // still scaled.
                    try {
                        entity.method_5643(source, amount);
                    } finally {
                        dealingScaledDamage = false;
                    }
                    // Cancels the original hit, since the scaled one has already been dealt.
                    return false;
                }
            }
            return true; // Allow damage application
        });

        // Register command using Fabric API
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
            LiteralArgumentBuilder<class_2168> resizeCommand = class_2170.method_9247("resize")
                    .requires(source -> source.method_9259(2)); // Requires permission level 2

            // Brigadier rejects values outside 0.1 to 10.0 before executes runs.
            var scaleArgument = class_2170.method_9244("scale", FloatArgumentType.floatArg(0.1f, 10.0f))
                    .executes(context -> {
                        class_1297 sourceEntity = context.getSource().method_9228();

                        // A source that is not a class_1309 reaches return 0 without any message.
                        if (sourceEntity instanceof class_1309 player) {
                            // Find the nearest living entity within 5 blocks
                            class_1309 target = context.getSource().method_9225().method_21726(class_1309.class,
                                    class_4051.method_36626(), player, player.method_23317(),
                                    player.method_23318(), player.method_23321(),
                                    player.method_5829().method_1014(5));

                            if (target == null) {
                                context.getSource().method_9213(class_2561.method_43470("No mob found within range"));
                                return 0;
                            }

                            // Store the current scale before changing it
                            float previousScale = mobScaler.getStoredScale(target);
                            // Clearing first drops any earlier undo entry, so undo only ever
                            // restores the most recent target.
                            previousScales.clear();
                            previousScales.put(target.method_5667(), previousScale);
                            lastResizedMobUuid = target.method_5667();

                            // Apply new scale
                            float scale = FloatArgumentType.getFloat(context, "scale");
                            // adjustSpeed is not called here, unlike on spawn and load, so resize
                            // changes only the scale and attributes.
                            mobScaler.scaleEntity(target, scale);
                            attributeScaler.scaleAttributes(target, scale);

                            context.getSource().method_9226(() -> class_2561.method_43470("Resized mob to " + scale + "x"), true);
                            return 1;
                        }
                        return 0;
                    });

            // Reached as resize undo, a child of the resize node, so it sits under that node's
            // permission requirement.
            LiteralArgumentBuilder<class_2168> undoCommand = class_2170.method_9247("undo")
                    .executes(context -> {
                        if (lastResizedMobUuid == null) {
                            context.getSource().method_9213(class_2561.method_43470("No previous resize operation found"));
                            return 0;
                        }

                        // Find the mob by UUID
                        class_3218 world = context.getSource().method_9225();
                        class_1309 targetEntity = null;

                        // Search for the entity in loaded entities
                        class_2784 worldBorder = world.method_8621();
                        // Same border-wide box as refreshmobhealth. Only the command source's
                        // world is searched, so a mob in another world is reported as not found.
                        class_238 box = new class_238(
                            worldBorder.method_11976(),
                            world.method_31607(),
                            worldBorder.method_11958(),
                            worldBorder.method_11963(),
                            world.method_31600(),
                            worldBorder.method_11977()
                        );

                        for (class_1309 entity : world.method_8390(
                                class_1309.class,
                                box,
                                candidate -> candidate.method_5667().equals(lastResizedMobUuid)
                        )) {
                            targetEntity = entity;
                            break;
                        }

                        if (targetEntity == null) {
                            context.getSource().method_9213(class_2561.method_43470("Could not find the last resized mob (it might be unloaded or too far)"));
                            return 0;
                        }

                        // Get the previous scale
                        Float previousScale = previousScales.get(lastResizedMobUuid);
                        if (previousScale == null) {
                            context.getSource().method_9213(class_2561.method_43470("No previous scale found for this mob"));
                            return 0;
                        }

                        // Apply the previous scale
                        mobScaler.scaleEntity(targetEntity, previousScale);
                        attributeScaler.scaleAttributes(targetEntity, previousScale);

                        // Clear the undo data
                        previousScales.remove(lastResizedMobUuid);
                        lastResizedMobUuid = null;

                        context.getSource().method_9226(() ->
                            class_2561.method_43470("Restored previous scale of " + previousScale + "x"), true);
                        return 1;
                    });

            dispatcher.register(resizeCommand.then(scaleArgument).then(undoCommand));
        });

        // Register refreshmobheight command
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) ->
                dispatcher.register(LiteralArgumentBuilder.<class_2168>literal("refreshmobheight")
                        .requires(source -> source.method_9259(2))
                        .executes(context -> {
                            // Only re-reads the config. Factors already stored on entities stay as
                            // they are, and new bands affect only rolls made afterwards.
                            ConfigHandler.loadConfig();
                            context.getSource().method_9226(() -> class_2561.method_43470("Mob Height settings refreshed"), true);
                            return 1;
                        })));
    }

    /**
     * An entity with a stored factor has it reapplied on every load, and any other entity goes
     * through handleMobSpawn. A blacklisted entity gets nothing stored, so it is checked again on
     * each load.
     */
    private void loadEntityScale(class_1309 entity) {
        if (mobScaler.hasStoredScale(entity)) {
            float savedScale = mobScaler.getStoredScale(entity);
            mobScaler.scaleEntity(entity, savedScale);
            attributeScaler.scaleAttributes(entity, savedScale);

            // Force update max health based on scale
            if (entity.method_5996(class_5134.field_23716) != null) {
                // Max health is reset to 20 × factor, capped at 1024, after scaleAttributes, so
                // this is the value the attribute keeps; factor 0.5 gives 10. The entity is also
                // healed to full on every load.
                double baseHealth = 20.0; // Default vanilla max health
                double scaledHealth = Math.min(baseHealth * savedScale, 1024.0);
                entity.method_5996(class_5134.field_23716).method_6192(scaledHealth);
                entity.method_6033(entity.method_6063()); // Heal to full
            }

            // Preserve speed adjustments if enabled
            if (ModConfig.ENABLE_SPEED_SCALING) {
                speedScaler.adjustSpeed(entity, savedScale);
            }
        } else {
            handleMobSpawn(entity);
        }
    }

    /**
     * The final scale is base × dimension × biome: base 1.1, dimension 1.0 and biome 0.9 give
     * 0.99, which a class_1646 then caps to 0.95. scaleEntity overwrites the cached base roll with
     * this final value and persists it.
     */
    private void handleMobSpawn(class_1309 entity) {
        if (isBlacklisted(entity)) {
            return;
        }

        // Dimension and biome overrides are looked up by these toString forms, so override keys
        // must match those exact strings.
        String dimension = entity.method_37908().method_44013().method_29177().toString();
        String biome = entity.method_37908().method_23753(entity.method_24515()).toString();

        float dimensionScale = spawnOverrides.getDimensionScale(dimension);
        float biomeScale = spawnOverrides.getBiomeScale(biome);
        float baseScale = mobScaler.calculateScale(entity);

        float finalScale = baseScale * dimensionScale * biomeScale;

        if (entity instanceof class_1646) { // Villager
            finalScale = Math.min(finalScale, 0.95f);
        }

        mobScaler.scaleEntity(entity, finalScale);
        attributeScaler.scaleAttributes(entity, finalScale);

        if (ModConfig.ENABLE_SPEED_SCALING) {
            speedScaler.adjustSpeed(entity, finalScale);
        }
    }

    /**
     * An exact, case-sensitive match of method_5864().toString() against each configured entry,
     * scanned in order until the first hit.
     */
    private boolean isBlacklisted(class_1309 entity) {
        String entityId = entity.method_5864().toString();
        for (String blacklistedMob: ModConfig.BLACKLISTED_MOBS) {
            if (entityId.equals(blacklistedMob)) {
                return true;
            }
        }
        return false;
    }
}

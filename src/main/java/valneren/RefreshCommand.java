/*
 * Registers the refreshmobhealth command, which walks each non-class_1657 class_1309 inside the
 * world border. It resets that entity's field_23716 attribute to 20 × its stored factor, capped at
 * 1024, and heals it to full. register must run before command registration fires, because the
 * command body reads the MobScaler it stores in a static field. That MobScaler must be the shared
 * instance so cached factors match the other paths.
 */
package valneren;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_2170;
import net.minecraft.class_238;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2784;
import net.minecraft.class_3218;
import net.minecraft.class_5134;

public class RefreshCommand {
    private static MobScaler mobScaler;
    private static AttributeScaler attributeScaler;
    private static SpeedScaler speedScaler;

    public static void register(MobScaler mobScaler, AttributeScaler attributeScaler, SpeedScaler speedScaler) {
        RefreshCommand.mobScaler = mobScaler;
        RefreshCommand.attributeScaler = attributeScaler;
        RefreshCommand.speedScaler = speedScaler;

        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
            dispatcher.register(class_2170.method_9247("refreshmobhealth")
                    .requires(source -> source.method_9259(2))
                    .executes(context -> {
                        // Only the command source's own world is scanned; entities in other worlds
                        // are not touched.
                        class_3218 world = context.getSource().method_9225();
                        class_2784 worldBorder = world.method_8621();

                        // Create a box that represents the entire world
                        class_238 worldBox = new class_238(
                            worldBorder.method_11976(),
                            world.method_31607(),
                            worldBorder.method_11958(),
                            worldBorder.method_11963(),
                            world.method_31600(),
                            worldBorder.method_11977()
                        );

                        // A one-slot array, so the loop can change the count while the message
                        // lambda, which needs an effectively final variable, can still read it.
                        int[] fixedCount = {0};

                        // Find all living entities in the world (except players)
                        for (class_1309 entity : world.method_8390(
                                class_1309.class,
                                worldBox,
                                e -> !(e instanceof class_1657)
                        )) {
                            // Entities without the field_23716 attribute are skipped and not
                            // counted.
                            if (entity.method_5996(class_5134.field_23716) != null) {
                                // hasStoredScale is checked first so an entity with nothing stored
                                // gets 1.0 instead of a fresh random roll from getStoredScale.
                                float scale = RefreshCommand.mobScaler.hasStoredScale(entity) ? RefreshCommand.mobScaler.getStoredScale(entity) : 1.0f;
                                double baseHealth = 20.0;
                                // Scale 1.5 gives 30; scale 60 gives 1200, which is capped to
                                // 1024.
                                double scaledHealth = Math.min(baseHealth * scale, 1024.0);

                                // Update persistent data
                                if (entity instanceof IEntityDataSaver) {
                                    class_2487 persistentData = ((IEntityDataSaver) entity).getPersistentData();
                                    persistentData.method_10549("MaxHealth", scaledHealth);
                                    persistentData.method_10548("Health", (float) scaledHealth);
                                }

                                // Update NBT tags
                                class_2487 nbt = new class_2487();
                                // The same values are also pushed through a fresh class_2487, with
                                // MaxHealth and Health overwritten between method_5647 and
                                // method_5651.
                                entity.method_5647(nbt);
                                nbt.method_10549("MaxHealth", scaledHealth);
                                nbt.method_10548("Health", (float) scaledHealth);
                                entity.method_5651(nbt);

                                // Update the actual entity
                                entity.method_5996(class_5134.field_23716).method_6192(scaledHealth);
                                entity.method_6033(entity.method_6063()); // Heal to full

                                fixedCount[0]++;
                            }
                        }

                        context.getSource().method_9226(() ->
                                class_2561.method_43470("Fixed health for " + fixedCount[0] + " entities"), true);
                        return 1;
                    }));
        });
    }
}

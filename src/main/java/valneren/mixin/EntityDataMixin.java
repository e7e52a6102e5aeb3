/*
 * Adds to class_1297 a compound of mod data that IEntityDataSaver exposes and that is created on
 * first request. The compound is stored under valneren.data at the start of method_5647 and
 * replaced from that key at the start of method_5651, so it travels with the entity's saved data.
 */
package valneren.mixin;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import valneren.IEntityDataSaver;

import net.minecraft.class_1297;
import net.minecraft.class_2487;

@Mixin(class_1297.class)
public abstract class EntityDataMixin implements IEntityDataSaver {
    private static final String DATA_KEY = "valneren.data";
    private class_2487 persistentData;

    @Override
    public class_2487 getPersistentData() {
        if (persistentData == null) {
            persistentData = new class_2487();
        }
        return persistentData;
    }

    // method_5647 is writeNbt
    @Inject(method = "method_5647", at = @At("HEAD"))
    private void writePersistentData(class_2487 nbt, CallbackInfoReturnable<class_2487> info) {
        nbt.method_10566(DATA_KEY, getPersistentData());
    }

    // method_5651 is readNbt
    @Inject(method = "method_5651", at = @At("HEAD"))
    private void readPersistentData(class_2487 nbt, CallbackInfo info) {
        // Replaces whatever compound the entity held before, including one filled in earlier.
        persistentData = nbt.method_10562(DATA_KEY);
    }
}

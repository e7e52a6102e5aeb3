// Stand-in for Minecraft's dedicated server, with a console on standard input (see the README).
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.List;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.loader.Knot;
import net.minecraft.*;
import virtuoel.pehkui.api.ScaleTypes;

public class MinecraftServer {
    public final class_3218 world = new class_3218();
    private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();
    private int ticks;
    private int permissionLevel = 4;

    /**
     * Unlike Minecraft, mods load here, commands are registered with null registry access and
     * environment, and a player is summoned at 0 64 0.
     */
    public MinecraftServer() throws Exception {
        Knot.loadMods();
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, null, null);
        run("summon minecraft:player 0 64 0");
    }

    public int method_3780() {
        return ticks;
    }

    /** Runs one console line and returns what it prints. */
    public String run(String line) {
        StringBuilder out = new StringBuilder();
        String[] words = line.trim().split(" +");
        List<class_1297> entities = world.entities;
        try {
            switch (words[0]) {
                case "summon" -> {
                    class_1309 entity = class_1299.get(words[1]).create();
                    entity.setPosition(Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]));
                    world.spawnEntity(entity);
                }
                case "tick" -> {
                    for (int i = Integer.parseInt(words[1]); i > 0; i--) {
                        // Each tick fires only END_SERVER_TICK, with no start-of-tick event or
                        // world ticking as in Minecraft.
                        ticks++;
                        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
                    }
                }
                case "hit" -> ((class_1309) entities.get(Integer.parseInt(words[2])))
                        .method_5643(new class_1282(entities.get(Integer.parseInt(words[1]))), Float.parseFloat(words[3]));
                case "reload" -> {
                    for (class_1297 entity : List.copyOf(entities.subList(1, entities.size()))) {
                        entities.remove(entity);
                        class_2487 nbt = entity.method_5647(new class_2487());
                        class_1309 loaded = class_1299.get((String) nbt.get("id")).create();
                        loaded.method_5651(nbt);
                        world.spawnEntity(loaded);
                    }
                }
                case "op" -> permissionLevel = Integer.parseInt(words[1]);
                case "list" -> {
                    for (class_1297 entity : entities) {
                        class_1309 mob = (class_1309) entity;
                        class_1324 attack = mob.method_5996(class_5134.field_23721);
                        out.append(String.format("%d %s at %.1f %.1f %.1f scale %.4f health %.2f/%.2f speed %.4f attack %s%n",
                                entities.indexOf(mob), mob.method_5864(), mob.method_23317(), mob.method_23318(), mob.method_23321(),
                                ScaleTypes.BASE.getScaleData(mob).getScale(), mob.method_6032(), mob.method_6063(),
                                mob.method_5996(class_5134.field_23719).method_6194(), attack == null ? "none" : (float) attack.method_6194()));
                    }
                }
                // Entity 0 is the command source's entity here, whereas Minecraft's console source
                // has no entity.
                default -> dispatcher.execute(line, new class_2168(entities.get(0), world, permissionLevel, text -> out.append(text).append('\n')));
            }
        } catch (CommandSyntaxException | RuntimeException e) {
            out.append(e.getMessage()).append('\n');
        }
        return out.toString();
    }

    public static void main(String[] args) throws Exception {
        MinecraftServer server = new MinecraftServer();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
            System.out.print(server.run(line));
        }
    }
}

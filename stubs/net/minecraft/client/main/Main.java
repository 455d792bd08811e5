// Stand-in for the Minecraft client: loads the mod through fabric.mod.json, then runs the README's commands.
package net.minecraft.client.main;

import java.util.List;
import java.util.Scanner;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.platform.InputConstants;
import com.terraformersmc.modmenu.api.ModMenuApi;
import me.shedaniel.clothconfig2.api.ConfigBuilder;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.player.LocalPlayer;

public class Main {

    public static final Minecraft MC = Minecraft.getInstance();
    public static ModMenuApi modMenu;
    public static ConfigBuilder.ConfigScreen screen;
    public static List<GuiGraphicsExtractor.Text> hud = List.of();

    /**
     * Unlike Minecraft's main, which parses launch options and starts the game, this reads one
     * command per line from standard input until quit or end of input.
     */
    public static void main(String[] args) throws Exception {
        load();
        Scanner in = new Scanner(System.in);
        for (boolean on = true; on && in.hasNextLine(); ) {
            try {
                on = run(in.nextLine().trim().split(" +"));
            } catch (RuntimeException e) {
                System.out.println("? " + e);
            }
        }
    }

    public static void load() throws Exception {
        JsonObject entrypoints = json("/fabric.mod.json").getAsJsonObject("entrypoints");
        ((ClientModInitializer) create(entrypoints, "client")).onInitializeClient();
        modMenu = (ModMenuApi) create(entrypoints, "modmenu");
        JsonObject lang = json("/assets/hotbartrainer/lang/en_us.json");
        for (KeyMapping k : KeyMappingHelper.MAPPINGS) {
            String category = "key.category." + k.category.id().toString().replace(':', '.');
            System.out.println("key " + lang.get(k.name) + " in " + lang.get(category) + " on key " + k.key);
        }
        MC.player = new LocalPlayer();
        MC.singleplayer = true;
    }

    public static JsonObject json(String resource) throws Exception {
        return JsonParser.parseString(new String(Main.class.getResourceAsStream(resource).readAllBytes()))
                .getAsJsonObject();
    }

    /**
     * Builds only the first class listed, where Fabric Loader builds each one.
     */
    private static Object create(JsonObject entrypoints, String kind) throws Exception {
        return Class.forName(entrypoints.getAsJsonArray(kind).get(0).getAsString())
                .getConstructor().newInstance();
    }

    // one command, then a frame; false on quit
    public static boolean run(String... words) throws Exception {
        switch (words[0]) {
            case "quit" -> {
                return false;
            }
            case "h" -> { // the press reaches the mod on the next tick
                KeyMappingHelper.MAPPINGS.stream().filter(k -> k.key == InputConstants.KEY_H)
                        .forEach(KeyMapping::click);
                tick();
            }
            case "wait" -> {
                for (long ms = Long.parseLong(words[1]); ms > 0; ms -= 50) {
                    Thread.sleep(Math.min(50, ms));
                    tick();
                    frame();
                }
            }
            case "multiplayer", "singleplayer" -> MC.singleplayer = words[0].equals("singleplayer");
            case "config" -> {
                screen = (ConfigBuilder.ConfigScreen) modMenu.getModConfigScreenFactory().create(null);
                for (int i = 0; i < screen.entries.size(); i++) {
                    var e = screen.entries.get(i);
                    System.out.println((i + 1) + ". " + e.label.getString() + " = " + e.value
                            + " (default " + e.defaultValue + ")");
                }
            }
            case "set" -> screen.entries.get(Integer.parseInt(words[1]) - 1).set(words[2]);
            case "save" -> {
                screen.save();
                screen = null;
            }
            default -> MC.player.getInventory().setSelectedSlot(Integer.parseInt(words[0]) - 1);
        }
        frame();
        return true;
    }

    /**
     * Ticks come only from h and wait, never on a timer of twenty per second as in Minecraft.
     */
    private static void tick() {
        ClientTickEvents.END_CLIENT_TICK.listeners.forEach(l -> l.accept(MC));
    }

    private static void frame() {
        GuiGraphicsExtractor gfx = new GuiGraphicsExtractor();
        HudElementRegistry.ELEMENTS.values().forEach(e -> e.extractRenderState(gfx, null)); // no frame timing
        if (!gfx.texts.equals(hud)) {
            hud = gfx.texts;
            System.out.println("hud " + hud);
        }
    }
}

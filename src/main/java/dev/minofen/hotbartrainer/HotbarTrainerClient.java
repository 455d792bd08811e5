/*
 * Sets up the trainer on client start. It loads the saved settings, registers a toggle key (H by
 * default), and hooks one shared TrainerSession into both the end of each client tick and a HUD
 * element. The tick handler feeds key presses into the session before advancing it, and the HUD
 * reads the same session.
 */
package dev.minofen.hotbartrainer;

import com.mojang.blaze3d.platform.InputConstants;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.client.KeyMapping;
import net.minecraft.resources.Identifier;

public class HotbarTrainerClient implements ClientModInitializer {

    public static KeyMapping toggleKey;
    public static final TrainerSession SESSION = new TrainerSession();

    @Override
    public void onInitializeClient() {
        TrainerConfig.load();

        KeyMapping.Category category = KeyMapping.Category.register(
                Identifier.fromNamespaceAndPath("hotbartrainer", "trainer"));
        toggleKey = KeyMappingHelper.registerKeyMapping(new KeyMapping(
                "key.hotbartrainer.toggle", InputConstants.Type.KEYSYM,
                InputConstants.KEY_H, category));

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Loops so that every press queued since the last tick toggles once, so two quick
            // presses start and then stop.
            while (toggleKey.consumeClick()) {
                SESSION.toggle(client);
            }
            SESSION.update(client);
        });

        HudElementRegistry.addLast(Identifier.fromNamespaceAndPath("hotbartrainer", "hud"),
                new TrainerHud());
    }
}

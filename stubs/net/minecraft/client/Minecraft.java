// Stand-in for the Minecraft client's state and sound engine.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.Font;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;

public class Minecraft {

    private static final Minecraft INSTANCE = new Minecraft();

    public LocalPlayer player;
    public final Font font = new Font();
    public boolean singleplayer;
    private final SoundManager soundManager = new SoundManager();

    public static class SoundManager {
        public final List<SimpleSoundInstance> played = new ArrayList<>();

        public void play(SimpleSoundInstance sound) {
            played.add(sound);
            System.out.println("sound " + sound.event() + " at pitch " + sound.pitch());
        }
    }

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    /**
     * Returns a settable flag, where Minecraft checks for a running integrated server.
     */
    public boolean hasSingleplayerServer() {
        return singleplayer;
    }

    public SoundManager getSoundManager() {
        return soundManager;
    }
}

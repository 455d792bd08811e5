// Stand-in for a Minecraft sound.
package net.minecraft.client.resources.sounds;

public record SimpleSoundInstance(String event, float pitch) {

    public static SimpleSoundInstance forUI(String event, float pitch) {
        return new SimpleSoundInstance(event, pitch);
    }
}

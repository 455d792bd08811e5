// Stand-in for Minecraft's chat text.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public record Component(String getString, ChatFormatting color) {

    public static Component literal(String text) {
        return new Component(text, null);
    }

    public Component withStyle(ChatFormatting color) {
        return new Component(getString, color);
    }
}

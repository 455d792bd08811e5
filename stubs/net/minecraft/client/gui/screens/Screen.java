// Stand-in for a Minecraft GUI screen.
package net.minecraft.client.gui.screens;

public class Screen {
}

// Stand-in for Minecraft's 320x240 HUD: keeps each text, placed through the pose, and its colour.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix3x2fStack;
import org.joml.Vector2f;

public class GuiGraphicsExtractor {

    public record Text(String text, int x, int y, int color) {
        @Override
        public String toString() {
            return String.format("\"%s\" at %d,%d #%08X", text, x, y, color);
        }
    }

    public final List<Text> texts = new ArrayList<>();
    private final Matrix3x2fStack pose = new Matrix3x2fStack(4);

    public int guiWidth() {
        return 320;
    }

    public int guiHeight() {
        return 240;
    }

    public Matrix3x2fStack pose() {
        return pose;
    }

    public void text(Font font, String text, int x, int y, int color) {
        Vector2f at = pose.transformPosition(x, y, new Vector2f());
        texts.add(new Text(text, Math.round(at.x), Math.round(at.y), color));
    }

    /**
     * Keeps x as given, while Minecraft shifts centred text left by half its width.
     */
    public void centeredText(Font font, String text, int x, int y, int color) {
        text(font, text, x, y, color);
    }
}

/*
 * Draws the trainer layer each frame from the shared session. It shows a large target number while
 * prompting, a short feedback message, and an optional stats line at the bottom left. It advances
 * the session first, so prompt timing is checked every frame as well as every tick.
 */
package dev.minofen.hotbartrainer;

import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElement;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;

public class TrainerHud implements HudElement {

    @Override
    public void extractRenderState(GuiGraphicsExtractor gfx, DeltaTracker delta) {
        Minecraft mc = Minecraft.getInstance();
        TrainerSession s = HotbarTrainerClient.SESSION;
        s.update(mc); // advance the session state before drawing
        if (s.phase == TrainerSession.Phase.INACTIVE || mc.player == null) return;

        int w = gfx.guiWidth();
        int h = gfx.guiHeight();

        if (s.phase == TrainerSession.Phase.PROMPT) {
            String num = String.valueOf(s.targetSlot + 1);
            gfx.pose().pushMatrix();
            gfx.pose().scale(4f, 4f);
            // Scaling by 4 also scales the coordinates, so positions are divided by 4. A 480-wide
            // screen centers at 240, which is drawn at 60 in scaled space. The slot number shown
            // is one-based.
            gfx.centeredText(mc.font, num, (int) (w / 2 / 4f), (int) ((h / 2 - 44) / 4f), 0xFFFFFFFF);
            gfx.pose().popMatrix();
        }

        if (!s.feedback.isEmpty()) {
            gfx.pose().pushMatrix();
            gfx.pose().scale(2f, 2f);
            // OR-ing in a full alpha byte makes the session's RGB color opaque.
            gfx.centeredText(mc.font, s.feedback, (int) (w / 2 / 2f), (int) ((h / 2 - 16) / 2f), 0xFF000000 | s.feedbackColor);
            gfx.pose().popMatrix();
        }

        if (TrainerConfig.INSTANCE.showStatsHud) {
            // Zero hits gives an average of 0 instead of dividing by zero.
            long avg = s.hits > 0 ? s.totalMs / s.hits : 0;
            String line = "Trainer  hits " + s.hits + "  miss " + s.misses + "  avg " + avg + "ms"
                    + "  best " + (s.bestMs < 0 ? "-" : s.bestMs + "ms") + "  streak " + s.streak;
            gfx.text(mc.font, line, 4, h - 48, 0xFFFFFFFF);
        }
    }
}

/*
 * Runs a reaction drill on the hotbar. After a randomized wait it names a target slot, then times
 * how long the player takes to select it, while tracking hits, misses, streaks and a fading
 * message. toggle switches between start and stop. update must be called repeatedly: it moves
 * WAITING to PROMPT when the scheduled time passes, and PROMPT back to WAITING on a correct pick.
 * The HUD reads the public fields directly.
 */
package dev.minofen.hotbartrainer;

import java.util.Random;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;

public class TrainerSession {

    public enum Phase { INACTIVE, WAITING, PROMPT }

    public Phase phase = Phase.INACTIVE;
    public int targetSlot;          // 0-8
    public int hits;
    public int misses;
    /**
     * -1 marks that there has been no hit yet. stop prints 0 and the HUD prints a dash in that
     * case.
     */
    public long lastMs = -1;
    public long bestMs = -1;
    public long totalMs;
    public int streak;
    public int bestStreak;
    public String feedback = "";    // transient on-screen message
    public int feedbackColor = 0xFFFFFF;

    private final Random random = new Random();
    private long nextPromptAtNanos;
    private long promptShownAtNanos;
    private long feedbackUntilNanos;
    /**
     * This is the selection seen at the last update. A prompt reacts only when the selection
     * differs from it.
     */
    private int lastObservedSlot = -1;

    public void toggle(Minecraft mc) {
        if (phase == Phase.INACTIVE) start(mc);
        else stop(mc);
    }

    public void start(Minecraft mc) {
        if (mc.player == null) return;
        if (!mc.hasSingleplayerServer()) {
            mc.player.sendSystemMessage(Component.literal(
                    "Hotbar Trainer only works in singleplayer worlds.")
                    .withStyle(ChatFormatting.RED));
            return;
        }
        hits = 0;
        misses = 0;
        totalMs = 0;
        bestMs = -1;
        lastMs = -1;
        streak = 0;
        bestStreak = 0;
        feedback = "";
        feedbackUntilNanos = 0;
        // There is no previous target yet, so avoidRepeat excludes nothing on the first prompt.
        targetSlot = -1;
        // Seeded with the current selection so the first update does not see a change.
        lastObservedSlot = mc.player.getInventory().getSelectedSlot();
        scheduleNext();
        phase = Phase.WAITING;
        mc.player.sendSystemMessage(Component.literal(
                "Hotbar Trainer started - watch for the number! Press the key again to stop.")
                .withStyle(ChatFormatting.GREEN));
    }

    public void stop(Minecraft mc) {
        phase = Phase.INACTIVE;
        if (mc.player != null && (hits + misses) > 0) {
            long avg = hits > 0 ? totalMs / hits : 0;
            mc.player.sendSystemMessage(Component.literal(String.format(
                    "Trainer session: %d hits, %d misses | avg %dms | best %dms | best streak %d",
                    hits, misses, avg, Math.max(bestMs, 0), bestStreak))
                    .withStyle(ChatFormatting.AQUA));
        }
    }

    private void scheduleNext() {
        TrainerConfig c = TrainerConfig.INSTANCE;
        // Uniform in roughly -jitter to +jitter. A base of 800 with jitter 400 gives about 400 to
        // 1200 ms, and any result under 100 ms is raised to 100.
        long jitter = c.jitterMs > 0 ? (long) ((random.nextDouble() * 2 - 1) * c.jitterMs) : 0;
        long delay = Math.max(100, c.baseDelayMs + jitter);
        nextPromptAtNanos = System.nanoTime() + delay * 1_000_000L;
    }

    public void update(Minecraft mc) {
        if (phase == Phase.INACTIVE) return;
        // Leaving the world or playing outside singleplayer ends the session without a summary.
        if (mc.player == null || !mc.hasSingleplayerServer()) {
            phase = Phase.INACTIVE;
            return;
        }
        long now = System.nanoTime();
        int selected = mc.player.getInventory().getSelectedSlot();
        TrainerConfig c = TrainerConfig.INSTANCE;

        if (phase == Phase.WAITING) {
            // Slot changes during the wait only update this, so they never count as hits or
            // misses.
            lastObservedSlot = selected; // track the true selection between prompts
            if (now >= nextPromptAtNanos) {
                int min = c.minSlot - 1;
                int max = c.maxSlot - 1;
                int slot = min + random.nextInt(max - min + 1);
                // re-roll if the slot is the current one, or repeats the last target
                for (int attempts = 0; attempts < 20; attempts++) {
                    if (slot != selected && !(c.avoidRepeat && slot == targetSlot)) break;
                    slot = min + random.nextInt(max - min + 1);
                }
                targetSlot = slot;
                promptShownAtNanos = now;
                phase = Phase.PROMPT;
                if (c.playSound) {
                    mc.getSoundManager().play(SimpleSoundInstance.forUI(
                            SoundEvents.EXPERIENCE_ORB_PICKUP, 1.5f));
                }
            }
        } else { // PROMPT
            // Only a change of selection counts. With countWrongAsMiss off, a wrong slot just
            // becomes the new baseline and the prompt stays.
            if (selected != lastObservedSlot) {
                lastObservedSlot = selected;
                if (selected == targetSlot) {
                    // Measured at the update that notices the change, so the precision depends on
                    // how often update runs.
                    long ms = (now - promptShownAtNanos) / 1_000_000L;
                    hits++;
                    totalMs += ms;
                    lastMs = ms;
                    if (bestMs < 0 || ms < bestMs) bestMs = ms;
                    streak++;
                    bestStreak = Math.max(bestStreak, streak);
                    feedback = ms + "ms";
                    feedbackColor = ms < 180 ? 0xFFD700 : ms < 300 ? 0x55FF55 : ms < 450 ? 0xFFFF55 : 0xFF5555;
                    feedbackUntilNanos = now + 700_000_000L;
                    scheduleNext();
                    phase = Phase.WAITING;
                } else if (c.countWrongAsMiss) {
                    misses++;
                    streak = 0;
                    feedback = "wrong!";
                    feedbackColor = 0xFF5555;
                    feedbackUntilNanos = now + 500_000_000L;
                    if (c.playSound) {
                        mc.getSoundManager().play(SimpleSoundInstance.forUI(
                                SoundEvents.EXPERIENCE_ORB_PICKUP, 0.5f));
                    }
                }
            }
        }

        // Runs in both phases. A value of zero means no message is pending.
        if (feedbackUntilNanos > 0 && now > feedbackUntilNanos) {
            feedback = "";
            feedbackUntilNanos = 0;
        }
    }
}

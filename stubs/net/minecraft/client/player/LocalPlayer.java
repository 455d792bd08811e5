// Stand-in for the client's player.
package net.minecraft.client.player;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.minecraft.network.chat.Component;

public class LocalPlayer {

    public final List<Component> chat = new ArrayList<>();
    private final Inventory inventory = new Inventory();

    public static class Inventory {
        private int selected;

        public int getSelectedSlot() {
            return selected;
        }

        public void setSelectedSlot(int slot) {
            selected = Objects.checkIndex(slot, 9);
        }
    }

    public Inventory getInventory() {
        return inventory;
    }

    public void sendSystemMessage(Component message) {
        chat.add(message);
        System.out.println("chat " + message.color() + ": " + message.getString());
    }
}

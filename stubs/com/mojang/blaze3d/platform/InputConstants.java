// Stand-in for Minecraft's key codes.
package com.mojang.blaze3d.platform;

public class InputConstants {

    public enum Type { KEYSYM }

    public static final int KEY_H = 72;
}

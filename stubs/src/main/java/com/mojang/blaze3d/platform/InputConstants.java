// Stand-in for com.mojang.blaze3d.platform.InputConstants (Minecraft 26.x), not the real class.
package com.mojang.blaze3d.platform;

public final class InputConstants {
    public static final int KEY_E = 69;
    public enum Type { KEYSYM, SCANCODE, MOUSE, KEYBOARD }
}

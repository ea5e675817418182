// Stand-in for Minecraft 26.x's InputConstants, not the real class.
package com.mojang.blaze3d.platform;

public final class InputConstants {
    public static final int KEY_E = 69;
    public enum Type { KEYSYM, SCANCODE, MOUSE, KEYBOARD }
}

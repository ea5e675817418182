// Stand-in for net.minecraft.util.Prediction (Minecraft 26.x), not the real class.
package net.minecraft.util;

public enum Prediction {
    SERVER_ONLY, PREDICTED
}

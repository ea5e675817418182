// Stand-in for Minecraft 26.x's Prediction, not the real class.
package net.minecraft.util;

public enum Prediction {
    SERVER_ONLY, PREDICTED
}

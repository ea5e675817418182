// Stand-in for Minecraft 26.x's DyeColor, not the real class.
package net.minecraft.world.item;

public enum DyeColor {
    WHITE(0xF9FFFE), RED(0xB02E26), GREEN(0x5E7C16), BLUE(0x3C44AA);

    private final int textColor;

    DyeColor(int textColor) {
        this.textColor = textColor;
    }

    public int getTextColor() {
        return textColor;
    }
}

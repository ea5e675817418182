// Stand-in for Minecraft 26.x's Gui, not the real class.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;

public class Gui {
    private final Minecraft minecraft;
    private Screen screen;

    public Gui(Minecraft minecraft) { this.minecraft = minecraft; }

    public Screen screen() { return screen; }

    /**
     * The screen is kept here, whereas Minecraft keeps it on Minecraft.
     */
    public void setScreen(Screen next) {
        if (screen != null && screen != next) screen.removed();
        screen = next;
        if (next != null) next.init(minecraft.guiWidth, minecraft.guiHeight);
    }
}

// Stand-in for net.minecraft.client.gui.narration.NarrationElementOutput (Minecraft 26.x), not the real class.
package net.minecraft.client.gui.narration;

import net.minecraft.network.chat.Component;

public interface NarrationElementOutput {
    void add(NarratedElementType type, Component contents);
}

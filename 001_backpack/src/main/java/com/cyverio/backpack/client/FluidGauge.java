/*
 * A clickable gauge in the backpack screen shows one tank's fill as a bar with unit ticks and a
 * text label. Pressing it sends a menu button click to the server. Drawing and narration both read
 * the current amount and the tier-based capacity from the menu.
 */
package com.cyverio.backpack.client;

import com.cyverio.backpack.BackpackMenu;
import com.cyverio.backpack.PackRules;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractButton;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.narration.NarratedElementType;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.input.InputWithModifiers;
import net.minecraft.network.chat.Component;

public final class FluidGauge extends AbstractButton {
    private final BackpackMenu menu; private final int tank;
    /**
     * Tank 0 is labelled water and any other index lava; the widget is fixed at 130 by 20 pixels.
     */
    public FluidGauge(final int x, final int y, final BackpackMenu menu, final int tank) { super(x,y,130,20,Component.translatable("screen.players-backpack." + (tank == 0 ? "water" : "lava"))); this.menu = menu; this.tank = tank; setTooltip(Tooltip.create(Component.translatable("hint.players-backpack.gauge"))); }
    @Override public void onPress(final InputWithModifiers input) { onPress(); }
    /**
     * Button ids start at 4, so tank 0 sends 4 and tank 1 sends 5; nothing is sent when there is
     * no game mode.
     */
    public void onPress() { final Minecraft client = Minecraft.getInstance(); if (client.gameMode != null) client.gameMode.handleInventoryButtonClick(menu.containerId,4 + tank); }
    @Override protected void updateWidgetNarration(final NarrationElementOutput output) { output.add(NarratedElementType.TITLE,Component.translatable("screen.players-backpack.gauge",getMessage(),menu.fluid(tank),PackRules.tankCapacity(menu.tier()))); defaultButtonNarrationText(output); }
    @Override protected void extractContents(final GuiGraphicsExtractor g, final int mx, final int my, final float partial) {
        // The bar width scales the amount over the 116-pixel interior; with cap 4 and amount 3,
        // 116*3/4 = 87 pixels.
        final int x = getX(), y = getY(), cap = PackRules.tankCapacity(menu.tier()), amount = menu.fluid(tank), w = 116 * amount / cap;
        final boolean hover = isHoveredOrFocused();
        g.fill(x,y + 2,x + width,y + 18,hover ? 0xfff1d493 : 0xff3a291e); g.fill(x + 3,y,x + 11,y + 20,0xff755438); g.fill(x + 119,y,x + 127,y + 20,0xff755438); g.fill(x + 4,y + 1,x + 9,y + 19,0xffd3b575); g.fill(x + 121,y + 1,x + 126,y + 19,0xffd3b575); g.fill(x + 7,y + 3,x + 123,y + 17,0xff14252b);
        // An empty tank skips the fluid texture entirely.
        if (w > 0) VanillaFluidVisual.gauge(g,tank,x + 7,y + 4,w,12);
        // Draws one tick per unit boundary, cap minus one ticks in all; cap 4 puts ticks at 29, 58
        // and 87 pixels into the bar.
        g.fill(x + 10,y + 3,x + 120,y + 4,0xff94b4b4); g.fill(x + 10,y + 16,x + 120,y + 17,0xff506f72); for (int i = 1; i < cap; i++) { final int tick = x + 7 + 116 * i / cap; g.fill(tick,y + 13,tick + 1,y + 16,0xffbbd0be); }
        // The label reuses the narration text, and the outline is drawn only while the gauge has
        // focus.
        final Font font = Minecraft.getInstance().font; final Component label = Component.translatable("screen.players-backpack.gauge",getMessage(),amount,cap); g.centeredText(font,label,x + width / 2,y + 6,0xffffffff); if (isFocused()) g.outline(x,y,width,height,0xffffe6ab);
    }
}

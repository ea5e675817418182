/*
 * Places a small button just right of a container screen's panel. The button shows the pack that
 * PackAccess finds for the local player, or a plain backpack item when there is none, with a
 * tooltip saying why it can or cannot be used. refresh recomputes the position, the enabled state
 * and the tooltip. It runs on construction, on every draw and again on each press, so a click acts
 * on the current state. A press sends one network command: WEAR when shift is held, otherwise
 * OPEN.
 */
package com.cyverio.backpack.client;

import com.cyverio.backpack.PackAccess;
import com.cyverio.backpack.PackData;
import com.cyverio.backpack.PackNetwork;
import com.cyverio.backpack.PackRules;
import com.cyverio.backpack.PlayersBackpack;
import com.cyverio.backpack.client.mixin.ContainerScreenAccess;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractButton;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen;
import net.minecraft.client.input.InputWithModifiers;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

/**
 * Inventory screen button that shows the worn or carried pack and asks the server to open it on click.
 */
public final class InventoryPackTab extends AbstractButton {
    /**
     * Button height; the width is fixed at 24 in the constructor.
     */
    private static final int SIZE = 26;

    /**
     * Must implement ContainerScreenAccess, because refresh casts it unconditionally and a
     * ClassCastException would follow otherwise.
     */
    private final Screen screen;
    /**
     * Drawn when no target pack is found, so the button never renders an empty slot.
     */
    private final ItemStack placeholder = new ItemStack(PlayersBackpack.BACKPACK);
    /**
     * Text of the current tooltip; refresh runs every frame, so a new Tooltip is created only when
     * this string changes.
     */
    private String lastHint = "";

    private InventoryPackTab(Screen screen) {
        // X and Y are computed by refresh at the end of construction.
        super(0, 0, 24, SIZE, Component.translatable("screen.players-backpack.inventory_tab"));
        this.screen = screen;
        refresh();
    }

    public static InventoryPackTab create(Screen screen) {
        return new InventoryPackTab(screen);
    }

    private PackAccess.Target target() {
        LocalPlayer player = Minecraft.getInstance().player;
        // Null when there is no local player, which refresh treats like having no pack.
        return player == null ? null : PackAccess.find(player);
    }

    private void refresh() {
        ContainerScreenAccess access = (ContainerScreenAccess) screen;
        // Places the button 2px right of the panel, clamped to stay 2px inside the screen's right
        // edge; with a screen width of 400, a panel left of 100 and a panel width of 176 this
        // gives min(374, 278) = 278.
        setX(Math.min(screen.width - width - 2, access.playersbackpack$left() + access.playersbackpack$width() + 2));
        // The creative screen puts the button 26px lower, and the result never goes above y = 2.
        setY(Math.max(2, access.playersbackpack$top() + (screen instanceof CreativeModeInventoryScreen ? 34 : 8)));
        Minecraft client = Minecraft.getInstance();
        // target() != null already implies a local player. Clicks are enabled only with the plain
        // inventory menu open (or the creative screen), nothing held on either menu's cursor, and
        // the network available.
        active = target() != null
                && client.player != null
                && (client.player.containerMenu == client.player.inventoryMenu
                || screen instanceof CreativeModeInventoryScreen)
                && client.player.containerMenu.getCarried().isEmpty()
                && client.player.inventoryMenu.getCarried().isEmpty()
                && PackNetwork.available();
        Component hint;
        // A held cursor stack outranks a missing pack, so the user first sees why the click would
        // be refused.
        if (client.player != null && (!client.player.containerMenu.getCarried().isEmpty() || !client.player.inventoryMenu.getCarried().isEmpty())) {
            hint = Component.translatable("hint.players-backpack.inventory_cursor");
        } else if (target() == null) {
            hint = Component.translatable("hint.players-backpack.inventory_missing");
        } else {
            PackAccess.Target t = target();
            // Arguments are the pack's name, its slot count for its tier, and whether it is worn
            // (slot -1) or carried.
            hint = Component.translatable("hint.players-backpack.inventory_open",
                    t.stack().getHoverName(), PackRules.slots(PackData.tier(t.stack())),
                    Component.translatable(t.slot() == -1 ? "screen.players-backpack.worn" : "screen.players-backpack.carried"));
        }
        if (!hint.getString().equals(lastHint)) {
            lastHint = hint.getString();
            setTooltip(Tooltip.create(hint));
        }
    }

    @Override
    public void onPress(InputWithModifiers input) {
        // Refreshing here means a click uses the state of this instant rather than the state from
        // the last drawn frame.
        refresh();
        if (active) PackNetwork.command(input.hasShiftDown() ? PackNetwork.WEAR : PackNetwork.OPEN);
    }

    @Override
    protected void extractContents(GuiGraphicsExtractor g, int mx, int my, float delta) {
        // Running refresh each frame makes the button follow screen resizes and changes to what
        // the player holds.
        refresh();
        int x = getX(), y = getY();
        // Layers go from outside in: a 1px border, a frame that highlights only when the button is
        // active and hovered or focused, then an inner inset.
        g.fill(x - 1, y - 1, x + width + 1, y + height + 1, 0xFF302218);
        g.fill(x, y, x + width, y + height, active && isHoveredOrFocused() ? 0xFFE3C58A : 0xFF987346);
        g.fill(x + 2, y + 2, x + width - 2, y + height - 2, active ? 0xFF52624A : 0xFF524A3B);
        PackAccess.Target target = target();
        g.item(target == null ? placeholder : target.stack(), x + 4, y + 4);
        // Painted after the item so that a disabled button also dims the item icon.
        if (!active) g.fill(x + 2, y + 2, x + width - 2, y + height - 2, 0x66402D20);
        g.fill(x + 5, y + height - 4, x + width - 5, y + height - 3, 0xFFCBB47B);
        // The focus outline covers the same bounds as the outer border.
        if (isFocused()) g.outline(x - 1, y - 1, width + 2, height + 2, 0xFFFFE6AB);
    }

    @Override
    protected void updateWidgetNarration(NarrationElementOutput output) {
        // Narrates the button's translatable message as a standard button.
        defaultButtonNarrationText(output);
    }
}

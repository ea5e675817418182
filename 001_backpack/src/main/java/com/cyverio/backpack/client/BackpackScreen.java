/*
 * Client screen for a backpack menu: a storage grid on the left and a side panel with search,
 * action buttons and two fluid gauges. Each button sends a numeric action id to the server through
 * the container button click. The menu's camp flag decides which buttons, labels and furnace bars
 * appear. updatePage re-applies that choice after each button is built and again every frame. A
 * search query dims the storage slots whose item names do not match.
 */
package com.cyverio.backpack.client;

import com.cyverio.backpack.BackpackMenu;
import com.cyverio.backpack.PackAccess;
import com.cyverio.backpack.PackData;
import com.cyverio.backpack.PackRules;
import com.cyverio.backpack.PackWear;
import com.cyverio.backpack.PlayersBackpack;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;

public final class BackpackScreen extends AbstractContainerScreen<BackpackMenu> {
    /**
     * storageButtons holds actions 0–3 and campButtons holds actions 10 and 11, each in creation
     * order. So campButtons index 0 is always the wear button.
     */
    private EditBox search; private final List<Button> storageButtons = new ArrayList<>(), campButtons = new ArrayList<>(); private Button campSwitch;
    public BackpackScreen(final BackpackMenu menu, final Inventory inventory, final Component title) { super(menu, inventory, title, 326, 240); }
    @Override protected void init() {
        // init runs again when the window resizes, so the lists are cleared to avoid keeping stale
        // widgets.
        super.init(); storageButtons.clear(); campButtons.clear();
        search = new EditBox(font, leftPos + 184, topPos + 18, 130, 18, Component.translatable("screen.players-backpack.search"));
        search.setHint(Component.translatable("screen.players-backpack.search")); search.setMaxLength(64); addRenderableWidget(search);
        addRenderableWidget(Button.builder(Component.literal("←"), b -> returnToInventory()).bounds(leftPos + 296, topPos + 3, 18, 13).tooltip(Tooltip.create(Component.translatable("hint.players-backpack.return_inventory"))).build());
        // These sit at the same spots as order and stash below. Only one group is visible at a
        // time, set by updatePage.
        button(184,40,63,"wear",10); button(251,40,63,"sleep",11);
        campSwitch = Button.builder(Component.translatable("screen.players-backpack.camp"), b -> { if (minecraft.gameMode != null) minecraft.gameMode.handleInventoryButtonClick(menu.containerId,12); }).bounds(leftPos + 184, topPos + 84, 130, 12).build();
        addRenderableWidget(campSwitch);
        button(184,40,63,"order",0); button(251,40,63,"stash",1); button(184,62,63,"belt",2); button(251,62,63,"expand",3);
        addRenderableWidget(new FluidGauge(leftPos + 184, topPos + 194, menu, 0)); addRenderableWidget(new FluidGauge(leftPos + 184, topPos + 216, menu, 1)); button(184,170,130,"pause",6);
        // Gives three small buttons at x 112, 130 and 148, sending ids 7, 8 and 9.
        for (int i = 0; i < 3; i++) button(112 + i * 18, 128,16,"swap",7 + i);
    }
    private void button(final int x, final int y, final int width, final String label, final int action) {
        final Component text = Component.translatable("screen.players-backpack." + label);
        final Button widget = Button.builder(text, b -> { if (minecraft.gameMode != null) minecraft.gameMode.handleInventoryButtonClick(menu.containerId, action); }).bounds(leftPos + x, topPos + y, width, label.equals("swap") ? 9 : 20).tooltip(Tooltip.create(Component.translatable("hint.players-backpack." + label))).build();
        // Calling updatePage here hides a button from the wrong group as soon as it is added.
        // campSwitch is still unset during the first init, hence the null check there.
        addRenderableWidget(widget); if (action >= 0 && action <= 3) storageButtons.add(widget); if (action == 10 || action == 11) campButtons.add(widget); updatePage();
    }
    @Override public void extractBackground(final GuiGraphicsExtractor g, final int mx, final int my, final float delta) {
        g.fill(leftPos - 3,topPos - 3,leftPos + imageWidth + 3,topPos + imageHeight + 3,0xff21160f); g.fill(leftPos,topPos,leftPos + imageWidth,topPos + imageHeight,0xffb8854c);
        g.fill(leftPos + 178,topPos + 4,leftPos + 322,topPos + 236,0xff6a442c);
        // The burn bar grows upward from y 145, at most 14 pixels: burn 100 of duration 200 gives
        // 7. A duration of 0 or less draws nothing instead of dividing by zero. Progress 100 of
        // total 200 gives an 18-pixel bar out of 36.
        if (menu.camp()) { final int burn = menu.furnace.duration <= 0 ? 0 : Math.max(0, Math.min(14, 14 * menu.furnace.burn / menu.furnace.duration)); g.fill(leftPos + 198,topPos + 145 - burn,leftPos + 208,topPos + 145,0xffffa23d); final int p = 36 * menu.furnace.progress / Math.max(1, menu.furnace.total); g.fill(leftPos + 220,topPos + 143,leftPos + 220 + p,topPos + 146,0xffffdea0); }
        // Slots from GRID onward are skipped when inactive. Grid slots are drawn either way, with
        // a different fill when inactive.
        for (int index = 0; index < menu.slots.size(); index++) { final Slot slot = menu.slots.get(index); if (index >= BackpackMenu.GRID && !slot.isActive()) continue; final int x = leftPos + slot.x, y = topPos + slot.y; g.fill(x - 1,y - 1,x + 17,y + 17,0xff3d291b); g.fill(x,y,x + 16,y + 16,slot.isActive() ? 0xffe1bd7d : 0xff624a32); }
    }
    @Override protected void extractLabels(final GuiGraphicsExtractor g, final int x, final int y) { g.text(font,title,8,6,0xff2b160c,false); g.text(font,Component.translatable("screen.players-backpack.capacity",PackRules.slots(menu.tier())),184,7,0xffffdea0,false); g.text(font,Component.translatable("screen.players-backpack.sockets"),8,128,0xff2b160c,false); g.text(font,Component.translatable(menu.camp() ? "screen.players-backpack.furnace" : "screen.players-backpack.crafting"),184,98,0xffffdea0,false); g.text(font,Component.literal("→"),251,134,0xffffdea0,false); }
    /**
     * Dimming is drawn after the slots render so it covers their items, and the tooltip comes last
     * so it stays on top. Matching is a case-insensitive substring of the hover name, and empty
     * slots are never dimmed.
     */
    @Override public void extractRenderState(final GuiGraphicsExtractor g, final int mx, final int my, final float partial) { updatePage(); super.extractRenderState(g,mx,my,partial); final String query = search.getValue().trim().toLowerCase(Locale.ROOT); if (!query.isEmpty()) for (int i = 0; i < PackRules.STORAGE; i++) { final Slot slot = menu.slots.get(i); if (slot.hasItem() && !slot.getItem().getHoverName().getString().toLowerCase(Locale.ROOT).contains(query)) g.fill(leftPos + slot.x,topPos + slot.y,leftPos + slot.x + 16,topPos + slot.y + 16,0xbb1e1812); } extractTooltip(g,mx,my); }
    /**
     * The wear button is enabled only when the backpack found for the player has the same id as
     * this menu. Its label changes to remove when that same backpack is the one worn on the back.
     */
    private void updatePage() { for (final Button b : storageButtons) b.visible = !menu.camp(); final var target = minecraft == null || minecraft.player == null ? null : PackAccess.find(minecraft.player); final boolean owned = target != null && PackData.id(target.stack()).equals(menu.identity); for (int i = 0; i < campButtons.size(); i++) { final Button b = campButtons.get(i); b.visible = menu.camp(); if (i == 0) { b.active = owned; final boolean remove = minecraft != null && minecraft.player != null && PackWear.back(minecraft.player).is(PlayersBackpack.BACKPACK) && PackData.id(PackWear.back(minecraft.player)).equals(menu.identity); b.setMessage(Component.translatable(remove ? "screen.players-backpack.remove_short" : "screen.players-backpack.wear_short")); } } if (campSwitch != null) campSwitch.setMessage(Component.translatable(menu.camp() ? "screen.players-backpack.back_crafting" : "screen.players-backpack.camp")); }
    /**
     * While the search box has focus, every key except Escape goes to it, so typing the inventory
     * key types a letter instead of closing the screen.
     */
    @Override public boolean keyPressed(final KeyEvent event) { if (search.isFocused() && !event.isEscape()) return search.keyPressed(event) || search.canConsumeInput(); if (minecraft.options.keyInventory.matches(event)) { returnToInventory(); return true; } return super.keyPressed(event); }
    /**
     * The container is closed first so the server drops this menu before the vanilla inventory
     * opens.
     */
    public void returnToInventory() { if (minecraft == null || minecraft.player == null) return; minecraft.player.closeContainer(); minecraft.gui.setScreen(new InventoryScreen(minecraft.player)); }
}

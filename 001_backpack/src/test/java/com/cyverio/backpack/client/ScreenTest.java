/*
 * Client-side checks of the backpack screen and the pack item's tooltip. The first test works
 * relative to the corner of a centred 326x240 screen: it clicks a control and the search field,
 * then types a filter. It records text draws and fills of one colour through a
 * GuiGraphicsExtractor subclass to see which slots are dimmed and which labels appear, then checks
 * the E key and the return button. The second test sets tier and tank levels in the item and reads
 * the tooltip lines.
 */
package com.cyverio.backpack.client;

import static com.mojang.blaze3d.platform.InputConstants.KEY_E;
import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static org.junit.jupiter.api.Assertions.*;

import com.cyverio.backpack.*;
import java.util.*;
import net.minecraft.client.gui.*;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.world.item.*;
import org.junit.jupiter.api.Test;

class ScreenTest {
    @Test
    void searchDimsLabelsShowAndReturnGoesToInventory() {
        Game g = new Game();
        var mc = g.client;
        ItemStack pack = g.pack(0);
        var inv = new PackInventory(pack, () -> {});
        inv.setItem(0, new ItemStack(Items.OAK_LOG));
        inv.setItem(1, new ItemStack(Items.COAL));
        pack.use(g.level, g.player, MAIN_HAND);
        int l = (mc.guiWidth - 326) / 2, t = (mc.guiHeight - 240) / 2;
        // After this click the labels read 36 slots and a water capacity of 4, instead of the tier
        // 0 values 27 and 2.
        mc.click(l + 280, t + 70, 0, 0);
        mc.click(l + 190, t + 22, 0, 0);
        mc.typeText("coal");
        List<Object> texts = new ArrayList<>(), dim = new ArrayList<>();
        mc.gui.screen().extractRenderState(new GuiGraphicsExtractor(mc.guiWidth, mc.guiHeight) {
            public void text(Font f, String s, int x, int y, int c, boolean sh) { texts.add(s); }
            // Only fills in this exact colour count as dimming; they are stored relative to the
            // screen corner.
            public void fill(int x1, int y1, int x2, int y2, int c) { if (c == 0xbb1e1812) dim.add(List.of(x1 - l, y1 - t)); }
        }, 0, 0, 0);
        // Filtering for coal dims just the slot at (8, 18), the oak log in storage 0.
        assertEquals(List.of(List.of(8, 18)), dim);
        assertTrue(texts.containsAll(List.of("36 slots", "Crafting", "Modules / tools", "Water 0/4")), texts::toString);
        // While the search field has focus, E leaves the backpack screen open; after reopening, E
        // switches to the inventory screen.
        mc.pressKey(KEY_E, 0);
        assertInstanceOf(BackpackScreen.class, mc.gui.screen());
        // The top-right button returns to the inventory screen and ends the session, so the pack
        // is no longer busy.
        mc.click(l + 300, t + 8, 0, 0);
        assertInstanceOf(InventoryScreen.class, mc.gui.screen());
        assertFalse(PackSession.busy(pack));
        pack.use(g.level, g.player, MAIN_HAND);
        mc.pressKey(KEY_E, 0);
        assertInstanceOf(InventoryScreen.class, mc.gui.screen());
    }

    @Test
    void tooltipShowsCapacityTanksAndControls() {
        ItemStack pack = new Game().pack(0);
        // Tier 2 gives 27 + 2 × 9 = 45 slots, and the tooltip reports each tank holding 6.
        PackData.tier(pack, 2);
        PackData.fluid(pack, 0, 5);
        PackData.fluid(pack, 1, 1);
        assertEquals(List.of("Backpack", "Storage: 45 slots", "Water 5, lava 1 (each holds 6)", "Use: open. Sneak-use: wear. Sneak-use on a block: place"),
            pack.getTooltipLines(Item.TooltipContext.EMPTY, null, TooltipFlag.NORMAL).stream().map(c -> c.getString()).toList());
    }
}

/*
 * Exercises the backpack's client side through the Game harness: dye tints on the item and on the
 * placed block, a rendered frame of a player wearing the pack, the inventory pack tab, and strap
 * and hose physics, which run without a world. Screen tests call tab before click, because click
 * draws, reads and clicks the tab on whatever screen tab opened.
 */
package com.cyverio.backpack.client;

import static com.cyverio.backpack.PlayersBackpack.*;
import static net.minecraft.world.item.Items.*;
import static org.junit.jupiter.api.Assertions.*;

import com.cyverio.backpack.*;
import com.cyverio.backpack.physics.*;

import java.util.List;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.*;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.core.*;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.*;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.phys.*;

import org.junit.jupiter.api.Test;

class WornRenderTest {
    /**
     * Puts two of the dye in the off hand and uses the pack from the main hand. Callers expect the
     * returned stack to carry that dye's colour.
     */
    static ItemStack dyed(Game g, Item dye) {
        var pack = g.pack(0);
        g.player.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(dye, 2));
        pack.use(g.level, g.player, InteractionHand.MAIN_HAND);
        return pack;
    }

    static InventoryPackTab tab(Game g, Screen s) {
        g.client.gui.setScreen(s);
        // Takes the first InventoryPackTab among the screen's children once setScreen has
        // initialised the screen, and throws if there is none.
        return (InventoryPackTab) s.children().stream().filter(InventoryPackTab.class::isInstance).findFirst().orElseThrow();
    }

    /**
     * In mods, 1 means shift, as in the harness click. The hint is read after one drawn frame but
     * before the click, so it describes the state the click acts on.
     */
    static String click(Game g, InventoryPackTab t, int mods) {
        g.client.drawScreen(0, 0);
        String hint = t.getTooltip().message().getString();
        g.client.click(t.getX() + 1, t.getY() + 1, 0, mods);
        return hint;
    }

    @Test
    void dyeTintsItemAndBlock() {
        Game g = new Game();
        var pack = dyed(g, RED_DYE);
        // DyeColor text colours have no alpha, so the full-alpha byte is ORed in to match an
        // opaque tint.
        int red = 0xFF000000 | DyeColor.RED.getTextColor();
        assertEquals(red, g.client.getItemModelResolver().tint(pack, g.player));
        g.player.setShiftKeyDown(true);
        var pos = new BlockPos(0, 64, 2);
        // Shift plus a use on the top face of the block below places the pack as a block at pos.
        pack.useOn(new UseOnContext(g.player, InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.atCenterOf(pos), Direction.UP, pos.below(), false)));
        var state = g.level.getBlockState(pos);
        var cl = g.client.level;
        cl.setBlock(pos, state, 3);
        // The client level starts without this block, so the state and the server block entity's
        // update tag are copied over before the colour lookup.
        cl.getBlockEntity(pos).loadWithComponents(new ValueInput(g.level.getBlockEntity(pos).getUpdatePacket().tag()));
        assertEquals(red, g.client.getBlockColors().getColor(state, cl, pos, 0));
    }

    @Test
    void wornFrameDrawsTintedModelTankLoadoutNotHiddenFood() {
        Game g = new Game();
        var pack = dyed(g, BLUE_DYE);
        var c = PackData.load(pack);
        c.set(0, new ItemStack(IRON_SWORD));
        c.set(1, new ItemStack(BREAD));
        PackData.save(pack, c);
        PackData.fluid(pack, 0, 1);
        PackWear.equip(g.player, pack);
        g.tick(2);
        assertEquals(96, PackDynamics.CONFIG.maximumDistance);
        var s = g.client.renderFrame(0.5F).submissions();
        int blue = 0xFF000000 | DyeColor.BLUE.getTextColor();
        assertTrue(s.stream().anyMatch(x -> x.type().texture().getPath().contains("expedition_atlas") && x.vertices().stream().anyMatch(v -> v.color == blue)));
        assertTrue(s.stream().anyMatch(x -> x.type().texture().equals(TextureAtlas.LOCATION_BLOCKS)));
        // Exactly one item submission is expected: the sword in slot 0 is drawn and the bread in
        // slot 1 is not.
        assertEquals(List.of("item/iron_sword"), s.stream().filter(x -> x.kind().equals("item")).map(x -> x.type().texture().getPath()).toList());
    }

    @Test
    void inventoryTabHintsOpensAndWears() {
        Game g = new Game();
        var t = tab(g, new InventoryScreen(g.client.player));
        assertTrue(click(g, t, 0).startsWith("No backpack"));
        g.pack(4);
        g.tick(1);
        assertTrue(click(g, t, 0).contains("carried"));
        assertInstanceOf(BackpackScreen.class, g.client.gui.screen());
        g.client.player.closeContainer();
        t = tab(g, new CreativeModeInventoryScreen(g.client.player));
        // Modifier 1 is shift, and on the creative screen this click moves the carried pack onto
        // the back.
        click(g, t, 1);
        assertTrue(PackWear.back(g.player).is(BACKPACK));
        g.tick(1);
        assertTrue(click(g, t, 1).contains("worn"));
        assertTrue(PackWear.back(g.player).isEmpty());
    }

    @Test
    void strapKeepsAngleAndLengthHoseStaysFinite() {
        var m = PackDynamics.MOUNTS[0];
        var s = new StrapPhysics(m.anchor(), m.tether(), m.mass(), m.halfSize(), 18);
        var h = new HosePhysics(new V3(-0.46, -0.68, 0.49), new V3(-0.29, -0.76, 0.5));
        var shake = new StrapPhysics.Body(new V3(100, -100, 100), new V3(0, 12, 12), new V3(80, 80, 0), new V3(0, 12, -6));
        var bad = new StrapPhysics.Body(new V3(Double.NaN, 0, 0), V3.ZERO, V3.ZERO, V3.ZERO);
        for (int i = 0; i < 120; i++) {
            // Order matters here: i % 3 is tested first, so i = 21 gives resting, while i = 7 or
            // 14 feeds the NaN body.
            var b = i % 3 == 0 ? StrapPhysics.Body.resting() : i % 7 == 0 ? bad : shake;
            s.tick(b);
            h.tick(b);
            assertTrue(s.swing() <= Math.toRadians(18) + 1e-6);
            assertTrue(s.endpoint().sub(s.anchor()).length() <= m.tether() + 1e-6);
            // n runs up to LINKS inclusive, so both hose ends are checked.
            for (int n = 0; n <= HosePhysics.LINKS; n++) assertTrue(h.point(n, 0.5F).finite());
        }
    }
}

/*
 * Draws and drives a client-side backpack screen with two fluid tanks above it. On each tick, a
 * rising edge of the B key with no screen open sends an open request to the server. A receiver
 * caches the tank fill levels the server sends. When a screen counts as a backpack (a six-row
 * chest menu with the translated backpack title), per-screen hooks draw the decoration and tanks
 * behind the slots, consume mouse clicks and releases over the tanks, and add invisible buttons
 * there. A tank click sends the tank id plus a code for the bucket on the cursor.
 * tankClickCaptured is shared by the click and release hooks, so the release that ends a consumed
 * click is swallowed too.
 */
package com.cyverio.backpack.client;

import com.mojang.blaze3d.platform.InputConstants;
import com.cyverio.backpack.InteractTankPayload;
import com.cyverio.backpack.OpenBackpackPayload;
import com.cyverio.backpack.PlayersBackpack;
import com.cyverio.backpack.TankSyncPayload;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.fabricmc.fabric.api.client.screen.v1.ScreenMouseEvents;
import net.fabricmc.fabric.api.client.screen.v1.Screens;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class PlayersBackpackClient implements ClientModInitializer {
    /**
     * Each fluid has six animation frames, with suffixes 0 to 5; drawFluidTanks indexes them by
     * elapsed time.
     */
    private static final Identifier[] WATER_TANK_TEXTURES = createTankTextures("water");
    private static final Identifier[] LAVA_TANK_TEXTURES = createTankTextures("lava");
    private static final Identifier[] WATER_TANK_HALF_TEXTURES = createHalfTankTextures("water");
    private static final Identifier[] LAVA_TANK_HALF_TEXTURES = createHalfTankTextures("lava");
    private static final Identifier WATER_TANK_EMPTY_TEXTURE =
        PlayersBackpack.id("textures/gui/water_tank_empty.png");
    private static final Identifier LAVA_TANK_EMPTY_TEXTURE =
        PlayersBackpack.id("textures/gui/lava_tank_empty.png");

    /**
     * This is the key state from the previous tick, so holding B sends only one open request.
     */
    private boolean backpackKeyWasDown;
    /**
     * The click hook sets this when it consumes a click on a tank, and the release hook reads and
     * clears it.
     */
    private static boolean tankClickCaptured;
    private static int syncedWaterFill;
    private static int syncedLavaFill;
    /**
     * Nothing in this class clears this flag, so after the first sync the tank textures follow the
     * synced values instead of the worn chest item.
     */
    private static boolean hasSyncedTankFill;

    @Override
    public void onInitializeClient() {
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // The flag is reset while a screen is open, so if B is still held when the screen
            // closes, the first tick without a screen counts it as a new press.
            if (client.player == null || client.screen != null) {
                backpackKeyWasDown = false;
                return;
            }

            boolean backpackKeyDown = InputConstants.isKeyDown(client.getWindow(), InputConstants.KEY_B);
            // The request is sent only on the up-to-down transition, and only if the server
            // accepts this payload type.
            if (backpackKeyDown && !backpackKeyWasDown && ClientPlayNetworking.canSend(OpenBackpackPayload.TYPE)) {
                ClientPlayNetworking.send(OpenBackpackPayload.INSTANCE);
            }

            backpackKeyWasDown = backpackKeyDown;
        });

        ClientPlayNetworking.registerGlobalReceiver(
            TankSyncPayload.TYPE,
            (payload, context) -> {
                syncedWaterFill = payload.waterFill();
                syncedLavaFill = payload.lavaFill();
                hasSyncedTankFill = true;
            }
        );

        ScreenEvents.AFTER_INIT.register((client, screen, scaledWidth, scaledHeight) -> {
            if (isBackpackScreen(screen)) {
                // These hooks attach to this screen instance only, so other screens never run the
                // tank handlers.
                ScreenEvents.afterBackground(screen).register(PlayersBackpackClient::drawBackpackDecoration);
                ScreenMouseEvents.allowMouseClick(screen).register(PlayersBackpackClient::handleTankClick);
                ScreenMouseEvents.allowMouseRelease(screen).register(PlayersBackpackClient::handleTankRelease);
                addTankButtons(screen);
            }
        });
    }

    private static boolean isBackpackScreen(Screen screen) {
        // A chest menu with six rows but a different title fails this test. The title is compared
        // as a string in the client's current language.
        return screen instanceof AbstractContainerScreen<?> containerScreen
            && containerScreen.getMenu() instanceof ChestMenu chestMenu
            && chestMenu.getRowCount() == 6
            && Component.translatable("container.players-backpack.backpack").getString().equals(screen.getTitle().getString());
    }

    private static void drawBackpackDecoration(Screen screen, GuiGraphicsExtractor graphics, int mouseX, int mouseY, float tickDelta) {
        // The panel is 176 by 222, centred with floored division; for example, width 427 gives
        // left = (427 - 176) / 2 = 125.
        int left = (screen.width - 176) / 2;
        int top = (screen.height - 222) / 2;
        int right = left + 176;
        int bottom = top + 222;

        // The fills are layered from the dark outer border inward, and each one paints over the
        // one before it.
        graphics.fill(left - 12, top - 14, right + 12, bottom + 12, 0xDD2A1B13);
        graphics.fill(left - 9, top - 11, right + 9, bottom + 9, 0xFF6A3D22);
        graphics.fill(left - 4, top - 6, right + 4, bottom + 4, 0xFFC28A4A);
        graphics.fill(left + 2, top + 2, right - 2, bottom - 2, 0xFFE0B46A);

        // The outline sizes match the spans of the fills: 176 + 18 = 194 wide and 222 + 20 = 242
        // tall.
        graphics.outline(left - 9, top - 11, 194, 242, 0xFF1A100B);
        graphics.outline(left - 4, top - 6, 184, 232, 0xFF4B2A17);
        // These frame the six backpack rows (starting at top + 17) and the player inventory with
        // the hotbar (starting at top + 139).
        graphics.outline(left + 6, top + 17, 164, 112, 0xFF7D4A25);
        graphics.outline(left + 6, top + 139, 164, 76, 0xFF7D4A25);

        drawSlotPanels(graphics, left, top);
        drawFluidTanks(graphics, left, top);

        // Stitch dashes run every 12 px; x goes 11, 23 … 155 from left and stops before left +
        // 166, giving 13 dashes on each edge.
        for (int x = left + 11; x < right - 10; x += 12) {
            graphics.fill(x, top - 7, x + 5, top - 5, 0xFFF4D08A);
            graphics.fill(x, bottom + 5, x + 5, bottom + 7, 0xFFF4D08A);
        }
        for (int y = top + 4; y < bottom - 4; y += 12) {
            graphics.fill(left - 6, y, left - 4, y + 5, 0xFFF4D08A);
            graphics.fill(right + 4, y, right + 6, y + 5, 0xFFF4D08A);
        }

        // This 32 px clasp spans left + 72 to left + 104, which centres it on the 176 px panel.
        graphics.fill(left + 72, top - 10, left + 104, top - 3, 0xFF3A2416);
        graphics.fill(left + 77, top - 7, left + 99, top - 5, 0xFFE8C26F);
        graphics.text(screen.getFont(), screen.getTitle(), left + 10, top + 7, 0xFF2B160C, false);
        graphics.text(screen.getFont(), Component.literal("54 slots"), right - 58, top + 7, 0xFF5A321B, false);
    }

    private static void addTankButtons(Screen screen) {
        int left = (screen.width - 176) / 2;
        int top = (screen.height - 222) / 2;
        // These bounds match the textures drawn in drawFluidTanks and the areas checked in tankAt,
        // all from the same left/top formula.
        addTankButton(screen, left + 2, top - 32, 82, 27, InteractTankPayload.WATER);
        addTankButton(screen, left + 92, top - 32, 82, 27, InteractTankPayload.LAVA);
    }

    private static void addTankButton(Screen screen, int x, int y, int width, int height, int tank) {
        // Pressing the button goes through the same pressTankButton path as a direct click, so
        // both send an identical payload.
        Button button = Button.builder(Component.empty(), ignored -> pressTankButton(screen, tank))
            .bounds(x, y, width, height)
            .build();
        // With alpha zero the button is invisible, leaving the tank texture from the background
        // pass in view.
        button.setAlpha(0.0F);
        Screens.getWidgets(screen).add(button);
    }

    private static void drawFluidTanks(GuiGraphicsExtractor graphics, int left, int top) {
        // The frame advances every 140 ms and cycles through six frames; at 1000 ms, 1000 / 140 =
        // 7 and 7 % 6 = 1. Both fluids use the water array length, and both arrays hold six
        // entries.
        int frame = (int) ((System.currentTimeMillis() / 140L) % WATER_TANK_TEXTURES.length);
        int y = top - 32;

        // This draws the 82×27 region at uv (0, 0) of a 96×32 texture.
        graphics.blit(RenderPipelines.GUI_TEXTURED, selectTankTexture(WATER_TANK_TEXTURES, WATER_TANK_HALF_TEXTURES, WATER_TANK_EMPTY_TEXTURE, InteractTankPayload.WATER, frame), left + 2, y, 0.0F, 0.0F, 82, 27, 96, 32);
        graphics.blit(RenderPipelines.GUI_TEXTURED, selectTankTexture(LAVA_TANK_TEXTURES, LAVA_TANK_HALF_TEXTURES, LAVA_TANK_EMPTY_TEXTURE, InteractTankPayload.LAVA, frame), left + 92, y, 0.0F, 0.0F, 82, 27, 96, 32);
    }

    private static Identifier selectTankTexture(Identifier[] fullTextures, Identifier[] halfTextures, Identifier emptyTexture, int tank, int frame) {
        Minecraft client = Minecraft.getInstance();
        if (client.player != null) {
            // Before any sync arrives, the fill is read from the item in the chest equipment slot.
            // Any tank id other than WATER reads the lava value.
            int fill = hasSyncedTankFill
                ? (tank == InteractTankPayload.WATER ? syncedWaterFill : syncedLavaFill)
                : PlayersBackpack.getTankFill(client.player.getItemBySlot(EquipmentSlot.CHEST), tank);
            // Level 2 or above shows the full frames, 1 shows the half frames, and anything lower
            // falls through to the empty texture.
            if (fill >= 2) {
                return fullTextures[frame];
            }
            if (fill == 1) {
                return halfTextures[frame];
            }
        }

        // The empty texture is also returned when there is no player.
        return emptyTexture;
    }

    private static boolean handleTankClick(Screen screen, MouseButtonEvent event) {
        if (!isBackpackScreen(screen)) {
            // Returning true lets normal screen handling proceed.
            return true;
        }

        int tank = tankAt(screen, event.x(), event.y());
        if (tank == -1) {
            return true;
        }

        // The flag is set before sending, so the release is still blocked if the cursor is dragged
        // off the tank.
        tankClickCaptured = true;
        pressTankButton(screen, tank);
        // Returning false cancels the click, so slots and widgets never see it.
        return false;
    }

    private static void pressTankButton(Screen screen, int tank) {
        if (ClientPlayNetworking.canSend(InteractTankPayload.TYPE)) {
            ClientPlayNetworking.send(new InteractTankPayload(tank, carriedType(screen)));
        }
    }

    /**
     * The server receives only this code, not the stack itself. An empty cursor or any non-bucket
     * item maps to CARRIED_OTHER.
     */
    private static int carriedType(Screen screen) {
        if (screen instanceof AbstractContainerScreen<?> containerScreen) {
            ItemStack carried = containerScreen.getMenu().getCarried();
            if (carried.is(Items.BUCKET)) {
                return InteractTankPayload.CARRIED_BUCKET;
            }
            if (carried.is(Items.WATER_BUCKET)) {
                return InteractTankPayload.CARRIED_WATER_BUCKET;
            }
            if (carried.is(Items.LAVA_BUCKET)) {
                return InteractTankPayload.CARRIED_LAVA_BUCKET;
            }
        }

        return InteractTankPayload.CARRIED_OTHER;
    }

    private static boolean handleTankRelease(Screen screen, MouseButtonEvent event) {
        if (!isBackpackScreen(screen)) {
            tankClickCaptured = false;
            return true;
        }

        boolean releaseOnTank = tankAt(screen, event.x(), event.y()) != -1;
        // The release is blocked if the press was captured or if it lands on a tank. A press
        // elsewhere that is released on a tank is blocked, and so is a tank press released
        // elsewhere.
        boolean shouldBlock = tankClickCaptured || releaseOnTank;
        tankClickCaptured = false;
        return !shouldBlock;
    }

    /**
     * The bounds are inclusive at both ends: rows top − 32 to top − 5, water x from left + 2 to
     * left + 84, lava x from left + 92 to left + 174. The gap between them and everything outside
     * returns −1.
     */
    private static int tankAt(Screen screen, double mouseX, double mouseY) {
        int left = (screen.width - 176) / 2;
        int top = (screen.height - 222) / 2;
        int y = top - 32;
        if (mouseY < y || mouseY > y + 27) {
            return -1;
        }

        if (mouseX >= left + 2 && mouseX <= left + 84) {
            return InteractTankPayload.WATER;
        }
        if (mouseX >= left + 92 && mouseX <= left + 174) {
            return InteractTankPayload.LAVA;
        }

        return -1;
    }

    private static Identifier[] createTankTextures(String fluid) {
        Identifier[] textures = new Identifier[6];
        for (int index = 0; index < textures.length; index++) {
            textures[index] = PlayersBackpack.id("textures/gui/" + fluid + "_tank_" + index + ".png");
        }

        return textures;
    }

    private static Identifier[] createHalfTankTextures(String fluid) {
        Identifier[] textures = new Identifier[6];
        for (int index = 0; index < textures.length; index++) {
            textures[index] = PlayersBackpack.id("textures/gui/" + fluid + "_tank_half_" + index + ".png");
        }

        return textures;
    }

    private static void drawSlotPanels(GuiGraphicsExtractor graphics, int left, int top) {
        // The six backpack rows sit on an 18 px pitch from (left + 7, top + 18), and alternate
        // rows use a lighter or darker leather outline.
        for (int row = 0; row < 6; row++) {
            for (int column = 0; column < 9; column++) {
                int x = left + 7 + column * 18;
                int y = top + 18 + row * 18;
                drawPocketSlot(graphics, x, y, row % 2 == 0 ? 0xFF8F5A2D : 0xFF7C4A25);
            }
        }

        // The three player inventory rows start at top + 140, ending at top + 194. The hotbar at
        // top + 198 leaves a 4 px gap.
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 9; column++) {
                int x = left + 7 + column * 18;
                int y = top + 140 + row * 18;
                drawPocketSlot(graphics, x, y, 0xFF5E3820);
            }
        }

        for (int column = 0; column < 9; column++) {
            int x = left + 7 + column * 18;
            int y = top + 198;
            drawPocketSlot(graphics, x, y, 0xFF4A2B1A);
        }
    }

    private static void drawPocketSlot(GuiGraphicsExtractor graphics, int x, int y, int leatherColor) {
        // The translucent shadow extends one pixel past the 17 px face on each side. The light
        // face and inner fill sit under the outline in the leather colour.
        graphics.fill(x - 1, y - 1, x + 18, y + 18, 0x8030180C);
        graphics.fill(x, y, x + 17, y + 17, 0xFFE7C37D);
        graphics.fill(x + 1, y + 1, x + 16, y + 16, 0xFFD3A560);
        graphics.outline(x, y, 17, 17, leatherColor);
    }
}

// Stand-in for Minecraft 26.x's Minecraft, not the real class.
package net.minecraft.client;

import com.mojang.blaze3d.vertex.PoseStack;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.nio.file.Path;
import javax.imageio.ImageIO;
import net.minecraft.client.color.block.BlockColors;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.input.CharacterEvent;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.client.resources.model.AtlasManager;
import net.minecraft.network.Connection;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.common.NeoForge;

/** The client of the stand-in: no window; the GUI is {@code guiWidth x guiHeight} scaled pixels. */
public class Minecraft {
    private static Minecraft instance;
    public LocalPlayer player;
    public ClientLevel level;
    public MultiPlayerGameMode gameMode;
    public Connection connection;
    public final Options options = new Options();
    public final Font font = new Font();
    public final Gui gui = new Gui(this);
    public int guiWidth = 480, guiHeight = 270;
    private final ItemModelResolver itemModelResolver = new ItemModelResolver();
    private final AtlasManager atlasManager = new AtlasManager();
    private final BlockColors blockColors = new BlockColors();
    private final EntityRenderDispatcher entityRenderDispatcher = new EntityRenderDispatcher();

    public static synchronized Minecraft getInstance() {
        if (instance == null) instance = new Minecraft();
        return instance;
    }

    public ItemModelResolver getItemModelResolver() { return itemModelResolver; }
    public AtlasManager getAtlasManager() { return atlasManager; }
    public BlockColors getBlockColors() { return blockColors; }
    public EntityRenderDispatcher getEntityRenderDispatcher() { return entityRenderDispatcher; }

    /** One client tick: key bindings (the inventory key opens the inventory), then ClientTickEvent.Post. */
    public void tick() {
        if (level != null) for (AbstractClientPlayer p : level.players()) p.tickCount++;
        while (options.keyInventory.consumeClick()) if (player != null && gui.screen() == null) gui.setScreen(new InventoryScreen(player));
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
    }

    /** A key press: to the open screen, else a click of every key mapping bound to the key (handled on the next tick). */
    public boolean pressKey(int key, int modifiers) {
        KeyEvent event = new KeyEvent(key, 0, modifiers);
        Screen screen = gui.screen();
        if (screen != null) return screen.keyPressed(event);
        boolean any = false;
        for (KeyMapping mapping : options.keyMappings) if (mapping.matches(event)) { mapping.setDown(true); mapping.setDown(false); any = true; }
        return any;
    }

    public void typeText(String text) {
        Screen screen = gui.screen();
        if (screen != null) text.codePoints().forEach(c -> screen.charTyped(new CharacterEvent(c, 0)));
    }

    /** A mouse click at GUI coordinates on the open screen (modifiers: 1 = shift). */
    public boolean click(double x, double y, int button, int modifiers) {
        Screen screen = gui.screen();
        return screen != null && screen.mouseClicked(new MouseButtonEvent(x, y, button, modifiers), false);
    }

    /** Draws the open screen (or a blank frame) with the mouse at (mx, my). */
    public BufferedImage drawScreen(int mx, int my) {
        GuiGraphicsExtractor g = new GuiGraphicsExtractor(guiWidth, guiHeight);
        g.fill(0, 0, guiWidth, guiHeight, 0xFF6E8FB8);
        if (gui.screen() != null) gui.screen().extractRenderState(g, mx, my, 0);
        g.renderDeferredElements();
        return g.image();
    }

    public void saveScreen(Path file, int mx, int my) throws IOException { ImageIO.write(drawScreen(mx, my), "png", file.toFile()); }

    /** One world frame: every player of the client level submitted through its renderer (layers included). */
    public SubmitNodeCollector renderFrame(float partial) {
        SubmitNodeCollector collector = new SubmitNodeCollector();
        if (level != null) for (AbstractClientPlayer p : level.players()) {
            PoseStack poses = new PoseStack();
            poses.translate(p.getX(), p.getY(), p.getZ());
            entityRenderDispatcher.submitPlayer(p, partial, poses, collector, 0xF000F0);
        }
        return collector;
    }
}

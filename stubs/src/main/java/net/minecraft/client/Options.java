// Stand-in for Minecraft 26.x's Options, not the real class.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.resources.Identifier;

public class Options {
    public final KeyMapping keyInventory = new KeyMapping("key.inventory", InputConstants.Type.KEYBOARD, InputConstants.KEY_E,
            KeyMapping.Category.register(Identifier.withDefaultNamespace("inventory")));
    /**
     * Only the inventory key is listed; the game's Options holds an array of all its key mappings.
     */
    public final List<KeyMapping> keyMappings = new ArrayList<>(List.of(keyInventory));
}

// Stand-in for Minecraft 26.x's MenuType, not the real class.
package net.minecraft.world.inventory;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;

public class MenuType<T extends AbstractContainerMenu> {
    private final MenuSupplier<T> constructor;

    public MenuType(MenuSupplier<T> constructor) { this.constructor = constructor; }

    /** Builds the menu; on the client {@code extra} is the buffer the server wrote when opening. */
    public T create(int containerId, Inventory inventory, RegistryFriendlyByteBuf extra) {
        return constructor.create(containerId, inventory, extra);
    }

    public interface MenuSupplier<T extends AbstractContainerMenu> {
        T create(int containerId, Inventory inventory, RegistryFriendlyByteBuf extra);
    }
}

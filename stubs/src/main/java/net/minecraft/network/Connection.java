// Stand-in for Minecraft 26.x's Connection, not the real class: the link between one
// server player and the one client of this process; every payload crosses it encoded and decoded.
package net.minecraft.network;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.player.RemotePlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.handling.IPayloadHandler;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class Connection {
    public ServerPlayer player;
    private final Minecraft client;

    public Connection(ServerPlayer player, Minecraft client) {
        this.player = player;
        this.client = client;
    }

    /** Connects the server player to this process's client: a client level with a local player of the same identity. */
    public static Connection join(ServerPlayer player) {
        Minecraft client = Minecraft.getInstance();
        Connection connection = new Connection(player, client);
        client.level = new ClientLevel(player.level().dimension());
        client.player = new LocalPlayer(client.level, player.getUUID());
        client.player.setId(player.getId());
        client.player.setPos(player.getX(), player.getY(), player.getZ());
        client.level.addEntity(client.player);
        client.gameMode = new MultiPlayerGameMode(client);
        client.connection = connection;
        player.connection = connection;
        return connection;
    }

    /** The client starts seeing another player. */
    public void addEntity(Entity entity) {
        if (!(entity instanceof Player other) || client.level.getEntity(other.getId()) != null) return;
        RemotePlayer remote = new RemotePlayer(client.level, other.getUUID());
        remote.setId(other.getId());
        remote.setPos(other.getX(), other.getY(), other.getZ());
        client.level.addEntity(remote);
    }

    /** Server to client. */
    public void send(CustomPacketPayload payload) {
        deliver(payload, false, client.player);
    }

    /** Client to server. */
    public void toServer(CustomPacketPayload payload) {
        deliver(payload, true, player);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void deliver(CustomPacketPayload payload, boolean toServer, Player receiver) {
        PayloadRegistrar.Entry entry = PayloadRegistrar.ENTRIES.get(payload.type().id());
        if (entry == null || entry.toServer() != toServer) {
            throw new IllegalStateException("Payload " + payload.type().id() + " is not registered for this direction");
        }
        RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf();
        ((StreamCodec) entry.codec()).encode(buffer, payload);
        Object decoded = ((StreamCodec) entry.codec()).decode(buffer);
        ((IPayloadHandler) entry.handler()).handle((CustomPacketPayload) decoded, new IPayloadContext() {
            public Player player() {
                return receiver;
            }

            public void enqueueWork(Runnable task) {
                task.run();
            }
        });
    }

    /** Builds the client menu from the server menu's type and extra data, then opens its screen. */
    public void openMenu(AbstractContainerMenu menu, Component title, RegistryFriendlyByteBuf extra) {
        client.player.containerMenu = menu.getType().create(menu.containerId, client.player.getInventory(), extra);
        MenuScreens.create(menu.getType(), client, menu.containerId, title);
        broadcast(menu);
    }

    /** Copies slots, data slots and the carried stack to the client menu of the same id. */
    public void broadcast(AbstractContainerMenu menu) {
        AbstractContainerMenu remote = menu.containerId == 0 ? client.player.inventoryMenu : client.player.containerMenu;
        if (remote == null || remote.containerId != menu.containerId) return;
        for (int i = 0; i < menu.slots.size() && i < remote.slots.size(); i++) {
            remote.slots.get(i).set(menu.slots.get(i).getItem().copy());
        }
        for (int i = 0; i < menu.dataSlots.size() && i < remote.dataSlots.size(); i++) {
            remote.dataSlots.get(i).set(menu.dataSlots.get(i).get());
        }
        remote.setCarried(menu.getCarried().copy());
    }

    /** The client pressed a menu button. */
    public void clickButton(int containerId, int id) {
        AbstractContainerMenu menu = player.containerMenu;
        if (menu.containerId == containerId && menu.stillValid(player) && menu.clickMenuButton(player, id)) menu.broadcastChanges();
    }

    /** The client closed its menu. */
    public void containerClosed(int containerId) {
        if (player.containerMenu.containerId == containerId && player.containerMenu != player.inventoryMenu) player.doCloseContainer();
    }

    /** The server closed the menu: the client drops its screen. */
    public void closeClientMenu() {
        client.player.containerMenu = client.player.inventoryMenu;
        client.gui.setScreen(null);
    }
}

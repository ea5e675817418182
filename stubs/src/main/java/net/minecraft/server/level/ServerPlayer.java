// Stand-in for Minecraft 26.x's ServerPlayer, not the real class.
package net.minecraft.server.level;

import java.util.HashSet;
import java.util.OptionalInt;
import java.util.Set;
import java.util.UUID;
import java.util.function.Consumer;

import net.minecraft.core.BlockPos;
import net.minecraft.network.Connection;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.gamerules.GameRules;
import net.minecraft.world.level.storage.LevelData;

/** Real constructor: (MinecraftServer, ServerLevel, GameProfile, ClientInformation). */
public class ServerPlayer extends Player {
    public record RespawnConfig(LevelData.RespawnData respawnData, boolean forced) {}

    /** Null when no client is attached. */
    public Connection connection;
    public final MinecraftServer server;
    private final Set<ServerPlayer> tracking = new HashSet<>();
    private RespawnConfig respawnConfig;
    private int containerCounter;

    public ServerPlayer(MinecraftServer server, ServerLevel level, UUID uuid) {
        super(level, uuid);
        this.server = server;
        inventoryMenu.synchronizer = this;
    }

    @Override public ServerLevel level() { return (ServerLevel) super.level(); }

    /** The players this one tracks (and is tracked by): other players within 64 blocks, kept by the server tick. */
    public Set<ServerPlayer> tracking() { return tracking; }

    @Override public void tick() {
        super.tick();
        containerMenu.broadcastChanges();
        if (!containerMenu.stillValid(this)) closeContainer();
    }

    public OptionalInt openMenu(MenuProvider provider, Consumer<RegistryFriendlyByteBuf> extraData) {
        if (provider == null) return OptionalInt.empty();
        if (containerMenu != inventoryMenu) closeContainer();
        containerCounter = containerCounter % 100 + 1;
        AbstractContainerMenu menu = provider.createMenu(containerCounter, getInventory(), this);
        if (menu == null) return OptionalInt.empty();
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf();
        extraData.accept(buf);
        menu.synchronizer = this;
        containerMenu = menu;
        if (connection != null) connection.openMenu(menu, provider.getDisplayName(), buf);
        return OptionalInt.of(containerCounter);
    }

    @Override public void closeContainer() {
        if (connection != null && containerMenu != inventoryMenu) connection.closeClientMenu();
        doCloseContainer();
    }

    public void doCloseContainer() { super.closeContainer(); }

    public RespawnConfig getRespawnConfig() { return respawnConfig; }

    /**
     * Ignores displayMessage; Minecraft then sends a set-spawn chat message when the point
     * changes.
     */
    public void setRespawnPosition(RespawnConfig config, boolean displayMessage) { respawnConfig = config; }

    /** Sets the respawn point at the bed (unless a mixin refuses), then sleeps. */
    @Override public boolean startSleepInBed(BlockPos pos) {
        // Checks only sleeping and alive; Minecraft also refuses by time of day, distance,
        // dimension and nearby monsters.
        if (isSleeping() || !isAlive()) return false;
        setRespawnPosition(new RespawnConfig(LevelData.RespawnData.of(level().dimension(), pos, getYRot(), getXRot()), false), true);
        return super.startSleepInBed(pos);
    }

    /** Copies everything when keepEverything (not a death), else inventory and experience only under keepInventory. */
    public void restoreFrom(ServerPlayer old, boolean keepEverything) {
        // Minecraft's restoreFrom also copies the ender chest and game mode, among others.
        if (keepEverything || old.level().getGameRules().get(GameRules.KEEP_INVENTORY) || old.isSpectator()) {
            getInventory().replaceWith(old.getInventory());
            experienceLevel = old.experienceLevel;
            totalExperience = old.totalExperience;
            experienceProgress = old.experienceProgress;
        }
        if (keepEverything) {
            setHealth(old.getHealth());
            foodData = old.getFoodData();
        }
        respawnConfig = old.respawnConfig;
        connection = old.connection;
        spectator = old.spectator;
        getAbilities().instabuild = old.getAbilities().instabuild;
    }
}

/*
 * Holds client-side state for players wearing packs. Two maps hold loadout snapshots and fluid
 * states taken from Appearance packets, keyed by UUID. A third holds physics rigs keyed weakly by
 * the player object. tick runs over every player in the level: it keeps a rig only for those
 * wearing a backpack within CONFIG.maximumDistance and advances its straps and hoses from the
 * player's motion. fluid picks the freshest source: the open BackpackMenu, then the packet state,
 * then the stack's own data. register must run before tick or visible, because both read CONFIG.
 */
package com.cyverio.backpack.client;

import com.cyverio.backpack.BackpackMenu;
import com.cyverio.backpack.PackData;
import com.cyverio.backpack.PackLoadout;
import com.cyverio.backpack.PackNetwork;
import com.cyverio.backpack.PackWear;
import com.cyverio.backpack.PlayersBackpack;
import com.cyverio.backpack.physics.HosePhysics;
import com.cyverio.backpack.physics.StrapPhysics;
import com.cyverio.backpack.physics.V3;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.world.item.ItemStack;

/**
 * Client-side physics state for items hanging off worn packs, plus the synced fluid levels of those packs.
 */
public final class PackDynamics {
    private PackDynamics() {}

    /** Strap anchor, physics and display parameters for one attachment slot. */
    public record Mount(V3 anchor, double tether, double mass, V3 halfSize, double scale, float angle) {}

    // Anchors sit just outside the pack surface.
    public static final Mount[] MOUNTS = {
            new Mount(new V3(-0.300, -0.200, 0.593), 0.028, 1.4, new V3(0.150, 0.180, 0.012), 0.370, 18.0f),
            new Mount(new V3(0.270, -0.390, 0.593), 0.025, 1.7, new V3(0.140, 0.210, 0.012), 0.390, -12.0f),
            new Mount(new V3(-0.070, -0.690, 0.593), 0.024, 0.9, new V3(0.170, 0.120, 0.012), 0.310, 75.0f),
            new Mount(new V3(0.140, -0.070, 0.593), 0.020, 0.4, new V3(0.080, 0.080, 0.012), 0.170, -10.0f), // food
            new Mount(new V3(-0.250, -0.510, 0.593), 0.022, 0.65, new V3(0.070, 0.090, 0.012), 0.160, 5.0f), // flask
            new Mount(new V3(-0.130, -0.035, 0.593), 0.022, 0.70, new V3(0.075, 0.080, 0.020), 0.140, -5.0f) // utility
    };

    /**
     * Null until register runs.
     */
    public static PackVisualConfig CONFIG;
    /**
     * Loadouts sent by the server; when a player has none, tick selects one locally from the worn
     * stack.
     */
    private static final Map<UUID, List<ItemStack>> SNAPSHOTS = new HashMap<>();
    /**
     * amount treats tank 0 as water and any other index as lava.
     */
    public record FluidState(UUID pack, int tier, int water, int lava) {
        public int amount(int tank) { return tank == 0 ? water : lava; }
    }
    private static final Map<UUID, FluidState> FLUIDS = new HashMap<>();
    /**
     * Weak keys let a rig disappear once its player object is collected; unload and tick also
     * remove rigs explicitly.
     */
    private static final WeakHashMap<AbstractClientPlayer, Rig> RIGS = new WeakHashMap<>();

    public static void register() { CONFIG = PackVisualConfig.load(); }

    /**
     * The snapshot is stored even when no loaded player matches the subject, and fluid state is
     * kept only while the packet reports a worn pack.
     */
    public static void accept(PackNetwork.Appearance packet) {
        Minecraft client = Minecraft.getInstance();
        if (client.level == null) return;
        for (AbstractClientPlayer player : client.level.players()) {
            if (player.getUUID().equals(packet.subject())) PackWear.back(player, packet.back());
        }
        SNAPSHOTS.put(packet.subject(), packet.items());
        if (packet.worn() == null) FLUIDS.remove(packet.subject());
        else FLUIDS.put(packet.subject(), new FluidState(packet.worn(), packet.tier(), packet.water(), packet.lava()));
    }

    public static void unload(AbstractClientPlayer p) {
        // Drops every piece of state held for this player.
        RIGS.remove(p); SNAPSHOTS.remove(p.getUUID()); FLUIDS.remove(p.getUUID());
    }

    public static void tick(Minecraft client) {
        if (client.level == null || client.player == null) return;
        for (AbstractClientPlayer player : client.level.players()) {
            // Compares squared distances, so a maximum of 64 is checked against 4096.
            if (!PackWear.worn(player).is(PlayersBackpack.BACKPACK)
                    || player.distanceToSqr(client.player) > CONFIG.maximumDistance * CONFIG.maximumDistance) {
                RIGS.remove(player);
                continue;
            }
            // A new rig has first set, so its first tick starts from rest.
            Rig rig = RIGS.computeIfAbsent(player, p -> new Rig());
            List<ItemStack> snapshot = SNAPSHOTS.get(player.getUUID());
            if (snapshot == null) snapshot = PackLoadout.select(player, PackWear.worn(player));
            rig.tick(player, snapshot);
        }
    }

    public static void clear() { SNAPSHOTS.clear(); FLUIDS.clear(); RIGS.clear(); }
    public static Rig rig(AbstractClientPlayer player) { return RIGS.get(player); }

    public static FluidState fluid(AbstractClientPlayer player) {
        ItemStack pack = PackWear.worn(player);
        FluidState state = FLUIDS.get(player.getUUID());
        // Live menu values win only when the open menu is the same pack. Packet state must also
        // match the worn pack's id, so a stale packet for a swapped pack falls through to the
        // stack data.
        if (player == Minecraft.getInstance().player && player.containerMenu instanceof BackpackMenu menu
                && menu.identity.equals(PackData.id(pack))) return new FluidState(menu.identity, menu.tier(), menu.fluid(0), menu.fluid(1));
        if (state != null && state.pack().equals(PackData.id(pack))) return state;
        return new FluidState(PackData.id(pack), PackData.tier(pack), PackData.fluid(pack, 0), PackData.fluid(pack, 1));
    }

    public static boolean visible(int slot) {
        // A master switch, then separate toggles for the food, flask and utility slots.
        return CONFIG.showAttachments && (slot != PackLoadout.FOOD || CONFIG.showFood)
                && (slot != PackLoadout.FLASK || CONFIG.showFlask) && (slot != PackLoadout.UTILITY || CONFIG.showUtility);
    }

    public static final class Rig {
        /**
         * Starts empty, so the first comparison sees any item as changed and builds its strap.
         */
        private List<ItemStack> items = PackLoadout.empty();
        private final StrapPhysics[] straps = new StrapPhysics[PackLoadout.SIZE];
        /**
         * Four hoses with fixed end points; hose() takes indices 0–3.
         */
        private final HosePhysics[] hoses = {
                new HosePhysics(new V3(-0.460, -0.680, 0.490), new V3(-0.290, -0.760, 0.500)),
                new HosePhysics(new V3(0.460, -0.680, 0.490), new V3(0.290, -0.760, 0.500)),
                new HosePhysics(new V3(-0.460, -0.045, 0.490), new V3(-0.290, 0.025, 0.500)),
                new HosePhysics(new V3(0.460, -0.045, 0.490), new V3(0.290, 0.025, 0.500))
        };
        public HosePhysics hose(int slot) { return hoses[slot]; }
        private V3 lastPosition, lastVelocity = V3.ZERO, lastOmega = V3.ZERO;
        private double lastYaw, lastPitch;
        private boolean first = true;

        private void tick(AbstractClientPlayer player, List<ItemStack> next) {
            V3 position = new V3(player.getX(), player.getY(), player.getZ());
            double yaw = Math.toRadians(player.yBodyRot);
            // Only crouching tilts the pack.
            double pitch = player.isCrouching() ? 0.5 : 0.0;
            // A reset happens on the first tick or on a jump of more than 4 blocks in one tick,
            // and it zeroes all motion terms so a teleport does not fling the straps.
            boolean reset = first || position.sub(lastPosition == null ? position : lastPosition).length() > 4.0;
            // Differences per tick are multiplied by 20 to give rates per second; moving 0.2
            // blocks in one tick gives 4.
            V3 velocity = reset ? V3.ZERO : position.sub(lastPosition).mul(20.0);
            V3 a = reset ? V3.ZERO : velocity.sub(lastVelocity).mul(20.0);
            // wrap keeps the yaw change in (−π, π], so turning from 359° to 1° counts as +2°
            // rather than a full spin.
            double turn = reset ? 0.0 : wrap(yaw - lastYaw) * 20.0, lean = reset ? 0.0 : (pitch - lastPitch) * 20.0;
            // Lean spins about X and turning spins about −Y. The rate is capped at 12 and its
            // change at 80, so a sudden snap stays bounded.
            V3 omega = new V3(lean, -turn, 0.0).limit(12.0);
            V3 angular = reset ? V3.ZERO : omega.sub(lastOmega).mul(20.0).limit(80.0);
            // Rotate world acceleration into the body's frame by its yaw.
            double cos = Math.cos(yaw), sin = Math.sin(yaw);
            // Rotates world acceleration by body yaw into the pack's frame, with the same 0.82
            // divisor as gravity, and caps it at 100.
            V3 acceleration = new V3((a.x() * cos + a.z() * sin) / 0.82,
                    -a.y() / 0.82,
                    (a.x() * sin - a.z() * cos) / 0.82).limit(100.0);
            // Gravity tilted by the crouch pitch.
            V3 gravity = new V3(0.0, 9.81 * Math.cos(pitch) / 0.82, -9.81 * Math.sin(pitch) / 0.82);
            StrapPhysics.Body body = new StrapPhysics.Body(acceleration, omega, angular, gravity);
            for (HosePhysics hose : hoses) {
                // Hoses are held at rest while physics is off or during a reset.
                if (reset || !CONFIG.physics) hose.reset(); else hose.tick(body);
            }
            for (int i = 0; i < straps.length; i++) {
                // A strap is rebuilt when it is missing, on a reset, or when the slot's item or
                // its components change, so a new item starts from rest.
                boolean changed = !ItemStack.isSameItemSameComponents(items.get(i), next.get(i));
                if (straps[i] == null || changed || reset) {
                    Mount m = MOUNTS[i]; straps[i] = new StrapPhysics(m.anchor, m.tether, m.mass, m.halfSize, 18.0);
                }
                if (!next.get(i).isEmpty()) {
                    // Empty slots keep their strap object but are not advanced; with physics off
                    // the strap is set to its static pose.
                    if (CONFIG.physics) straps[i].tick(body); else straps[i].staticPose();
                }
            }
            // Saved only after the comparisons above, so the next tick measures its changes
            // against this tick.
            items = next; first = false; lastPosition = position; lastVelocity = velocity; lastOmega = omega; lastYaw = yaw; lastPitch = pitch;
        }

        public ItemStack item(int slot) { return items.get(slot); }
        public StrapPhysics strap(int slot) { return straps[slot]; }
        /**
         * Number of non-empty slots in the current loadout.
         */
        public int count() { return (int) items.stream().filter(stack -> !stack.isEmpty()).count(); }
    }

    /**
     * atan2(sin, cos) maps any angle into (−π, π]; 6.2 rad becomes about −0.083.
     */
    private static double wrap(double value) { return Math.atan2(Math.sin(value), Math.cos(value)); }
}

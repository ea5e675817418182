// Stand-in for Minecraft 26.x's LivingEntity, not the real class.
package net.minecraft.world.entity;

import java.util.EnumMap;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.block.state.BlockState;

public abstract class LivingEntity extends Entity {
    protected final EnumMap<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private float health = 20.0F;
    private boolean dead;
    private BlockPos sleepingPos;
    public float yBodyRot;

    protected LivingEntity(Level level) { super(level); }

    public float getHealth() { return health; }
    public void setHealth(float health) { this.health = Math.max(0, Math.min(getMaxHealth(), health)); }
    /**
     * Fixed at 20 here; Minecraft reads the max health attribute.
     */
    public float getMaxHealth() { return 20.0F; }
    @Override public boolean isAlive() { return !isRemoved() && health > 0; }

    /** Real: die(DamageSource). Drops the loot on the server. */
    public void die() {
        if (dead) return;
        dead = true;
        health = 0;
        if (isSleeping()) stopSleeping();
        if (level() instanceof ServerLevel server) dropAllDeathLoot(server);
    }

    protected void dropAllDeathLoot(ServerLevel level) { dropEquipment(level); }
    protected void dropEquipment(ServerLevel level) {}

    public ItemStack getItemBySlot(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.EMPTY); }
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }
    public ItemStack getItemInHand(InteractionHand hand) { return getItemBySlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND); }
    public void setItemInHand(InteractionHand hand, ItemStack stack) { setItemSlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack); }
    public ItemStack getMainHandItem() { return getItemBySlot(EquipmentSlot.MAINHAND); }
    public ItemStack getOffhandItem() { return getItemBySlot(EquipmentSlot.OFFHAND); }

    public boolean isSleeping() { return sleepingPos != null; }

    /**
     * Minecraft also sets the sleeping pose and stops motion; this stub only marks the bed and
     * moves the entity.
     */
    public void startSleeping(BlockPos pos) {
        BlockState state = level().getBlockState(pos);
        if (state.getBlock() instanceof BedBlock) level().setBlock(pos, state.setValue(BedBlock.OCCUPIED, true), 3);
        setPosToBed(pos);
        sleepingPos = pos;
    }

    private void setPosToBed(BlockPos pos) { setPos(pos.getX() + 0.5, pos.getY() + 0.6875, pos.getZ() + 0.5); }

    /**
     * Leaves the entity where it lay; Minecraft moves it to a spot beside the bed and sets it
     * standing.
     */
    public void stopSleeping() {
        BlockPos pos = sleepingPos;
        if (pos == null) return;
        BlockState state = level().getBlockState(pos);
        if (state.getBlock() instanceof BedBlock) level().setBlock(pos, state.setValue(BedBlock.OCCUPIED, false), 3);
        sleepingPos = null;
    }
}

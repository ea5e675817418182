// Stand-in for Minecraft 26.x's Player, not the real class.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.Prediction;
import net.minecraft.world.entity.Avatar;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gamerules.GameRules;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

/** Real constructor: (Level, GameProfile); here the profile is just the UUID. */
public abstract class Player extends Avatar {
    final Inventory inventory = new Inventory(this);
    protected FoodData foodData = new FoodData();
    private final Abilities abilities = new Abilities();
    public final InventoryMenu inventoryMenu;
    public AbstractContainerMenu containerMenu;
    public int experienceLevel, totalExperience;
    public float experienceProgress;
    /** Stand-in records: overlay messages and sounds this player was sent. */
    public final List<Component> overlayMessages = new ArrayList<>();
    public final List<SoundEvent> playedSounds = new ArrayList<>();
    public boolean spectator;

    protected Player(Level level, UUID uuid) {
        super(level);
        this.uuid = uuid;
        inventoryMenu = new InventoryMenu(inventory, !level.isClientSide(), this);
        containerMenu = inventoryMenu;
    }

    public Inventory getInventory() { return inventory; }
    public Abilities getAbilities() { return abilities; }
    public FoodData getFoodData() { return foodData; }
    public boolean hasInfiniteMaterials() { return abilities.instabuild; }
    @Override public boolean isSpectator() { return spectator; }
    /**
     * Only the build ability counts here; Minecraft also allows items marked placeable on that
     * block in adventure mode.
     */
    public boolean mayUseItemAt(BlockPos pos, Direction face, ItemStack stack) { return abilities.mayBuild; }

    @Override public ItemStack getItemBySlot(EquipmentSlot slot) {
        return slot == EquipmentSlot.MAINHAND ? inventory.getSelectedItem() : super.getItemBySlot(slot);
    }
    @Override public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        if (slot == EquipmentSlot.MAINHAND) inventory.getNonEquipmentItems().set(inventory.getSelectedSlot(), stack);
        else super.setItemSlot(slot, stack);
    }

    public void sendOverlayMessage(Component message) { overlayMessages.add(message); }
    public void playSound(SoundEvent sound, float volume, float pitch) { playedSounds.add(sound); }

    public void closeContainer() {
        if (containerMenu != inventoryMenu) containerMenu.removed(this);
        containerMenu = inventoryMenu;
    }

    public ItemEntity drop(ItemStack stack, boolean randomly, Prediction prediction) { return dropWithoutEvent(stack, randomly, prediction); }

    /** Server only: an ItemEntity at eye height with a 40-tick pickup delay (no toss event). */
    public ItemEntity dropWithoutEvent(ItemStack stack, boolean randomly, Prediction prediction) {
        if (stack.isEmpty() || level().isClientSide()) return null;
        // The randomly flag is ignored and no throw motion is given, unlike Minecraft.
        ItemEntity item = new ItemEntity(level(), getX(), getY() + 1.32, getZ(), stack);
        item.setPickUpDelay(40);
        level().addFreshEntity(item);
        return item;
    }

    private int xpNeeded() { return experienceLevel >= 30 ? 112 + (experienceLevel - 30) * 9 : experienceLevel >= 15 ? 37 + (experienceLevel - 15) * 5 : 7 + experienceLevel * 2; }

    public void giveExperiencePoints(int points) {
        experienceProgress += (float) points / xpNeeded();
        totalExperience = Math.max(0, totalExperience + points);
        // Minecraft also lowers levels when progress drops below zero and adds the points to the
        // score; this stub does neither.
        for (; experienceProgress >= 1.0F; experienceProgress /= xpNeeded()) {
            experienceProgress = (experienceProgress - 1.0F) * xpNeeded();
            experienceLevel++;
        }
    }

    /** Real: startSleepInBed returns Either<BedSleepingProblem, Unit>; here true when sleeping started. */
    public boolean startSleepInBed(BlockPos pos) {
        if (isSleeping() || !isAlive()) return false;
        startSleeping(pos);
        return true;
    }

    @Override protected void dropEquipment(ServerLevel level) {
        super.dropEquipment(level);
        // Minecraft first destroys Curse of Vanishing items; this stub does not.
        if (!level.getGameRules().get(GameRules.KEEP_INVENTORY)) inventory.dropAll();
    }

    @Override protected void addAdditionalSaveData(ValueOutput out) {
        List<ItemStack> stacks = new ArrayList<>();
        for (int i = 0; i < inventory.getContainerSize(); i++) stacks.add(inventory.getItem(i));
        // Every slot, empties included, is stored by position here; Minecraft saves filled main
        // slots with their slot numbers and saves equipment separately.
        out.store("Inventory", ItemStack.OPTIONAL_CODEC.listOf(), stacks);
        out.putInt("SelectedItemSlot", inventory.getSelectedSlot());
        out.putFloat("Health", getHealth());
        out.putInt("foodLevel", foodData.getFoodLevel());
        out.putFloat("foodSaturationLevel", foodData.getSaturationLevel());
        out.putInt("XpLevel", experienceLevel);
        out.putInt("XpTotal", totalExperience);
        out.putFloat("XpP", experienceProgress);
    }

    @Override protected void readAdditionalSaveData(ValueInput in) {
        in.read("Inventory", ItemStack.OPTIONAL_CODEC.listOf()).ifPresent(stacks -> {
            for (int i = 0; i < Math.min(stacks.size(), inventory.getContainerSize()); i++) inventory.setItem(i, stacks.get(i));
        });
        inventory.setSelectedSlot(in.getIntOr("SelectedItemSlot", 0));
        setHealth(in.getFloatOr("Health", getMaxHealth()));
        foodData.setFoodLevel(in.getIntOr("foodLevel", 20));
        foodData.setSaturation(in.getFloatOr("foodSaturationLevel", 5.0F));
        experienceLevel = in.getIntOr("XpLevel", 0);
        totalExperience = in.getIntOr("XpTotal", 0);
        experienceProgress = in.getFloatOr("XpP", 0);
    }
}

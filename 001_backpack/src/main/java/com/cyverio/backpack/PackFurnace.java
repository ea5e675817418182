/*
 * Implements a three-slot furnace (input 0, fuel 1, output 2) whose items and cooking state live
 * on a backpack stack. The constructor loads that state, and afterwards any container change
 * writes it back through `save`. `tick` advances one server tick in this order: look up the
 * smelting recipe, reset progress on a recipe change, light fuel if the result fits, cook or cool
 * down, then save. Experience builds up as a float until `award` pays it out. Fuel values are
 * resolved through a loot context that acts as a furnace at `origin`.
 */
package com.cyverio.backpack;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CookingFuel;
import net.minecraft.world.item.component.ItemContainerContents;
import net.minecraft.world.item.crafting.RecipePropertySet;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.SingleRecipeInput;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.FurnaceBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.level.storage.loot.providers.number.floats.ResolvableFloat;
import net.minecraft.world.level.storage.loot.providers.number.ints.ResolvableInt;
import net.minecraft.world.phys.Vec3;

/** Self-contained furnace using the vanilla recipe, fuel, and loot systems. */
public final class PackFurnace extends SimpleContainer {
    private final ItemStack pack;
    /**
     * `burn` counts the ticks left on the current fuel, `duration` holds that fuel's full burn
     * time, and `progress` counts cooking ticks toward `total`.
     */
    public int burn;
    public int duration;
    public int progress;
    public int total = 200;
    /**
     * Holds fractional experience from finished items until `award` converts it.
     */
    private float xp;
    /**
     * The last lit fuel's speed multiplier, which divides the recipe's cooking time.
     */
    private float speed = 1F;
    /**
     * Position used for the simulated furnace in loot contexts.
     */
    private BlockPos origin = BlockPos.ZERO;

    public void origin(BlockPos value) {
        origin = value;
    }
    private String recipe = "";
    /**
     * Blocks saving while the constructor fills slots, since `SimpleContainer.setItem` calls
     * `setChanged`; it is cleared at the end of construction.
     */
    private boolean loading = true;

    public PackFurnace(ItemStack pack) {
        super(3);
        this.pack = pack;
        var tag = PackData.tag(pack).getCompoundOrEmpty("Furnace");
        var items = NonNullList.withSize(3, ItemStack.EMPTY);
        pack.getOrDefault(PackData.FURNACE_ITEMS,
                ItemContainerContents.EMPTY).copyInto(items);
        for (int i = 0; i < 3; i++) {
            setItem(i, items.get(i));
        }
        // Stored values are cleaned up as they load: negatives become 0, `total` is at least 1,
        // progress is clamped to `total` (250 against 200 becomes 200), and non-finite xp becomes
        // 0.
        burn = Math.max(0, tag.getIntOr("Burn", 0));
        duration = Math.max(0, tag.getIntOr("Duration", 0));
        total = Math.max(1, tag.contains("Total") ? tag.getIntOr("Total", 0) : 200);
        progress = Math.max(0, Math.min(total, tag.getIntOr("Progress", 0)));
        xp = Float.isFinite(tag.getFloatOr("Xp", 0F))
                ? Math.max(0F, tag.getFloatOr("Xp", 0F)) : 0F;
        recipe = tag.getStringOr("Recipe", "");
        speed = tag.getFloatOr("Speed", 1F);
        loading = false;
    }

    @Override
    public void setChanged() {
        super.setChanged();
        // Saves only after loading has finished, so a half-loaded state is never written.
        if (!loading && pack != null) {
            save();
        }
    }

    public void save() {
        CompoundTag tag = new CompoundTag();
        var list = NonNullList.withSize(3, ItemStack.EMPTY);
        for (int i = 0; i < 3; i++) {
            list.set(i, getItem(i));
        }
        pack.set(PackData.FURNACE_ITEMS,
                ItemContainerContents.fromItems(list));
        tag.putInt("Burn", burn);
        tag.putInt("Duration", duration);
        tag.putInt("Progress", progress);
        tag.putInt("Total", total);
        tag.putFloat("Xp", xp);
        tag.putFloat("Speed", speed);
        tag.putString("Recipe", recipe);
        PackData.edit(pack, t -> t.put("Furnace", tag));
    }

    /**
     * Builds a temporary furnace block entity and state at `origin`, so number providers on a fuel
     * component have the block and container parameters they may need.
     */
    private LootContext context(ServerLevel level) {
        BlockState block = Blocks.FURNACE.defaultBlockState();
        FurnaceBlockEntity be = new FurnaceBlockEntity(origin, block);
        be.setLevel(level);
        LootParams params = new LootParams.Builder(level)
                .withParameter(LootContextParams.BLOCK_ENTITY, be)
                .withParameter(LootContextParams.BLOCK_STATE, block)
                .withParameter(LootContextParams.CONTAINER, this)
                .withParameter(LootContextParams.ORIGIN, Vec3.atCenterOf(origin))
                .create(LootContextParamSets.CONTAINER_PROCESS);
        return new LootContext.Builder(params).create(Optional.empty());
    }

    public int fuel(ItemStack item, ServerLevel level) {
        // Burn time comes from the item's cooking fuel component, or 0 if it has none.
        return ResolvableInt.getFromItem(item, DataComponents.COOKING_FUEL,
                CookingFuel::burnTime, context(level), 0);
    }

    public static boolean input(Level level, ItemStack item) {
        // Without a server, the recipe input set synced to the client is used; on a server, a full
        // smelting recipe lookup is done.
        if (level.getServer() == null) {
            return level.recipeAccess().propertySet(RecipePropertySet.FURNACE_INPUT).test(item);
        }
        return level.getServer().getRecipeManager()
                .getRecipeFor(RecipeType.SMELTING, new SingleRecipeInput(item), level).isPresent();
    }

    public void tick(Level level) {
        if (level.isClientSide()) {
            return;
        }
        boolean changed = false;
        // The burn counter drops before relighting, so fuel that runs out this tick can be
        // replaced in the same tick.
        if (burn > 0) {
            burn--;
            changed = true;
        }

        var match = level.getServer().getRecipeManager().getRecipeFor(
                RecipeType.SMELTING, new SingleRecipeInput(
                        getItem(0)), level);
        var holder = match.orElse(null);
        var r = holder == null ? null : holder.value();
        ItemStack result = r == null ? ItemStack.EMPTY
                : r.assemble(new SingleRecipeInput(getItem(0)));
        // The recipe's identifier string detects a recipe change; no recipe gives "".
        String next = r == null ? "" : holder.id().identifier().toString();

        // A different recipe restarts the cooking progress.
        if (!next.equals(recipe)) {
            recipe = next;
            progress = 0;
            changed = true;
        }
        // Cooking time is divided by speed and rounded up; 200 ticks at speed 1.5 gives 134. A
        // non-positive or non-finite speed counts as 1, and no recipe gives 200.
        total = r == null ? 200 : Math.max(1, (int) Math.ceil(
                r.cookingTime() / (speed > 0 && Float.isFinite(speed) ? speed : 1F)));

        ItemStack output = getItem(2);
        // The result fits only if the output is empty or the same item with the same components,
        // and the combined count stays within the stack limit; 63 plus 1 with a limit of 64 fits.
        boolean fits = !result.isEmpty() && (output.isEmpty() || ItemStack.isSameItemSameComponents(
                output, result))
                && output.getCount() + result.getCount() <= result.getMaxStackSize();

        // New fuel is used only when the fire is out and there is a result with room for it, so
        // fuel is never burned with nothing to cook.
        if (burn == 0 && fits && fuel(getItem(1), (ServerLevel) level) > 0) {
            ItemStack fuel = getItem(1);
            burn = duration = fuel(fuel, (ServerLevel) level);
            speed = ResolvableFloat.getFromItem(fuel, DataComponents.COOKING_FUEL,
                    CookingFuel::speedMultiplier, context((ServerLevel) level), 1F);
            // The remainder is read before shrinking, and it replaces the fuel slot only when the
            // last item is used up.
            var remainder = fuel.getItem().getCraftingRemainder();
            fuel.shrink(1);
            if (fuel.isEmpty()) {
                setItem(1, remainder == null ? ItemStack.EMPTY : remainder.create());
            }
            changed = true;
        }

        // Cooking advances only while burning and while the result fits. On reaching `total`, one
        // input is used, the result is added, and the recipe's experience is stored.
        if (burn > 0 && fits) {
            progress++;
            changed = true;
            if (progress >= total) {
                getItem(0).shrink(1);
                if (output.isEmpty()) {
                    setItem(2, result.copy());
                } else {
                    output.grow(result.getCount());
                }
                // `r` is non-null here because `fits` needs a non-empty result, and that only
                // comes from a recipe.
                xp += r.experience();
                progress = 0;
            }
        } else if (progress > 0) {
            // When idle, progress cools by 2 per tick: 5 becomes 3, then 1, then 0.
            progress = Math.max(0, progress - 2);
            changed = true;
        }

        // `shrink` and `grow` do not call `setChanged`, so this flag is what saves the state
        // changes made during the tick.
        if (changed) {
            save();
        }
    }

    /**
     * Pays the whole part of the stored experience, plus one more point with a chance equal to the
     * fraction; 2.3 gives 3 points 30% of the time and 2 otherwise. The store is cleared and saved
     * before the orbs spawn.
     */
    public void award(ServerPlayer p) {
        if (xp <= 0) {
            return;
        }
        int whole = (int) xp;
        float fraction = xp - whole;
        if (p.getRandom().nextFloat() < fraction) {
            whole++;
        }
        xp = 0F;
        save();
        if (whole > 0) {
            ExperienceOrb.award(p.level(), p.position(), whole);
        }
    }
}

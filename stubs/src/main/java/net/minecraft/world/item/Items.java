// Stand-in for Minecraft 26.x's Items, not the real class.
package net.minecraft.world.item;

import java.util.List;
import java.util.function.Function;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.component.Consumable;
import net.minecraft.world.item.component.CookingFuel;
import net.minecraft.world.item.component.Tool;
import net.minecraft.world.item.equipment.Equippable;
import net.minecraft.world.level.block.Blocks;

/** A handful of vanilla items, as data. */
public final class Items {
    public static final Item AIR = register("air", Item::new, p -> p);
    public static final Item STONE = register("stone", p -> new BlockItem(Blocks.STONE, p), p -> p);
    public static final Item DIRT = register("dirt", p -> new BlockItem(Blocks.DIRT, p), p -> p);
    /**
     * Oak logs and planks are plain Items in this stub, so using them places nothing, unlike the
     * game, where they are block items.
     */
    public static final Item OAK_LOG = register("oak_log", Item::new, p -> p.component(DataComponents.COOKING_FUEL, CookingFuel.of(300)));
    public static final Item OAK_PLANKS = register("oak_planks", Item::new, p -> p.component(DataComponents.COOKING_FUEL, CookingFuel.of(300)));
    public static final Item STICK = register("stick", Item::new, p -> p.component(DataComponents.COOKING_FUEL, CookingFuel.of(100)));
    public static final Item COAL = register("coal", Item::new, p -> p.component(DataComponents.COOKING_FUEL, CookingFuel.of(1600)));
    public static final Item CHARCOAL = register("charcoal", Item::new, p -> p.component(DataComponents.COOKING_FUEL, CookingFuel.of(1600)));
    public static final Item RAW_IRON = register("raw_iron", Item::new, p -> p);
    public static final Item IRON_INGOT = register("iron_ingot", Item::new, p -> p);
    public static final Item BUCKET = register("bucket", Item::new, p -> p.stacksTo(16));
    public static final Item WATER_BUCKET = register("water_bucket", Item::new, p -> p.stacksTo(1).craftRemainder(BUCKET));
    public static final Item LAVA_BUCKET = register("lava_bucket", Item::new, p -> p.stacksTo(1).craftRemainder(BUCKET)
            .component(DataComponents.COOKING_FUEL, CookingFuel.of(20000)));
    public static final Item BREAD = register("bread", Item::new, p -> p.food(new FoodProperties(5, 6F, false)));
    public static final Item APPLE = register("apple", Item::new, p -> p.food(new FoodProperties(4, 2.4F, false)));
    public static final Item BEEF = register("beef", Item::new, p -> p.food(new FoodProperties(3, 1.8F, false)));
    public static final Item COOKED_BEEF = register("cooked_beef", Item::new, p -> p.food(new FoodProperties(8, 12.8F, false)));
    public static final Item ROTTEN_FLESH = register("rotten_flesh", Item::new, p -> p.food(new FoodProperties(4, 0.8F, false))
            .component(DataComponents.CONSUMABLE, new Consumable(1.6F, List.of(Identifier.withDefaultNamespace("hunger")))));
    public static final Item GLASS_BOTTLE = register("glass_bottle", Item::new, p -> p);
    public static final Item HONEY_BOTTLE = register("honey_bottle", Item::new, p -> p.stacksTo(16).craftRemainder(GLASS_BOTTLE)
            .food(new FoodProperties(6, 1.2F, true)));
    public static final Item POTION = register("potion", PotionItem::new, p -> p.stacksTo(1));
    /**
     * No MAX_DAMAGE or durability is given to the tools, weapons and other single-stack equipment
     * here, unlike the game, so they never wear out.
     */
    public static final Item IRON_PICKAXE = register("iron_pickaxe", Item::new, p -> p.stacksTo(1).component(DataComponents.TOOL, new Tool(6F, 1)));
    public static final Item IRON_SWORD = register("iron_sword", Item::new, p -> p.stacksTo(1));
    public static final Item BOW = register("bow", BowItem::new, p -> p.stacksTo(1));
    public static final Item CROSSBOW = register("crossbow", CrossbowItem::new, p -> p.stacksTo(1));
    public static final Item TRIDENT = register("trident", TridentItem::new, p -> p.stacksTo(1));
    public static final Item MACE = register("mace", MaceItem::new, p -> p.stacksTo(1));
    public static final Item FISHING_ROD = register("fishing_rod", FishingRodItem::new, p -> p.stacksTo(1));
    public static final Item SHEARS = register("shears", ShearsItem::new, p -> p.stacksTo(1));
    public static final Item SHIELD = register("shield", ShieldItem::new, p -> p.stacksTo(1));
    public static final Item COMPASS = register("compass", CompassItem::new, p -> p);
    public static final Item FILLED_MAP = register("filled_map", MapItem::new, p -> p);
    public static final Item CLOCK = register("clock", Item::new, p -> p);
    /**
     * Spyglass, clock and book are plain Items in this stub and do nothing when used.
     */
    public static final Item SPYGLASS = register("spyglass", Item::new, p -> p.stacksTo(1));
    public static final Item BOOK = register("book", Item::new, p -> p);
    /**
     * Torches and lanterns are plain Items here and cannot be placed, unlike the game's block
     * items.
     */
    public static final Item TORCH = register("torch", Item::new, p -> p);
    public static final Item SOUL_TORCH = register("soul_torch", Item::new, p -> p);
    public static final Item LANTERN = register("lantern", Item::new, p -> p);
    public static final Item SOUL_LANTERN = register("soul_lantern", Item::new, p -> p);
    public static final Item RED_DYE = register("red_dye", p -> new DyeItem(DyeColor.RED, p), p -> p);
    public static final Item BLUE_DYE = register("blue_dye", p -> new DyeItem(DyeColor.BLUE, p), p -> p);
    public static final Item LEATHER_CHESTPLATE = register("leather_chestplate", Item::new, p -> p.stacksTo(1)
            .component(DataComponents.EQUIPPABLE, Equippable.builder(EquipmentSlot.CHEST).build()));

    private static Item register(String name, Function<Item.Properties, Item> factory, Function<Item.Properties, Item.Properties> properties) {
        Identifier id = Identifier.withDefaultNamespace(name);
        return BuiltInRegistries.ITEM.register(id, factory.apply(properties.apply(
                new Item.Properties().setId(ResourceKey.create(Registries.ITEM, id)))));
    }
}

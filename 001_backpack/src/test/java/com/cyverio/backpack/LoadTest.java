/*
 * Checks in one test that loading the mod registers its blocks, block entity, menu, data
 * components, items, creative tab entries and network payloads. It also checks that out-of-range
 * settings are clamped and written back to disk. Creating a Game first makes sure the static
 * loader block has run.
 */
package com.cyverio.backpack;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

import org.junit.jupiter.api.Test;

class LoadTest {
    @Test
    void loaderRegistersEverythingAndWritesClampedSettings() throws Exception {
        Game game = new Game();
        assertEquals(PlayersBackpack.BLOCK, BuiltInRegistries.BLOCK.get(PlayersBackpack.id("backpack")));
        assertEquals(PlayersBackpack.SLEEP_BLOCK, BuiltInRegistries.BLOCK.get(PlayersBackpack.id("sleeping_bag")));
        assertEquals(PlayersBackpack.BLOCK_ENTITY, BuiltInRegistries.BLOCK_ENTITY_TYPE.get(PlayersBackpack.id("backpack")));
        assertEquals(PlayersBackpack.MENU, BuiltInRegistries.MENU.get(PlayersBackpack.id("backpack")));
        assertEquals(PackData.CONTENTS, BuiltInRegistries.DATA_COMPONENT_TYPE.get(PlayersBackpack.id("contents")));
        assertEquals(PackData.FURNACE_ITEMS, BuiltInRegistries.DATA_COMPONENT_TYPE.get(PlayersBackpack.id("furnace_items")));
        // The tools tab must list exactly these five items in this order, so adding an item or
        // reordering them changes this expected list.
        assertEquals(List.of(PlayersBackpack.BACKPACK, PlayersBackpack.SLEEPING_BAG, PlayersBackpack.GATHER, PlayersBackpack.PULL, PlayersBackpack.MEAL),
                CreativeModeTabs.tab(CreativeModeTabs.TOOLS_AND_UTILITIES).getDisplayItems().stream().map(ItemStack::getItem).toList());
        for (String item : List.of("backpack", "sleeping_bag", "gather_thread", "trail_pull", "provision_knot")) {
            assertTrue(BuiltInRegistries.ITEM.containsKey(PlayersBackpack.id(item)), item);
        }

        // Reads the file on disk, not the in-memory config, to prove the clamped values replaced
        // the 50 and 1 that Game wrote.
        var saved = JsonParser.parseString(Files.readString(Game.CONFIG.resolve("players-backpack.json"))).getAsJsonObject();
        assertEquals(8, saved.get("pullRadius").getAsInt());
        assertEquals(5, saved.get("workInterval").getAsInt());
        // The live setting must match the saved file, so the pull radius in use is 8.
        assertEquals(8, PlayersBackpack.CONFIG.pullRadius);

        assertTrue(PayloadRegistrar.ENTRIES.containsKey(PackNetwork.Command.TYPE.id()));
        assertTrue(PayloadRegistrar.ENTRIES.containsKey(PackNetwork.Appearance.TYPE.id()));
        assertInstanceOf(BackSlot.class, game.player);
    }
}

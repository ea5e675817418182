// Stand-in for Minecraft 26.x's Consumable, not the real class.
package net.minecraft.world.item.component;

import java.util.List;

import net.minecraft.resources.Identifier;

/** How an item is consumed; the effects are named by id (the stand-in has no status effects). */
public record Consumable(float consumeSeconds, List<Identifier> onConsumeEffects) {
}

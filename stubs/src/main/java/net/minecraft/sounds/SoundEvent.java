// Stand-in for net.minecraft.sounds.SoundEvent (Minecraft 26.x), not the real class.
package net.minecraft.sounds;

import net.minecraft.resources.Identifier;

public record SoundEvent(Identifier location) {
}

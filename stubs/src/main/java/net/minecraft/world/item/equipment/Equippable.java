// Stand-in for Minecraft 26.x's Equippable, not the real class.
package net.minecraft.world.item.equipment;

import net.minecraft.world.entity.EquipmentSlot;

public record Equippable(EquipmentSlot slot) {
    public static Builder builder(EquipmentSlot slot) {
        return new Builder(slot);
    }

    public record Builder(EquipmentSlot slot) {
        public Equippable build() {
            return new Equippable(slot);
        }
    }
}

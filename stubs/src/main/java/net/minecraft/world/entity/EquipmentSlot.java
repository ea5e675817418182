// Stand-in for net.minecraft.world.entity.EquipmentSlot (Minecraft 26.x), not the real class.
package net.minecraft.world.entity;

public enum EquipmentSlot {
    MAINHAND, OFFHAND, FEET, LEGS, CHEST, HEAD, BODY
}

package com.mivono.redgaugewilds.model

/**
 * The equipment piece a decoration slot belongs to. The lowercase constant name is the stored
 * form.
 */
enum class EquipmentType {
    Helm,
    Chest,
    Arm,
    Waist,
    Leg,
    Weapon,
    Charm;

    companion object {
        fun forArmorPart(part: ArmorPart): EquipmentType = when (part) {
            ArmorPart.Helm -> Helm
            ArmorPart.Chest -> Chest
            ArmorPart.Arm -> Arm
            ArmorPart.Waist -> Waist
            ArmorPart.Leg -> Leg
        }
    }
}

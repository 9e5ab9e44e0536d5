/*
 * Holds a weapon's stats, slots and skills, and works out the highest sharpness tier reached when
 * handicraft values are added to the base sharpness.
 */
package com.mivono.redgaugewilds.model

data class Weapon(
    val name: String,
    val localizedName: String,
    val type: WeaponType,
    val sortOrder: Int,
    val rarity: Int,
    val attack: Int,
    val displayAttack: Int,
    val affinity: Int,
    val defenseBonus: Int,
    val element: WeaponElement,
    val elementValue: Int,
    val sharpness: Sharpness?,
    val handicraft: Sharpness?,
    val slots: List<Int>,
    val skills: List<SkillLevel>,
    val specials: WeaponSpecials? = null,
    val gogmaSetBonus: SetBonus? = null,
    val gogmaGroupBonus: GroupBonus? = null,
) {
    val maxSharpnessTier: SharpnessTier?
        get() {
            val sharpness = sharpness ?: return null
            val handicraft = handicraft ?: return null
            // Add up to 50 handicraft points, starting from the highest tier.
            val handicraftBased = sharpness.values.toMutableList()
            var remaining = 50
            // Going from index 6 down to 0 fills the top tiers first; both value lists need at
            // least seven entries.
            for (i in 6 downTo 0) {
                if (remaining <= 0) break
                // With 30 at index 6 and 40 at index 5, index 6 gains 30 and index 5 gains the
                // remaining 20.
                val absorbed = minOf(handicraft.values[i], remaining)
                handicraftBased[i] += absorbed
                remaining -= absorbed
            }
            return Sharpness.fromValues(handicraftBased).maxTier
        }
}

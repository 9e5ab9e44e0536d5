/*
 * Turns a Weapon into a flat, serializable record in which enum-like fields become raw strings,
 * sharpness and handicraft become plain integer lists, and gogma bonuses become names.
 */
package com.mivono.redgaugewilds.model

import kotlinx.serialization.Serializable

/**
 * Because the four gogma fields default to null, kotlinx.serialization treats them as optional, so
 * input without those keys still decodes.
 */
@Serializable
data class ArtianWeaponSnapshot(
    val name: String,
    val localizedName: String,
    val type: String,
    val rarity: Int,
    val attack: Int,
    val displayAttack: Int,
    val affinity: Int,
    val defenseBonus: Int,
    val element: String,
    val elementValue: Int,
    val sharpness: List<Int>?,
    val handicraft: List<Int>?,
    val slots: List<Int>,
    val gogmaSetBonus: String? = null,
    val gogmaGroupBonus: String? = null,
    val gogmaSetBonusSkill: String? = null,
    val gogmaGroupBonusSkill: String? = null,
) {
    companion object {
        /**
         * Both Skill fields are not passed, so they stay null. A weapon without sharpness,
         * handicraft or a gogma bonus yields null through the safe calls.
         */
        fun from(weapon: Weapon) = ArtianWeaponSnapshot(
            name = weapon.name,
            localizedName = weapon.localizedName,
            type = weapon.type.rawValue,
            rarity = weapon.rarity,
            attack = weapon.attack,
            displayAttack = weapon.displayAttack,
            affinity = weapon.affinity,
            defenseBonus = weapon.defenseBonus,
            element = weapon.element.rawValue,
            elementValue = weapon.elementValue,
            sharpness = weapon.sharpness?.values,
            handicraft = weapon.handicraft?.values,
            slots = weapon.slots,
            gogmaSetBonus = weapon.gogmaSetBonus?.name,
            gogmaGroupBonus = weapon.gogmaGroupBonus?.name,
        )
    }
}

package com.mivono.redgaugewilds.model

/**
 * A base weapon for forging Artian weapons.
 */
data class ArtianBase(
    val name: String,
    val localizedName: String,
    val weaponType: WeaponType,
    val rarity: Int,
    val trueAttack: Int,
    val displayAttack: Int,
    val affinity: Int,
    val defenseBonus: Int,
    val forgedElementValue: Int,
    val sharpness: Sharpness?,
    val handicraft: Sharpness?,
    val slots: List<Int>,
)

/*
 * Crafting recipe: its kind, zenny cost, optional parent weapon and required materials.
 */
package com.mivono.redgaugewilds.model

data class WeaponCraft(
    val kind: WeaponCraftKind,
    val zenny: Int,
    val parent: Weapon?,
    val materials: List<MaterialQuantity>,
)

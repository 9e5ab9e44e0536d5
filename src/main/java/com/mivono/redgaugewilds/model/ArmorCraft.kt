/*
 * Pairs a zenny cost with the material quantities needed for crafting.
 */
package com.mivono.redgaugewilds.model

data class ArmorCraft(
    val zenny: Int,
    val materials: List<MaterialQuantity>,
)

/*
 * Describes crafting a charm: its zenny cost, an optional parent charm and the required materials.
 */
package com.mivono.redgaugewilds.model

data class CharmCraft(
    val zenny: Int,
    val parent: Charm?,
    val materials: List<MaterialQuantity>,
)

/*
 * One crafting route: zenny cost, materials, and an optional parent item. Header is filled only
 * for weapon rows in CraftDetailViewModel.
 */
package com.mivono.redgaugewilds.ui.materials

import com.mivono.redgaugewilds.model.MaterialQuantity
import com.mivono.redgaugewilds.model.WeaponCraftKind

data class CraftRecipe(
    val header: WeaponCraftKind?,
    val zenny: Int,
    val parentDisplayName: String?,
    val parentName: String?,
    val parentKind: String?,
    val materials: List<MaterialQuantity>,
)

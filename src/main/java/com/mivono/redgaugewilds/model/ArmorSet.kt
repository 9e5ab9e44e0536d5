package com.mivono.redgaugewilds.model

/**
 * An armor set with its optional set and group bonuses and the armors in the set.
 */
data class ArmorSet(
    val name: String,
    val localizedName: String,
    val sortOrder: Int,
    val setBonus: SetBonus?,
    val groupBonus: GroupBonus?,
    val armors: List<Armor>,
)

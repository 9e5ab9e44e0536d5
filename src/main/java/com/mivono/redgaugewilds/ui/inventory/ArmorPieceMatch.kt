package com.mivono.redgaugewilds.ui.inventory

import com.mivono.redgaugewilds.model.Armor
import com.mivono.redgaugewilds.model.ArmorSet

/** An armor piece found by its skills, with the set it belongs to. */
data class ArmorPieceMatch(
    val armor: Armor,
    val set: ArmorSet,
)

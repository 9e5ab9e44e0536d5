package com.mivono.redgaugewilds.ui.inventory

import com.mivono.redgaugewilds.model.Armor
import com.mivono.redgaugewilds.model.ArmorSet

/** One row of the armor set list: a whole set, or one piece that a search found. */
sealed interface ArmorSetListEntry {
    val set: ArmorSet

    data class SetRow(override val set: ArmorSet) : ArmorSetListEntry

    data class PieceRow(override val set: ArmorSet, val armor: Armor) : ArmorSetListEntry
}

/*
 * Identifies the slot a search splits over: the weapon, or one armor part.
 */
package com.mivono.redgaugewilds.engine.search

import com.mivono.redgaugewilds.model.ArmorPart

sealed interface PartitionSlot {
    data object Weapon : PartitionSlot
    data class Armor(val part: ArmorPart) : PartitionSlot
}

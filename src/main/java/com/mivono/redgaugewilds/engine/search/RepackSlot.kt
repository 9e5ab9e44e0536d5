/*
 * Ties an equipment type to one slot's index, level and display rank.
 */
package com.mivono.redgaugewilds.engine.search

import com.mivono.redgaugewilds.model.EquipmentType

internal data class RepackSlot(
    val equipmentType: EquipmentType,
    val slotIndex: Int,
    val slotLevel: Int,
    val displayRank: Int,
)

/*
 * Places one decoration into a numbered slot of an equipment type.
 */
package com.mivono.redgaugewilds.model

data class DecorationAssignment(
    val decoration: Decoration,
    val equipmentType: EquipmentType,
    val slotIndex: Int
)

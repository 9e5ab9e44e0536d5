/*
 * Builds a slot group by pairing each level with the loadout's decoration for that equipment type
 * and index.
 */
@file:JvmName("SlotGroupKt")

package com.mivono.redgaugewilds.model

fun Loadout.slotGroup(equipmentType: EquipmentType, levels: List<Int>): SlotGroup =
    SlotGroup(levels.mapIndexed { i, level -> SlotGroup.Slot(level, decoration(equipmentType, i)) })

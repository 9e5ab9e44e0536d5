package com.mivono.redgaugewilds.engine.search

import com.mivono.redgaugewilds.model.Armor
import com.mivono.redgaugewilds.model.ArmorPart
import com.mivono.redgaugewilds.model.CharmItem
import com.mivono.redgaugewilds.model.Decoration
import com.mivono.redgaugewilds.model.DecorationAssignment
import com.mivono.redgaugewilds.model.DecorationType
import com.mivono.redgaugewilds.model.EquipmentType
import com.mivono.redgaugewilds.model.Weapon

import kotlin.math.roundToInt

// 大装饰品优先，每个放入能容纳它的最小（同级按 displayRank）槽位
private fun assign(decorations: List<Decoration>, slots: MutableList<RepackSlot>): List<DecorationAssignment> {
    // Sorting reorders the caller's list in place. Slots of equal level fill in displayRank order:
    // weapon 0, charm 1, then armor parts in enum order.
    slots.sortWith(compareBy<RepackSlot> { it.slotLevel }.thenBy { it.displayRank })
    val orderedDecorations = decorations.sortedWith(
        compareByDescending<Decoration> { it.slotLevel }
            .thenBy { it.sortOrder }
            .thenBy { it.name },
    )
    return buildList {
        for (decoration in orderedDecorations) {
            // A decoration with no free slot of its level or higher is dropped without notice, so
            // the result can be shorter than the input.
            val slotIndex = slots.indexOfFirst { it.slotLevel >= decoration.slotLevel }
            if (slotIndex != -1) {
                // Removing the slot means each slot takes at most one decoration.
                val slot = slots.removeAt(slotIndex)
                add(DecorationAssignment(decoration, slot.equipmentType, slot.slotIndex))
            }
        }
    }
}

fun assignDecorations(
    decorations: List<Decoration>,
    weapon: Weapon?,
    charm: CharmItem?,
    selectedArmor: Map<ArmorPart, Armor?>,
): List<DecorationAssignment> {
    val armorSlots = mutableListOf<RepackSlot>().apply {
        // The index counts skipped level-0 slots too, so slotIndex matches the item's own slot
        // layout.
        charm?.slots.orEmpty().forEachIndexed { index, slot ->
            if (slot.type == DecorationType.Equipment && slot.level > 0) {
                add(RepackSlot(EquipmentType.Charm, index, slot.level, displayRank = 1))
            }
        }
        ArmorPart.entries.forEach { part ->
            selectedArmor[part]?.slots.orEmpty().forEachIndexed { index, level ->
                if (level > 0) {
                    add(RepackSlot(EquipmentType.forArmorPart(part), index, level, displayRank = part.ordinal + 2))
                }
            }
        }
    }
    val weaponSlots = mutableListOf<RepackSlot>().apply {
        weapon?.slots.orEmpty().forEachIndexed { index, level ->
            if (level > 0) add(RepackSlot(EquipmentType.Weapon, index, level, displayRank = 0))
        }
        charm?.slots.orEmpty().forEachIndexed { index, slot ->
            if (slot.type == DecorationType.Weapon && slot.level > 0) {
                add(RepackSlot(EquipmentType.Charm, index, slot.level, displayRank = 1))
            }
        }
    }
    // Equipment decorations only go to armor and charm equipment slots. Weapon decorations only go
    // to weapon and charm weapon slots.
    return assign(decorations.filter { it.type == DecorationType.Equipment }, armorSlots) +
        assign(decorations.filter { it.type == DecorationType.Weapon }, weaponSlots)
}

/**
 * Rounds half up and clamps at zero, so 2.5 gives 3 and -0.4 gives 0.
 */
fun roundedIntegerSolutionCount(value: Double): Int =
    value.roundToInt().coerceAtLeast(0)

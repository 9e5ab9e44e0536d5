/*
 * Rebuilds a loadout's decoration assignments so that decorations sharing a skill land in
 * neighbouring slots. Every weapon, charm and armor slot above level zero is collected.
 * Equipment-type and weapon-type decorations are then placed separately: decorationsBySkill orders
 * them, and each one takes the smallest free slot of its type that fits. If any decoration finds
 * no fitting slot, the original loadout is returned untouched.
 */
package com.mivono.redgaugewilds.model

// Reassigns decorations so that those sharing a skill sit next to each other; keeps the loadout unchanged if they no longer fit.
fun Loadout.groupedDecorations(): Loadout {
    // With zero or one assignment there is nothing to regroup.
    if (decorationAssignments.size < 2) return this
    val allSlots = buildList {
        // displayRank is 0 for the weapon, 1 for the charm and pieceIndex + 2 for armor, so
        // equal-level slots are filled in that order.
        weapon?.slots?.forEachIndexed { index, level ->
            if (level > 0) add(DecorationGroupingSlot(EquipmentType.Weapon, index, level, 0, DecorationType.Weapon))
        }
        charm?.slots?.forEachIndexed { index, slot ->
            if (slot.level > 0) add(DecorationGroupingSlot(EquipmentType.Charm, index, slot.level, 1, slot.type))
        }
        armorPieces.forEachIndexed { pieceIndex, piece ->
            piece.slots.forEachIndexed { index, level ->
                if (level > 0) add(DecorationGroupingSlot(EquipmentType.forArmorPart(piece.part), index, level, pieceIndex + 2, DecorationType.Equipment))
            }
        }
    }
    val decorations = decorationAssignments.map { it.decoration }
    val assignments = mutableListOf<DecorationAssignment>()
    for (slotType in listOf(DecorationType.Equipment, DecorationType.Weapon)) {
        val availableSlots = allSlots.filter { it.type == slotType }
            .sortedWith(compareBy({ it.level }, { it.displayRank }, { it.index })).toMutableList()
        val grouped = decorationsBySkill(decorations.filter { it.type == slotType })
        for (decoration in grouped) {
            // Smallest remaining slot that can hold the decoration
            val slotIndex = availableSlots.indexOfFirst { it.level >= decoration.slotLevel }
            // Returning early avoids giving back an assignment list that would silently drop
            // decorations.
            if (slotIndex < 0) return this
            val slot = availableSlots.removeAt(slotIndex)
            assignments += DecorationAssignment(decoration, slot.equipmentType, slot.index)
        }
    }
    return copy(decorationAssignments = assignments)
}

// Orders decorations by slot level (descending), then repeatedly pulls out those sharing the most common skill.
private fun decorationsBySkill(decorations: List<Decoration>): List<Decoration> {
    val result = mutableListOf<Decoration>()
    decorations.groupBy { it.slotLevel }.keys.sortedDescending().forEach { slotLevel ->
        var remaining = decorations.filter { it.slotLevel == slotLevel }
            .sortedWith(compareBy({ it.sortOrder }, { it.name }))
        while (remaining.isNotEmpty()) {
            val counts = mutableMapOf<String, Int>()
            remaining.forEach { decoration ->
                decoration.skills.map { it.skill.name }.toSet().forEach { skillName ->
                    counts[skillName] = (counts[skillName] ?: 0) + 1
                }
            }
            // Example: A(x,y), B(x) and C(y,z) give x=2, y=2, z=1. The tie between x and y goes to
            // the name that sorts first, x, so A and B are taken before C. Decorations without
            // skills leave counts empty and are appended by the null branch.
            val group = counts.keys.sortedWith(compareByDescending<String> { counts.getValue(it) }.thenBy { it }).firstOrNull()
            if (group == null) {
                result += remaining
                break
            }
            val selected = remaining.filter { decoration -> decoration.skills.any { it.skill.name == group } }
            result += selected
            remaining = remaining - selected.toSet()
        }
    }
    return result
}

private data class DecorationGroupingSlot(
    val equipmentType: EquipmentType,
    val index: Int,
    val level: Int,
    val displayRank: Int,
    val type: DecorationType,
)

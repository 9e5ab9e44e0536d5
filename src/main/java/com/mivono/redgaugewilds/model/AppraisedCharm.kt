/*
 * Describes an appraised charm by its skills and slot sizes, and derives its decoration slot list
 * and a content-only key.
 */
package com.mivono.redgaugewilds.model

import java.time.Instant
import java.util.UUID

data class AppraisedCharm(
    val id: UUID,
    val skills: List<SkillLevel>,
    val equipmentSlots: List<Int>,
    val weaponSlot: Int?,
    val createTime: Instant,
) {
    val slots: List<DecorationSlot>
        get() = buildList {
            // The weapon slot, when present, is listed first, followed by the equipment slots in
            // stored order.
            weaponSlot?.let { add(DecorationSlot(DecorationType.Weapon, it)) }
            equipmentSlots.forEach { add(DecorationSlot(DecorationType.Equipment, it)) }
        }

    val contentKey: String
        get() {
            // Sorting makes the key ignore input order, and id and createTime are left out. For
            // example, skills B:1,A:2, slots 1,3 and no weapon slot give "A:2,B:1|eq:3,1|wpn:-".
            val skillPart = skills.map { "${it.skill.name}:${it.level}" }.sorted().joinToString(",")
            val slotPart = equipmentSlots.sortedDescending().joinToString(",")
            val weaponPart = weaponSlot?.toString() ?: "-"
            return "$skillPart|eq:$slotPart|wpn:$weaponPart"
        }
}

/*
 * A serializable, flattened copy of an appraised charm, built through from, which turns the id
 * into a string and each skill into a name-and-level pair.
 */
package com.mivono.redgaugewilds.model

import kotlinx.serialization.Serializable

@Serializable
data class AppraisedCharmSnapshot(
    val id: String,
    val skills: List<Skill>,
    val equipmentSlots: List<Int>,
    val weaponSlot: Int?
){
    companion object{
        /**
         * Slot values are passed through as they are, so a null weaponSlot stays null in the
         * snapshot.
         */
        fun from(charm: AppraisedCharm): AppraisedCharmSnapshot {
            return AppraisedCharmSnapshot(
                charm.id.toString(),
                charm.skills.map { Skill(it.skill.name, it.level) },
                charm.equipmentSlots,
                charm.weaponSlot,
            )
        }
    }

    @Serializable
    data class Skill(val skillName: String, val level: Int)
}

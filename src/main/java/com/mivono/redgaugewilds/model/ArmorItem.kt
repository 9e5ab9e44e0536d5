/*
 * Wraps armor as either a base piece or a transcendent variant behind one interface, so callers
 * read stats the same way. Default getters forward every stat to the underlying Armor, and only
 * slots and the transcendent flag differ per variant.
 */
package com.mivono.redgaugewilds.model

sealed interface ArmorItem {
    val armor: Armor
    val slots: List<Int>
    val isTranscendent: Boolean
    val name: String get() = armor.name
    val localizedName: String get() = armor.localizedName
    val setName: String get() = armor.setName
    val part: ArmorPart get() = armor.part
    val rarity: Int get() = armor.rarity
    val skills: List<SkillLevel> get() = armor.skills
    val setBonuses: List<SetBonus> get() = armor.setBonuses
    val groupBonuses: List<GroupBonus> get() = armor.groupBonuses
    val defense: Int get() = armor.defense
    val fireResistance: Int get() = armor.fireResistance
    val waterResistance: Int get() = armor.waterResistance
    val iceResistance: Int get() = armor.iceResistance
    val thunderResistance: Int get() = armor.thunderResistance
    val dragonResistance: Int get() = armor.dragonResistance

    /**
     * A plain armor piece whose slots come straight from its Armor record.
     */
    data class Base(
        override val armor: Armor,
    ) : ArmorItem {
        override val slots: List<Int> get() = armor.slots
        override val isTranscendent: Boolean get() = false
    }

    data class Transcendent(
        val transcendent: TranscendentArmor,
    ) : ArmorItem {
        override val armor: Armor get() = transcendent.baseArmor
        /**
         * Slots come from the transcendent record rather than baseArmor, while every other stat
         * still reads from baseArmor.
         */
        override val slots: List<Int> get() = transcendent.slots
        override val isTranscendent: Boolean get() = true
    }
}

/*
 * Holds one armor piece's data: part, rarity, skills, decoration slots, set and group bonuses,
 * defense and five elemental resistances.
 */
package com.mivono.redgaugewilds.model

data class Armor(
    val name: String,
    val localizedName: String,
    val setName: String,
    val part: ArmorPart,
    val rarity: Int,
    val skills: List<SkillLevel>,
    val slots: List<Int>,
    val setBonuses: List<SetBonus>,
    val groupBonuses: List<GroupBonus>,
    val defense: Int,
    val fireResistance: Int,
    val waterResistance: Int,
    val iceResistance: Int,
    val thunderResistance: Int,
    val dragonResistance: Int,
) {
    /**
     * Returns a new copy that differs only in slots and leaves the original unchanged.
     */
    fun withSlots(newSlots: List<Int>): Armor = copy(slots = newSlots)
}

/*
 * Tracks how many levels of one skill each equipment part supplies.
 */
package com.mivono.redgaugewilds.model

/**
 * Skill allocation distribution across parts.
 */
data class SkillDistribution(
    val skill: Skill,
    val contributions: Map<EquipmentType, Int>
) {
    val total: Int get() = contributions.values.sum()
    /**
     * Example: contributions 3 and 2 with maxLevel 4 give total 5, so overflowed.
     */
    val isOverflowed: Boolean get() = total > skill.maxLevel
    fun contribution(type: EquipmentType): Int = contributions[type] ?: 0
}

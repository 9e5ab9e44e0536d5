/*
 * Links a skill to a recommendation category, with sortOrder for ordering.
 */
package com.mivono.redgaugewilds.model

data class WeaponRecommendedSkill(
    val skill: Skill,
    val category: RecommendedSkillCategory,
    val sortOrder: Int,
)

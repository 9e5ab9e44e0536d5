/*
 * Orders skills and skill levels for display and groups skills into recommended categories.
 */
@file:JvmName("SkillKt")

package com.mivono.redgaugewilds.model

private val skillTypeComparator = compareBy<Skill> { it.type.sortOrder }

private val skillSortOrderComparator = skillTypeComparator.thenBy { it.sortOrder }

/**
 * Compares type rank, then sortOrder, then lowercased localized name.
 */
val skillDisplayComparator: Comparator<Skill> = skillSortOrderComparator.thenBy { it.localizedName.lowercase() }

private val skillLevelTypeComparator = compareBy<SkillLevel> { it.skill.type.sortOrder }

private val skillLevelSortOrderComparator = skillLevelTypeComparator.thenBy { it.skill.sortOrder }

val skillLevelDisplayComparator: Comparator<SkillLevel> =
    skillLevelSortOrderComparator.thenBy { it.skill.localizedName.lowercase() }

fun groupSkillsByRecommendedCategory(
    skills: List<Skill>,
    recommended: List<WeaponRecommendedSkill>?
): List<RecommendedSkillGroup<Skill>> {
    // With no recommendations, returns one uncategorized group in display order, or nothing for an
    // empty list.
    if (recommended == null) {
        return if (skills.isEmpty()) emptyList()
        else listOf(RecommendedSkillGroup(null, skills.sortedWith(skillDisplayComparator)))
    }

    // Duplicate skill names keep the last recommendation.
    val byName = recommended.associateBy { it.skill.name }

    // Groups follow enum order; unrecommended skills are dropped and empty categories skipped.
    return RecommendedSkillCategory.entries.mapNotNull { category ->
        val sortedSkillItems = skills
            .filter { byName[it.name]?.category == category }
            .sortedWith(compareBy { item -> byName[item.name]?.sortOrder ?: 0 })
        if (sortedSkillItems.isEmpty()) null
        else RecommendedSkillGroup(category, sortedSkillItems)
    }
}

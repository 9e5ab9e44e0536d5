package com.mivono.redgaugewilds.ui.skills

import com.mivono.redgaugewilds.model.RecommendedSkillGroup
import com.mivono.redgaugewilds.model.Skill
import com.mivono.redgaugewilds.model.SkillType
import com.mivono.redgaugewilds.model.WeaponRecommendedSkill
import com.mivono.redgaugewilds.model.WeaponType
import com.mivono.redgaugewilds.model.groupSkillsByRecommendedCategory
import com.mivono.redgaugewilds.ui.components.SkillBonusName
import com.mivono.redgaugewilds.ui.components.skillBonusSearchText

/**
 * The skills and their lookups load once with the view model; favourites follow the repository.
 * recommendedSkills belongs to weaponTypeFilter and is null while no weapon type is chosen.
 */
data class SkillListUiState(
    val skills: List<Skill> = emptyList(),
    val skillSlotLevels: Map<String, Int> = emptyMap(),
    val skillBonusNames: Map<String, List<SkillBonusName>> = emptyMap(),
    val typeDisplayNames: Map<SkillType, String> = emptyMap(),
    val weaponTypeDisplayNames: Map<WeaponType, String> = emptyMap(),
    val favoriteNames: Set<String> = emptySet(),
    val searchQuery: String = "",
    val typeFilter: SkillType? = null,
    val weaponTypeFilter: WeaponType? = null,
    val recommendedSkills: List<WeaponRecommendedSkill>? = null,
    val levelFilter: Int? = null,
    val showFavoritesOnly: Boolean = false,
    val showLevels: Boolean = false,
    val isLoaded: Boolean = false,
) {
    /** Distinct decoration slot levels in ascending order, e.g. values 3, 1, 3 give [1, 3]. */
    val availableSkillLevels: List<Int>
        get() = skillSlotLevels.values.toSet().sorted()

    /** Set and group skills come from armor bonuses, not decorations, so they have no slot level. */
    val showsLevelFilter: Boolean
        get() = typeFilter != SkillType.Set && typeFilter != SkillType.Group

    /** The level filter in force: a level picked before switching to set or group skills is ignored. */
    val effectiveLevelFilter: Int?
        get() = levelFilter?.takeIf { showsLevelFilter }

    val hasActiveFilter: Boolean
        get() = typeFilter != null || weaponTypeFilter != null || effectiveLevelFilter != null || showFavoritesOnly

    /**
     * Recomputed on each read. A blank query matches everything; otherwise the trimmed query is
     * matched, ignoring case, against the localized name or the bonus names. With a weapon type
     * only its recommended skills remain.
     */
    val filteredSkills: List<Skill>
        get() {
            val query = searchQuery.trim()
            val recommendedNames = recommendedSkills?.map { it.skill.name }?.toSet()
            val level = effectiveLevelFilter
            return skills.filter { skill ->
                (recommendedNames == null || skill.name in recommendedNames) &&
                    (typeFilter == null || skill.type == typeFilter) &&
                    (level == null || skillSlotLevels[skill.name] == level) &&
                    (!showFavoritesOnly || skill.name in favoriteNames) &&
                    (query.isEmpty() ||
                        skill.localizedName.contains(query, ignoreCase = true) ||
                        skillBonusSearchText(bonusNames(skill)).contains(query, ignoreCase = true))
            }
        }

    /** One group without a header, or the weapon type's recommended categories in order. */
    val skillGroups: List<RecommendedSkillGroup<Skill>>
        get() = groupSkillsByRecommendedCategory(filteredSkills, recommendedSkills)

    fun bonusNames(skill: Skill): List<SkillBonusName> = skillBonusNames[skill.name].orEmpty()

    fun isFavorite(skill: Skill): Boolean = skill.name in favoriteNames
}

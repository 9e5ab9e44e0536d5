/*
 * Holds what the skill level picker shows: the skills, favorites, and per-skill slot levels and
 * bonus names keyed by skill name; the defaults describe an empty, unloaded state.
 */
package com.mivono.redgaugewilds.ui.picker

import com.mivono.redgaugewilds.model.Skill
import com.mivono.redgaugewilds.model.SkillType
import com.mivono.redgaugewilds.model.WeaponRecommendedSkill
import com.mivono.redgaugewilds.model.WeaponType
import com.mivono.redgaugewilds.ui.components.SkillBonusName

data class SkillLevelPickerUiState(
    val skills: List<Skill> = emptyList(),
    val favoriteNames: Set<String> = emptySet(),
    val skillSlotLevels: Map<String, Int> = emptyMap(),
    val skillBonusNames: Map<String, List<SkillBonusName>> = emptyMap(),
    val typeDisplayNames: Map<SkillType, String> = emptyMap(),
    val recommendedByWeaponType: Map<WeaponType, List<WeaponRecommendedSkill>> = emptyMap(),
    val showRecommended: Boolean = true,
    val isLoaded: Boolean = false,
) {
    /**
     * Distinct slot levels in ascending order, recomputed on each read; values 3, 1, 3 give [1,
     * 3].
     */
    val availableSkillLevels: List<Int>
        get() = skillSlotLevels.values.toSet().sorted()
}

/*
 * Renders one skill as a SkillRow, taking its slot level, bonus names and favorite flag from the
 * list UI state by skill name.
 */
package com.mivono.redgaugewilds.ui.skills

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.mivono.redgaugewilds.model.Skill

@Composable
private fun SkillListItem(
    uiState: SkillListUiState,
    skill: Skill,
    onSkillClick: (String) -> Unit,
    onFavoriteToggle: (String) -> Unit,
) {
    // A skill absent from skillSlotLevels passes null and one absent from skillBonusNames passes
    // an empty value; each remember is keyed on callback and skill, so the action is rebuilt only
    // when either changes.
    SkillRow(
        skill,
        uiState.skillSlotLevels[skill.name],
        uiState.skillBonusNames[skill.name].orEmpty(),
        uiState.showLevels,
        skill.name in uiState.favoriteNames,
        remember(onSkillClick, skill) { SkillClickRowAction(onSkillClick, skill) },
        remember(onFavoriteToggle, skill) {
            FavoriteToggleRowAction(onFavoriteToggle, skill)
        },
        true,
    )
}

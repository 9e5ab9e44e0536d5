/*
 * Draws one skill row in a lazy list, reading the skill at the given index and looking up its slot
 * level, bonus names and favorite flag in uiState by skill name. Both callbacks are wrapped per
 * skill and passed to SkillRow, followed by an inset divider.
 */
package com.mivono.redgaugewilds.ui.skills

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.mivono.redgaugewilds.model.Skill

private class SkillListItem(
    private val items: List<Skill>,
    private val uiState: SkillListUiState,
    private val onSkillClick: (Skill) -> Unit,
    private val onFavoriteToggle: (Skill) -> Unit
) : @Composable LazyItemScope.(Int) -> Unit {


    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val skill = items[index]
        // Null when uiState has no entry for this skill's name, and SkillRow receives it
        // unchanged.
        val slotLevel = uiState.skillSlotLevels[skill.name]
        // A missing entry becomes an empty list, so SkillRow always gets a list.
        val bonusNames =
            uiState.skillBonusNames[skill.name] ?: emptyList()

        val showLevels = uiState.showLevels

        val isFavorite = uiState.favoriteNames.contains(skill.name)

        val clickAction = remember(onSkillClick, skill) { SkillRowClickAction(onSkillClick, skill) }
        val favoriteAction = remember(onFavoriteToggle, skill) {
            SkillRowFavoriteAction(onFavoriteToggle, skill)
        }

        SkillRow(
            skill = skill,
            slotLevel = slotLevel,
            bonusNames = bonusNames,
            showLevel = showLevels,
            isFavorite = isFavorite,
            onClick = clickAction,
            onFavoriteToggle = favoriteAction
        )

        // Indented 16dp at the start so the divider does not span the row's leading edge.
        HorizontalDivider(modifier = Modifier.padding(start = 16.dp))

    }

}

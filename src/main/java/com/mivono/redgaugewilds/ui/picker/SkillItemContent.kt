/*
 * Draws one row of a lazy skill list from an index. It reads the skill's slot level, bonus names
 * and favorite flag from the UI state by skill name, and its chosen level from the shared
 * selections map. Level and favorite callbacks go through per-skill handler objects, and a divider
 * follows each row.
 */
package com.mivono.redgaugewilds.ui.picker

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.mivono.redgaugewilds.model.Skill

class SkillItemContent(
    private val items: List<Skill>,
    private val uiState: SkillLevelPickerUiState,
    private val selections: SnapshotStateMap<String, Pair<Skill, Int>>,
    private val onSelectionsChange: (Collection<Pair<Skill, Int>>) -> Unit,
    private val favoriteCallback: (String) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val skill = items[index]
        // Null when the skill has no slot level entry; it is passed to the row as is.
        val skillLevel = uiState.skillSlotLevels[skill.name]
        val skillBonusNames = uiState.skillBonusNames[skill.name] ?: emptyList()
        // A skill absent from selections shows level 0.
        val selectedLevel = selections[skill.name]?.second ?: 0
        val isFavorite = skill.name in uiState.favoriteNames
        // Keyed on every input the handler uses, so a row reused for another skill gets a new
        // handler rather than one bound to the old skill.
        val onSelect = remember(selections, onSelectionsChange, skill) {
            ListSkillLevelSelectionHandler(skill, selections, onSelectionsChange)
        }
        val onFavorite = remember(favoriteCallback, skill) {
            ListFavoriteToggleAction(favoriteCallback, skill)
        }
        SkillLevelPickerRow(
            skill = skill,
            slotLevel = skillLevel,
            bonusNames = skillBonusNames,
            level = selectedLevel,
            isFavorite = isFavorite,
            onLevelChange = onSelect,
            onFavoriteToggle = onFavorite,
        )
        HorizontalDivider(
            modifier = Modifier.padding(start = 16.dp),
        )
    }
}

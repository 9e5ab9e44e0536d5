/*
 * Renders one lazy-grid cell for a skill. It reads the skill's current level from the shared
 * selections map and wraps the row in a clickable card whose tap cycles that level. The row body
 * is left to SkillLevelRowContent, which gets the same map and callbacks so direct level picks and
 * card taps write to the same place.
 */
package com.mivono.redgaugewilds.ui.picker

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.mivono.redgaugewilds.model.Skill
import com.mivono.redgaugewilds.ui.components.CatalogCard

private class SkillLevelItemContent(
    private val items: List<Skill>,
    private val selections: SnapshotStateMap<String, Pair<Skill, Int>>,
    private val onSelectionsChange: (Collection<Pair<Skill, Int>>) -> Unit,
    private val uiState: SkillLevelPickerUiState,
    private val onFavoriteToggle: (String) -> Unit,
) {
    @Composable
    fun invoke(
        scope: LazyGridItemScope,
        index: Int,
    ) {
        val skill = items[index]
        // A skill with no entry in selections counts as level 0.
        val level = selections[skill.name]?.second ?: 0
        // Level is one of the remember keys, so the action is rebuilt after each change. Without
        // it, the captured level would go stale and every tap would step from the old value.
        val onSelected = remember(selections, onSelectionsChange, skill, level) { SkillLevelIncrementAction(skill, level, selections, onSelectionsChange) }
        CatalogCard(
            onClick = onSelected,
        ) {
            SkillLevelRowContent(uiState, skill, level, selections, onSelectionsChange, onFavoriteToggle).invoke()
        }
    }
}

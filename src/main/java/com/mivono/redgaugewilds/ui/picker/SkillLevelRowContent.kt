/*
 * Gathers one skill's display data from the picker UI state: its slot level, bonus names and
 * favorite flag. It passes these with the current level to SkillLevelPickerRow. Level choices from
 * the row go through SkillLevelSelectionHandler into the shared selections map, and favorite taps
 * go through FavoriteToggleAction with the skill's name.
 */
package com.mivono.redgaugewilds.ui.picker

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.mivono.redgaugewilds.model.Skill

internal class SkillLevelRowContent(
    private val uiState: SkillLevelPickerUiState,
    private val skill: Skill,
    private val level: Int,
    private val selections: SnapshotStateMap<String, Pair<Skill, Int>>,
    private val onSelectionsChange: (Collection<Pair<Skill, Int>>) -> Unit,
    private val onFavoriteToggle: (String) -> Unit,
) {
    @Composable
    fun invoke() {
        val resolvedSkill = skill
        // slotLevel stays null when the state has no entry for this skill.
        val slotLevel = uiState.skillSlotLevels[resolvedSkill.name]
        // A skill with no bonus entry gets an empty collection.
        val bonuses = uiState.skillBonusNames[resolvedSkill.name].orEmpty()
        val isFavor = uiState.favoriteNames.contains(resolvedSkill.name)
        // Unlike the card's tap action, this handler is not keyed on level, because the row
        // supplies the new level as its argument.
        val onSelected = remember(selections, onSelectionsChange, resolvedSkill) { SkillLevelSelectionHandler(resolvedSkill, selections, onSelectionsChange) }
        val onFavor = remember(onFavoriteToggle, resolvedSkill) { FavoriteToggleAction(onFavoriteToggle, resolvedSkill) }
        SkillLevelPickerRow(
            skill = resolvedSkill,
            slotLevel = slotLevel,
            bonusNames = bonuses,
            level = level,
            isFavorite = isFavor,
            onLevelChange = onSelected,
            onFavoriteToggle = onFavor,
            true,
        )
    }
}

/*
 * Receives a level chosen in the row and stores it for the held skill. It does this through
 * setSkillLevel on the shared selections map, which also receives the change callback.
 */
package com.mivono.redgaugewilds.ui.picker

import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.mivono.redgaugewilds.model.Skill

internal class SkillLevelSelectionHandler(
    private val skill: Skill,
    private val selections: SnapshotStateMap<String, Pair<Skill, Int>>,
    private val onSelectionsChange: (Collection<Pair<Skill, Int>>) -> Unit,
) : (Int) -> Unit {
    override fun invoke(level: Int) {
        selections.setSkillLevel(onSelectionsChange, skill, level)
    }
}

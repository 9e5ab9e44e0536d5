/*
 * Binds one skill to a level callback, so each level picked for that row is written into the
 * shared selection map under that skill.
 */
package com.mivono.redgaugewilds.ui.picker

import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.mivono.redgaugewilds.model.Skill

/**
 * Same as SkillLevelSelectionHandler: the level goes to setSkillLevel unchanged, without
 * wrap-around.
 */
internal class ListSkillLevelSelectionHandler(
    private val skill: Skill,
    private val selections: SnapshotStateMap<String, Pair<Skill, Int>>,
    private val onSelectionsChange: (Collection<Pair<Skill, Int>>) -> Unit,
) : (Int) -> Unit {
    override fun invoke(level: Int) {
        // The map and the change callback are the instances captured at construction, so every
        // handler built from the same map edits the same live selection.
        selections.setSkillLevel(onSelectionsChange, skill, level)
    }
}

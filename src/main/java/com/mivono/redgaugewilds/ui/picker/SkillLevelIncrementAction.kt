/*
 * Cycles a skill's selected level by one step on each invocation. It then writes the new level
 * into the shared selections map through setSkillLevel, which also receives the change callback.
 */
package com.mivono.redgaugewilds.ui.picker

import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.mivono.redgaugewilds.model.Skill

internal class SkillLevelIncrementAction(
    private val skill: Skill,
    private val level: Int,
    private val selections: SnapshotStateMap<String, Pair<Skill, Int>>,
    private val onSelectionsChange: (Collection<Pair<Skill, Int>>) -> Unit,
) : () -> Unit {
    override fun invoke() {
        // Steps up one level and wraps back to 0 once the maximum is reached.
        val nextLevel = if (level == skill.maxLevel) {
            0
        } else {
            (level + 1).coerceAtMost(skill.maxLevel)
        }
        selections.setSkillLevel(onSelectionsChange, skill, nextLevel)
    }
}

/*
 * Holds an immutable snapshot of one search session: its results, inputs and exclusions.
 */
package com.mivono.redgaugewilds.ui.search

import com.mivono.redgaugewilds.model.EFAConfig
import com.mivono.redgaugewilds.model.Loadout
import com.mivono.redgaugewilds.model.SkillLevel

data class SearchSessionState(
    val results: List<Loadout> = emptyList(),
    val targetSkillLevels: List<SkillLevel> = emptyList(),
    val efaConfig: EFAConfig? = null,
    val searchName: String? = null,
    val exclusions: ExclusionState = ExclusionState()
) {
    /**
     * Recomputed on each read, so it follows the current exclusions; empty results give an empty
     * list.
     */
    val visibleResults: List<Loadout> get() = results.filter { !exclusions.contains(it) }
}

/*
 * Keeps a single process-wide search session that callers observe through a StateFlow. update
 * replaces the results and inputs, and setExclusions replaces only the exclusions; each builds the
 * new snapshot by copying the current one.
 */
package com.mivono.redgaugewilds.ui.search

import com.mivono.redgaugewilds.model.EFAConfig
import com.mivono.redgaugewilds.model.ExclusionHandler
import com.mivono.redgaugewilds.model.Loadout
import com.mivono.redgaugewilds.model.SkillLevel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

object SearchSessionStore {

    private val _state = MutableStateFlow(SearchSessionState())
    val state: StateFlow<SearchSessionState> = _state.asStateFlow()

    @Volatile
    var exclusionHandler: ExclusionHandler? = null

    /**
     * searchName defaults to null, so leaving it out clears any stored name instead of keeping it.
     */
    fun update(
        results: List<Loadout>,
        targetSkillLevels: List<SkillLevel>,
        efaConfig: EFAConfig?,
        searchName: String? = null
    ) {
        // Existing exclusions are kept.
        _state.value = _state.value.copy(
            results = results,
            targetSkillLevels = targetSkillLevels,
            efaConfig = efaConfig,
            searchName = searchName
        )
    }

    fun setExclusions(exclusions: ExclusionState) {
        _state.value = _state.value.copy(exclusions = exclusions)
    }
}

/*
 * Holds the loadout detail view's data for the loadout at index, with its EFA config, result,
 * search name, build names and exclusions.
 */
package com.mivono.redgaugewilds.ui.search

import com.mivono.redgaugewilds.engine.EFAResult
import com.mivono.redgaugewilds.model.Loadout
import java.util.UUID

/**
 * Only index is required; every other field defaults to null, zero or empty, so a state can be
 * built from the index alone.
 */
data class LoadoutDetailUiState(
    val index: Int,
    val loadout: Loadout? = null,
    val efaConfigName: String? = null,
    val efaConfigId: UUID? = null,
    val searchName: String? = null,
    val efaResult: EFAResult? = null,
    val maxSharpnessTotal: Int = 0,
    val buildNames: Map<String, UUID> = emptyMap(),
    val exclusions: ExclusionState = ExclusionState()
)

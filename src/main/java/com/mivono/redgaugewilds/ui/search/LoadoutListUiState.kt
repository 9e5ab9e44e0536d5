package com.mivono.redgaugewilds.ui.search

import com.mivono.redgaugewilds.engine.EFAResult
import com.mivono.redgaugewilds.model.Loadout
import com.mivono.redgaugewilds.model.SkillLevel
import java.util.UUID

/**
 * The results of the last search. [visibleResults] leaves out loadouts with excluded items;
 * [efaResults] holds each loadout's effective attack by loadout id, empty without an EFA config.
 */
data class LoadoutListUiState(
    val results: List<Loadout> = emptyList(),
    val visibleResults: List<Loadout> = emptyList(),
    val targetSkillLevels: List<SkillLevel> = emptyList(),
    val efaResults: Map<UUID, EFAResult> = emptyMap(),
    val hasEFAConfig: Boolean = false,
    val sortOrder: LoadoutSortOrder = LoadoutSortOrder.Slots,
)

/** A result with its [index] in the full result list, which LoadoutDetail and EFADetail take. */
data class LoadoutResultRow(val index: Int, val loadout: Loadout)

package com.mivono.redgaugewilds.ui.search

import com.mivono.redgaugewilds.engine.EFAResult
import com.mivono.redgaugewilds.model.EFAConfig
import com.mivono.redgaugewilds.model.Loadout
import java.util.UUID

/**
 * One search result with every saved config; [result] is the loadout's effective attack under the
 * config of [selectedConfigId], null without a config or a weapon.
 */
data class EFADetailUiState(
    val loadout: Loadout? = null,
    val configs: List<EFAConfig> = emptyList(),
    val selectedConfigId: UUID? = null,
    val result: EFAResult? = null,
)

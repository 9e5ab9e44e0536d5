package com.mivono.redgaugewilds.ui.build

import com.mivono.redgaugewilds.engine.EFAResult
import com.mivono.redgaugewilds.model.Build
import com.mivono.redgaugewilds.model.EFAConfig
import java.util.UUID

/**
 * A build, every EFA config and the one applied to the build, with its result.
 */
data class BuildEFADetailUiState(
    val build: Build? = null,
    val configs: List<EFAConfig> = emptyList(),
    val selectedConfigId: UUID? = null,
    val result: EFAResult? = null,
)

/*
 * Immutable snapshot of the build detail screen: the build, its EFA result and configs, the chosen
 * config, and loading or error status.
 */
package com.mivono.redgaugewilds.ui.build

import com.mivono.redgaugewilds.engine.EFAResult
import com.mivono.redgaugewilds.model.AppError
import com.mivono.redgaugewilds.model.Build
import com.mivono.redgaugewilds.model.EFAConfig
import java.util.UUID

/**
 * isLoading starts true, so a fresh state shows loading until data arrives.
 */
data class BuildDetailUiState(
    val build: Build? = null,
    val efaResult: EFAResult? = null,
    val efaConfigs: List<EFAConfig> = emptyList(),
    val selectedEFAConfigId: UUID? = null,
    val maxSharpnessTotal: Int = 0,
    val otherBuildNames: Set<String> = emptySet(),
    val isLoading: Boolean = true,
    val error: AppError? = null,
)

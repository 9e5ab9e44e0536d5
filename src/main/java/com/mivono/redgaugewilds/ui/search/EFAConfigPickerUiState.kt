package com.mivono.redgaugewilds.ui.search

import com.mivono.redgaugewilds.model.EFAConfig
import java.util.UUID

/**
 * The configs offered for the search's weapon type; [selectedId] null stands for "none".
 */
data class EFAConfigPickerUiState(
    val configs: List<EFAConfig> = emptyList(),
    val selectedId: UUID? = null,
)

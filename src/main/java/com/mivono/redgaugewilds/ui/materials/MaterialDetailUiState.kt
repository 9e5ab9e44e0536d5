/*
 * Material detail screen state; sources default to null when none are given.
 */
package com.mivono.redgaugewilds.ui.materials

import com.mivono.redgaugewilds.model.MaterialSources

data class MaterialDetailUiState(
    val sources: MaterialSources? = null,
)

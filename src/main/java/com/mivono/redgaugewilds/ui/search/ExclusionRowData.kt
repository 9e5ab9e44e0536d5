package com.mivono.redgaugewilds.ui.search

import com.mivono.redgaugewilds.model.ExclusionTarget

/**
 * One row of the search form's Exclusions section: the excluded [target] and the name shown for
 * it.
 */
data class ExclusionRowData(
    val target: ExclusionTarget,
    val label: String,
)

package com.mivono.redgaugewilds.ui.efa

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.mivono.redgaugewilds.R
import com.mivono.redgaugewilds.model.MotionValueSelection
import com.mivono.redgaugewilds.model.SharpnessMode

// Helpers that turn sharpness and motion value selections into display text.

@Composable
private fun sharpnessSummary(mode: SharpnessMode): String {
    // Peak without a tier shows the localized auto label; otherwise the tier's raw value, first
    // letter titlecased.
    return when (mode) {
        is SharpnessMode.Peak -> mode.tier?.rawValue?.replaceFirstChar { it.titlecase() }
            ?: stringResource(R.string.efa_peak_auto)
        is SharpnessMode.Average -> stringResource(R.string.efa_average_count, mode.count)
    }
}

@Composable
private fun motionValueSummary(selection: MotionValueSelection?, localizedMoveName: String?): String {
    // Moves prefer the localized name over their own and append the value in parentheses.
    return when (selection) {
        is MotionValueSelection.Move -> "${localizedMoveName ?: selection.name} (${selection.value})"
        is MotionValueSelection.Custom -> selection.value.toString()
        null -> stringResource(R.string.common_not_set)
    }
}

/*
 * Renders a wrapping row of icon-and-number stats from an EFAResult: EFA always, the raw and
 * elemental figures only when efe is positive, and affinity as a percentage. Each stat goes
 * through the private EFAStat row, which places an icon composable beside single-line numeric
 * text.
 */
package com.mivono.redgaugewilds.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.mivono.redgaugewilds.R
import com.mivono.redgaugewilds.engine.EFAResult
import com.mivono.redgaugewilds.ui.theme.numeric
import java.text.NumberFormat

/** Compact EFA, elemental and affinity summary line. */
@Composable
fun EFASummaryView(
    result: EFAResult,
    modifier: Modifier = Modifier,
    iconSize: Dp = 20.dp,
) {
    FlowRow(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        EFAStat(
            icon = { EFAIcon(size = iconSize) },
            value = "%.0f".format(result.efa),
        )
        // When efe is zero or negative, both the EFR and EFE stats are omitted, leaving only EFA
        // and affinity.
        if (result.efe > 0) {
            // EFR is scaled by motionValue; for example, efr 200 with motionValue 0.5 shows "100".
            EFAStat(
                icon = { EFRIcon(size = iconSize) },
                value = "%.0f".format(result.efr * result.motionValue),
            )
            EFAStat(
                icon = { EFEIcon(size = iconSize) },
                value = "%.0f".format(result.efe * result.moveElementMultiplier),
            )
        }
        // unclampedAffinity is in percent units, so dividing by 100 gives the percent formatter a
        // fraction: 35.0 becomes 0.35 and prints as 35%.
        val affinity = NumberFormat.getPercentInstance().format(result.unclampedAffinity / 100.0)
        // Affinity above 100% is highlighted with the error color
        val affinityColor =
            if (result.unclampedAffinity > 100.0) MaterialTheme.colorScheme.error
            else MaterialTheme.colorScheme.onSurface
        EFAStat(
            icon = { AppAssetIcon(R.drawable.ic_affinity, size = iconSize) },
            value = affinity,
            color = affinityColor,
        )
    }
}

@Composable
private fun EFAStat(
    icon: @Composable () -> Unit,
    value: String,
    color: Color = MaterialTheme.colorScheme.onSurface,
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(0.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        icon()
        // softWrap false and maxLines 1 keep each value on one line, so FlowRow moves whole stats
        // to the next line instead.
        Text(
            text = value,
            color = color,
            softWrap = false,
            maxLines = 1,
            style = MaterialTheme.typography.bodyMedium.numeric,
        )
    }
}

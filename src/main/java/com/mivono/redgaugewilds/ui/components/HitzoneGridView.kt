/*
 * Lays out nine hitzone values as one horizontally scrolling row, each shown as an icon above its
 * number. Every cell pairs an icon, a label string resource, a value and the threshold it is
 * judged against. Sever, blunt, shot and stun use physicalThreshold, and the five elements use
 * elementThreshold. HitzoneValueText draws each number and picks its emphasis from that threshold,
 * while each column gives screen readers a single combined description.
 */
package com.mivono.redgaugewilds.ui.components

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.mivono.redgaugewilds.R

@Composable
fun HitzoneGridView(
    sever: Int,
    blunt: Int,
    shot: Int,
    fire: Int,
    water: Int,
    ice: Int,
    thunder: Int,
    dragon: Int,
    stun: Int,
    physicalThreshold: Int,
    elementThreshold: Int,
    modifier: Modifier = Modifier,
    iconSize: Dp = 20.dp,
) {
    // The order of this list sets the left-to-right order on screen, and the list is rebuilt on
    // every recomposition.
    val cells = listOf(
        HitzoneCell.Icon(R.drawable.ic_great_sword, R.string.hitzone_sever, sever, physicalThreshold),
        HitzoneCell.Icon(R.drawable.ic_hammer, R.string.hitzone_blunt, blunt, physicalThreshold),
        HitzoneCell.Icon(R.drawable.ic_bow, R.string.hitzone_shot, shot, physicalThreshold),
        HitzoneCell.Icon(R.drawable.ic_fire, R.string.hitzone_fire, fire, elementThreshold),
        HitzoneCell.Icon(R.drawable.ic_water, R.string.hitzone_water, water, elementThreshold),
        HitzoneCell.Icon(R.drawable.ic_ice, R.string.hitzone_ice, ice, elementThreshold),
        HitzoneCell.Icon(R.drawable.ic_thunder, R.string.hitzone_thunder, thunder, elementThreshold),
        HitzoneCell.Icon(R.drawable.ic_dragon, R.string.hitzone_dragon, dragon, elementThreshold),
        HitzoneCell.Icon(R.drawable.ic_stun, R.string.hitzone_stun, stun, physicalThreshold),
    )

    // fillMaxWidth with horizontalScroll lets the nine columns overflow a narrow screen and scroll
    // sideways instead of shrinking or wrapping.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        cells.forEach { cell ->
            val label = stringResource(cell.labelRes)
            // clearAndSetSemantics drops the icon and text nodes and exposes one node read as, for
            // example, "Fire: 25", built from the raw cell.value.
            Column(
                modifier = Modifier
                    .widthIn(min = 32.dp)
                    .clearAndSetSemantics { contentDescription = "$label: ${cell.value}" },
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                AppAssetIcon(
                    resId = cell.iconRes,
                    size = iconSize,
                )
                // The same 32.dp minimum as the column keeps a one-digit value from making its
                // column narrower than the others.
                HitzoneValueText(
                    value = cell.value,
                    weaknessThreshold = cell.threshold,
                    modifier = Modifier.widthIn(min = 32.dp),
                )
            }
        }
    }
}

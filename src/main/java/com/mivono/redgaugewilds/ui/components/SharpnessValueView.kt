/*
 * Renders a Sharpness as a row of coloured swatches, one for each tier with a positive value, each
 * followed by its number. SharpnessValueRow draws the base value first. When a handicraft
 * Sharpness has a larger total, it adds a bracket-shaped marker and a second view showing only the
 * per-tier extra. handicraftDelta computes that extra, and it goes through the same
 * SharpnessValueView, so tiers that gained nothing are hidden by its skip of non-positive values.
 */
package com.mivono.redgaugewilds.ui.components

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.mivono.redgaugewilds.model.Sharpness
import com.mivono.redgaugewilds.model.SharpnessTier

@Composable
fun SharpnessValueRow(
    sharpness: Sharpness,
    modifier: Modifier = Modifier,
    handicraft: Sharpness? = null,
    size: Dp = 10.dp,
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        SharpnessValueView(sharpness = sharpness, size = size)

        // The check compares totals only, so a handicraft with an equal or smaller total shows
        // nothing extra, even if single tiers differ. A null handicraft shows only the base.
        if (handicraft != null && handicraft.total > sharpness.total) {
            // The marker takes the swatch size so that its bracket frames an opening as tall as
            // the swatches.
            SharpnessSlotMarker(swatchSize = size)
            SharpnessValueView(sharpness = handicraftDelta(sharpness, handicraft), size = size)
        }
    }
}

@Composable
fun SharpnessValueView(
    sharpness: Sharpness,
    modifier: Modifier = Modifier,
    size: Dp = 10.dp,
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        // Tiers appear in the order SharpnessTier declares its entries, not sorted by value.
        for (tier in SharpnessTier.entries) {
            val value = sharpness[tier]
            // Zero or negative tiers are left out entirely, so an all-zero Sharpness renders an
            // empty row.
            if (value <= 0) continue

            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(2.dp),
            ) {
                Box(
                    modifier = Modifier.size(size)
                        .background(tier.color())
                        .border(1.dp, Color.Gray),
                )
                Text(
                    text = "$value",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.labelSmall,
                    fontFamily = FontFamily.Monospace,
                )
            }
        }
    }
}

@Composable
private fun SharpnessSlotMarker(swatchSize: Dp, strokeWidth: Dp = 4.dp) {
    Canvas(
        modifier = Modifier.width(swatchSize + strokeWidth).height(strokeWidth * 2 + swatchSize),
    ) {
        // size here is the canvas size from DrawScope, not the swatch size parameter.
        drawOpenSlot(color = Color.Gray, topLeft = Offset.Zero, size = size, strokeWidth = strokeWidth.toPx())
    }
}

// Draws the top, right and bottom edges of a rectangle, leaving the left side open.
private fun DrawScope.drawOpenSlot(color: Color, topLeft: Offset, size: Size, strokeWidth: Float) {
    val left = topLeft.x
    val top = topLeft.y
    val right = left + size.width
    val bottom = top + size.height

    drawRect(
        color = color,
        topLeft = Offset(left, top),
        size = Size(size.width, strokeWidth),
    )
    // The right bar spans the full height and overlaps the ends of the top and bottom bars at the
    // corners.
    drawRect(
        color = color,
        topLeft = Offset(right - strokeWidth, top),
        size = Size(strokeWidth, size.height),
    )
    drawRect(
        color = color,
        topLeft = Offset(left, bottom - strokeWidth),
        size = Size(size.width, strokeWidth),
    )
}

/**
 * Each tier is handicraft minus base, clamped at zero. For example, base green 50 and handicraft
 * green 80 give 30, while base white 20 and handicraft white 10 give 0, which the view then hides.
 */
private fun handicraftDelta(sharpness: Sharpness, handicraft: Sharpness): Sharpness =
    Sharpness(
        red = (handicraft.red - sharpness.red).coerceAtLeast(0),
        orange = (handicraft.orange - sharpness.orange).coerceAtLeast(0),
        yellow = (handicraft.yellow - sharpness.yellow).coerceAtLeast(0),
        green = (handicraft.green - sharpness.green).coerceAtLeast(0),
        blue = (handicraft.blue - sharpness.blue).coerceAtLeast(0),
        white = (handicraft.white - sharpness.white).coerceAtLeast(0),
        purple = (handicraft.purple - sharpness.purple).coerceAtLeast(0),
    )

package com.mivono.redgaugewilds.ui.components

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.dp
import com.mivono.redgaugewilds.model.Sharpness
import com.mivono.redgaugewilds.model.SharpnessTier

/**
 * A weapon's sharpness gauge under its [content] (the weapon stats): the base gauge at full height,
 * followed by the points handicraft adds ([extension]) at half height, on a track
 * [maxSharpnessTotal] points long (the gauge's own length when null). With
 * [showSharpnessValues] the points per tier are listed below.
 */
@Composable
fun SharpnessView(
    sharpness: Sharpness,
    maxSharpnessTotal: Int?,
    extension: Sharpness?,
    showSharpnessValues: Boolean,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit = {},
) {
    val extended = extension?.let { added ->
        Sharpness.fromValues(sharpness.values.zip(added.values) { base, plus -> base + plus })
    }
    val track = (maxSharpnessTotal ?: (extended ?: sharpness).total).coerceAtLeast(1)
    val trackColor = MaterialTheme.colorScheme.surfaceVariant
    Column(modifier, verticalArrangement = Arrangement.spacedBy(4.dp)) {
        content()
        Canvas(Modifier.fillMaxWidth().height(8.dp)) {
            val unit = size.width / track
            drawRect(trackColor, size = size)
            var x = 0f
            for (tier in SharpnessTier.entries) {
                val width = sharpness[tier] * unit
                drawRect(tier.color(), topLeft = Offset(x, 0f), size = Size(width, size.height))
                x += width
            }
            if (extension != null) {
                for (tier in SharpnessTier.entries) {
                    val width = extension[tier] * unit
                    drawRect(tier.color(), topLeft = Offset(x, size.height / 2), size = Size(width, size.height / 2))
                    x += width
                }
            }
        }
        if (showSharpnessValues) {
            SharpnessValueRow(sharpness = sharpness, handicraft = extended)
        }
    }
}

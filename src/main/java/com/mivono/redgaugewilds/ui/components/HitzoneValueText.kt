/*
 * Draws one hitzone number and emphasizes it when hitzoneDisplayValue flags it as weak against the
 * given threshold: weak values use onSurface and bold, others use onSurfaceVariant and normal
 * weight.
 */
package com.mivono.redgaugewilds.ui.components

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign

import com.mivono.redgaugewilds.model.hitzoneDisplayValue
import com.mivono.redgaugewilds.ui.theme.numeric

@Composable
fun HitzoneValueText(
    value: Int,
    weaknessThreshold: Int,
    modifier: Modifier = Modifier,
    style: TextStyle = MaterialTheme.typography.bodyMedium,
) {
    // The shown text is displayValue.value rather than the value parameter, so whatever
    // hitzoneDisplayValue returns is what appears.
    val displayValue = hitzoneDisplayValue(value, weaknessThreshold)
    val colorScheme = MaterialTheme.colorScheme
    // softWrap off with maxLines 1 keeps the number on one line inside narrow grid columns.
    Text(
        text = displayValue.value.toString(),
        modifier = modifier,
        color = if (displayValue.isWeak) colorScheme.onSurface else colorScheme.onSurfaceVariant,
        fontWeight = if (displayValue.isWeak) FontWeight.Bold else FontWeight.Normal,
        textAlign = TextAlign.Center,
        softWrap = false,
        maxLines = 1,
        style = style.numeric,
    )
}

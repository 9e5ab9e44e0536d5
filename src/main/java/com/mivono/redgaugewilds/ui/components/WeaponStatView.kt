/*
 * Draws one weapon stat as an icon followed by its value on one unwrapped line. When a label is
 * given, the pair becomes a single accessibility node read as "label: value".
 */
package com.mivono.redgaugewilds.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.mivono.redgaugewilds.ui.theme.numeric

@Composable
fun WeaponStatView(
    iconRes: Int,
    value: String,
    modifier: Modifier = Modifier,
    iconSize: Dp = 20.dp,
    label: String? = null,
) {
    // When label is null, the caller's modifier passes through unchanged, so screen readers meet
    // the icon and the text as separate nodes.
    val descriptionModifier = if (label != null) {
        // clearAndSetSemantics replaces the children's semantics, so label "Attack" with value
        // "220" is announced only as "Attack: 220".
        modifier.clearAndSetSemantics { contentDescription = "$label: $value" }
    } else {
        modifier
    }
    Row(
        modifier = descriptionModifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(0.dp),
    ) {
        AppAssetIcon(
            resId = iconRes,
            size = iconSize,
        )

        // softWrap false with maxLines 1 keeps the number on the icon's line instead of wrapping
        // beneath it.
        Text(
            text = value,
            style = MaterialTheme.typography.bodyMedium.numeric,
            color = MaterialTheme.colorScheme.onSurface,
            softWrap = false,
            maxLines = 1,
        )
    }
}

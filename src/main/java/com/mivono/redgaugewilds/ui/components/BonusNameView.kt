/*
 * Shows a skill or bonus name as a row with a small colored dot before the text, the dot color
 * coming from skillTypeColor for the given kind. The prominent flag only takes effect through the
 * default text style, choosing bodyLarge over labelLarge, so a caller who passes textStyle
 * overrides it.
 */
package com.mivono.redgaugewilds.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.mivono.redgaugewilds.model.SkillType

@Composable
fun BonusNameView(
    name: String,
    kind: SkillType,
    modifier: Modifier = Modifier,
    prominent: Boolean = false,
    textStyle: TextStyle = if (prominent) MaterialTheme.typography.bodyLarge else MaterialTheme.typography.labelLarge,
    textColor: Color = MaterialTheme.colorScheme.onSurface,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The dot is a fixed 10 dp circle, 6 dp from the text and centered with it vertically.
        Box(
            modifier = Modifier
                .size(10.dp)
                .background(skillTypeColor(kind), CircleShape),
        )
        // The text color defaults to onSurface, while the dot color depends only on kind.
        Text(
            text = name,
            color = textColor,
            style = textStyle,
        )
    }
}

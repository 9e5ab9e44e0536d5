/*
 * Lays out a table of moves: a header of column titles above rows that each show a move's name,
 * motion value and element multiplier. Header and rows use the same horizontal padding, 8dp
 * spacing, a weighted name column and ValueColumnWidth minimums, so their value columns line up. A
 * row is tappable only when given a click handler, and the selected row adds a check after its
 * values.
 */
package com.mivono.redgaugewilds.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.mivono.redgaugewilds.R
import com.mivono.redgaugewilds.model.MotionValue
import com.mivono.redgaugewilds.ui.theme.numeric

/** Width of the motion value and element multiplier columns, shared by header and rows. */
private val ValueColumnWidth = 72.dp

/** Column titles above a list of [MotionValueRow]s. */
@Composable
fun MotionValueHeader(modifier: Modifier = Modifier) {
    Row(
        modifier = modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        val style = MaterialTheme.typography.labelMedium
        val color = MaterialTheme.colorScheme.onSurfaceVariant
        // This empty weighted cell stands in for the name column, pushing the two titles right so
        // they sit above the rows' value columns.
        Text("", Modifier.weight(1f))
        // widthIn sets only a minimum width, so the columns line up only while every title and
        // value fits in 72dp; a longer one widens its own column.
        Text(stringResource(R.string.efa_motion_value), Modifier.widthIn(min = ValueColumnWidth), style = style, color = color, textAlign = TextAlign.End)
        Text(stringResource(R.string.efa_element_multiplier), Modifier.widthIn(min = ValueColumnWidth), style = style, color = color, textAlign = TextAlign.End)
    }
}

/**
 * One move: its name, motion value and element multiplier. With [onClick] the row is tappable, and
 * [selected] marks the chosen move with a check.
 */
@Composable
fun MotionValueRow(
    motionValue: MotionValue,
    modifier: Modifier = Modifier,
    selected: Boolean = false,
    onClick: (() -> Unit)? = null,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The weight gives the name all the width left after the value columns and, in a selected
        // row, the check.
        Text(motionValue.localizedName, Modifier.weight(1f), style = MaterialTheme.typography.bodyLarge)
        val style = MaterialTheme.typography.bodyLarge.numeric
        Text(motionValue.motionValue.toString(), Modifier.widthIn(min = ValueColumnWidth), style = style, textAlign = TextAlign.End)
        // Rounds to one decimal, so 1.5 shows as "×1.5" and 1.0 as "×1.0"; format uses the default
        // locale, so some locales show a comma instead of a point.
        Text("×%.1f".format(motionValue.elementMultiplier), Modifier.widthIn(min = ValueColumnWidth), style = style, textAlign = TextAlign.End)
        // Other rows leave no gap in its place, so in the selected row the icon and its spacing
        // take 28dp from the name column.
        if (selected) {
            Icon(Icons.Rounded.Check, contentDescription = null, Modifier.size(20.dp), tint = MaterialTheme.colorScheme.primary)
        }
    }
}

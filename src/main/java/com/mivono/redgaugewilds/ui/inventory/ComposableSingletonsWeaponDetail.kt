/*
 * Defines the fixed content of the craft materials row. A label takes all remaining width through
 * weight(1f), which pushes the disclosure indicator to the trailing end.
 */
package com.mivono.redgaugewilds.ui.inventory

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.mivono.pebble.DisclosureIndicator
import com.mivono.redgaugewilds.R

val craftMaterialsRowContent: @Composable RowScope.() -> Unit = {
	Text(stringResource(R.string.craft_materials), modifier = Modifier.weight(1f), style = MaterialTheme.typography.bodyLarge)
	DisclosureIndicator()
}

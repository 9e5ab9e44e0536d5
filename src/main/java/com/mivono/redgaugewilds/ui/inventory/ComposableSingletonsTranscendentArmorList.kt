/*
 * Provides a shared icon lambda for armor part choices, drawing each part at the segmented choice
 * row's default icon size.
 */
package com.mivono.redgaugewilds.ui.inventory

import androidx.compose.runtime.Composable
import com.mivono.pebble.SegmentedChoiceRowDefaults
import com.mivono.redgaugewilds.model.ArmorPart
import com.mivono.redgaugewilds.ui.components.ArmorPartIcon

public val armorPartChoiceIcon: @Composable (ArmorPart) -> Unit = { part: ArmorPart ->
	ArmorPartIcon(part = part, size = SegmentedChoiceRowDefaults.iconSize)
}

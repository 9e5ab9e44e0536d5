/*
 * Supplies shared icon lambdas for weapon type and weapon element choices, both drawn at 20 dp.
 */
package com.mivono.redgaugewilds.ui.inventory

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.mivono.redgaugewilds.model.WeaponElement
import com.mivono.redgaugewilds.model.WeaponType
import com.mivono.redgaugewilds.ui.components.ElementIcon
import com.mivono.redgaugewilds.ui.components.iconResOrNull
import com.mivono.redgaugewilds.ui.components.WeaponTypeIcon

public val weaponTypeChoiceIcon: @Composable (WeaponType) -> Unit = { type: WeaponType ->
	WeaponTypeIcon(type = type, size = 20.dp)
}

// Elements without an icon resource show nothing.
public val weaponElementChoiceIcon: @Composable (WeaponElement?) -> Unit = { element: WeaponElement? ->
	if (element != null && element.iconResOrNull() != null) {
		// The null check runs first, so ElementIcon is reached only with a non-null element that
		// also has an icon resource.
		ElementIcon(element = element, size = 20.dp)
	}
}

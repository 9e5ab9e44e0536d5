/*
 * Draws the Artian weapon marker as a thin wrapper that passes its modifier, size and description
 * straight to WeaponTypeIcon.
 */
package com.mivono.redgaugewilds.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.mivono.redgaugewilds.model.WeaponType

@Composable
fun ArtianWeaponIcon(
    modifier: Modifier = Modifier,
    size: Dp = 24.dp,
    contentDescription: String? = null,
) {
    // The type is always GreatSword with isArtian set, whatever the caller passes.
    WeaponTypeIcon(
        type = WeaponType.GreatSword,
        isArtian = true,
        modifier = modifier,
        size = size,
        contentDescription = contentDescription,
    )
}

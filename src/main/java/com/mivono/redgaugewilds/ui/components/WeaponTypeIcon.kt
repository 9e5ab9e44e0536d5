/*
 * Draws a weapon-type icon in a square box and, when isArtian is true, overlays a small triangle
 * marker on top of it. The icon image comes from type.iconRes(), and the marker's size and offset
 * scale with the icon size.
 */
package com.mivono.redgaugewilds.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.mivono.redgaugewilds.model.WeaponType
import com.mivono.redgaugewilds.ui.theme.transcendentColor

@Composable
fun WeaponTypeIcon(
    type: WeaponType,
    modifier: Modifier = Modifier,
    size: Dp = 28.dp,
    isArtian: Boolean = false,
    contentDescription: String? = null
) {
    // The box is fixed to the icon size, so the marker's alignment is measured against the icon's
    // bounds. Offset moves the marker without enlarging the box.
    Box(
        modifier = modifier.size(size),
        contentAlignment = Alignment.TopStart
    ) {
        // Box draws its children in order, so the icon is drawn first and the marker paints over
        // it.
        AppAssetIcon(
            resId = type.iconRes(),
            size = size,
            contentDescription = contentDescription
        )
        // With the default 28.dp size, the marker is 7.28dp wide and shifted 2.24dp right and
        // 2.24dp down.
        if (isArtian) {
            // Artian marker pinned to the bottom-end corner, nudged slightly outside the icon
            TranscendentTriangle(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .offset(x = size * 0.08f, y = size * 0.08f),
                size = size * 0.26f,
                color = transcendentColor()
            )
        }
    }
}

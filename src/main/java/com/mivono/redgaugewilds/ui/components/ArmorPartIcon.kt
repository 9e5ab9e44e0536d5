/*
 * Draws an armor part's icon in a square of the given size and, when it is marked transcendent,
 * overlays a small triangle in the transcendent color at the bottom-right corner.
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

import com.mivono.redgaugewilds.model.ArmorPart
import com.mivono.redgaugewilds.ui.theme.transcendentColor

@Composable
fun ArmorPartIcon(
    part: ArmorPart,
    modifier: Modifier = Modifier,
    size: Dp = 28.dp,
    isTranscendent: Boolean = false,
    contentDescription: String? = null,
) {
    // TopStart positions the base icon, and the overlay overrides this with its own BottomEnd
    // alignment.
    Box(modifier = modifier.size(size), contentAlignment = Alignment.TopStart) {
        AppAssetIcon(part.iconRes(), size = size, contentDescription = contentDescription)
        if (isTranscendent) {
            // The triangle is 26% of the icon size and is shifted right and down by 8%. At the
            // default 28.dp it is about 7.3.dp and overhangs the edges by 2.24.dp.
            val offset = size * 0.08f
            TranscendentTriangle(
                modifier = Modifier.align(Alignment.BottomEnd).offset(offset, offset),
                size = size * 0.26f,
                color = transcendentColor(),
            )
        }
    }
}

/*
 * Draws a slot icon for the given level and, when that level is above the base level, lays a small
 * triangle marker over the bottom-end corner.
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

@Composable
fun AugmentedSlotView(
    level: Int,
    baseLevel: Int,
    modifier: Modifier = Modifier,
    size: Dp = 24.dp,
) {
    Box(modifier = modifier.size(size)) {
        SlotIconOrPlaceholder(level, size)
        // Equal or lower levels draw no marker; level 3 over base 2 shows it.
        if (level > baseLevel) {
            // At the default 24 dp the triangle is about 6.2 dp and shifted about 1.9 dp outward,
            // so it hangs past the corner.
            TranscendentTriangle(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .offset(x = size * 0.08f, y = size * 0.08f),
                size = size * 0.26f,
            )
        }
    }
}

package com.mivono.redgaugewilds.ui.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.mivono.redgaugewilds.R
import com.mivono.redgaugewilds.ui.theme.transcendentColor

/**
 * One of the app's own drawables at [size], drawn in its own colors (no tint). A null
 * [contentDescription] marks it as decorative.
 */
@Composable
fun AppAssetIcon(
    @DrawableRes resId: Int,
    modifier: Modifier = Modifier,
    size: Dp = 24.dp,
    contentDescription: String? = null,
) {
    Image(
        painter = painterResource(resId),
        contentDescription = contentDescription,
        modifier = modifier.size(size),
    )
}

/** The slot icon of a decoration of [slotLevel] (1 to 4; other levels use the nearest). */
@DrawableRes
fun decorationIconRes(slotLevel: Int): Int = when (slotLevel.coerceIn(1, 4)) {
    1 -> R.drawable.ic_decoration1
    2 -> R.drawable.ic_decoration2
    3 -> R.drawable.ic_decoration3
    else -> R.drawable.ic_decoration4
}

/** The icon of an empty decoration slot of [slotLevel] (1 to 4; other levels use the nearest). */
@DrawableRes
fun emptySlotIconRes(slotLevel: Int): Int = when (slotLevel.coerceIn(1, 4)) {
    1 -> R.drawable.ic_empty_slot1
    2 -> R.drawable.ic_empty_slot2
    3 -> R.drawable.ic_empty_slot3
    else -> R.drawable.ic_empty_slot4
}

/** An empty decoration slot of [slotLevel]. */
@Composable
fun EmptySlotIcon(
    slotLevel: Int,
    modifier: Modifier = Modifier,
    size: Dp = 20.dp,
    contentDescription: String? = null,
) {
    AppAssetIcon(emptySlotIconRes(slotLevel), modifier, size, contentDescription)
}

/**
 * The icon of a slot of [level]; a level of 0 or less (no slot) keeps the same space empty, so
 * slot rows stay aligned.
 */
@Composable
fun SlotIconOrPlaceholder(level: Int, size: Dp = 20.dp, modifier: Modifier = Modifier) {
    if (level > 0) EmptySlotIcon(level, modifier, size) else Spacer(modifier.size(size))
}

/** A small right-angled triangle in the bottom-end corner style, marking an upgraded item. */
@Composable
fun TranscendentTriangle(
    modifier: Modifier = Modifier,
    size: Dp = 8.dp,
    color: Color = transcendentColor(),
) {
    Canvas(modifier.size(size)) {
        val path = Path().apply {
            moveTo(this@Canvas.size.width, 0f)
            lineTo(this@Canvas.size.width, this@Canvas.size.height)
            lineTo(0f, this@Canvas.size.height)
            close()
        }
        drawPath(path, color)
    }
}

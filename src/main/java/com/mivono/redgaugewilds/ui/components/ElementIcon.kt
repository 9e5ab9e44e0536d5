package com.mivono.redgaugewilds.ui.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.mivono.redgaugewilds.model.WeaponElement

/**
 * Element emblem icon. Resolves to the drawable for [element]; renders an
 * invisible spacer of the same size when the element has no icon, so layouts
 * stay aligned.
 */
@Composable
fun ElementIcon(
    element: WeaponElement,
    modifier: Modifier = Modifier,
    size: Dp = 20.dp,
    contentDescription: String? = null,
) {
    val res = element.iconResOrNull()
    if (res != null) {
        AppAssetIcon(res, modifier, size, contentDescription)
    } else {
        // Same-size placeholder keeps rows aligned across elements; the caller's modifier is still
        // applied, so padding and other layout settings match the icon case.
        Spacer(modifier.size(size))
    }
}

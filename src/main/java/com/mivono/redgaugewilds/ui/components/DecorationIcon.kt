/*
 * Draws a decoration slot icon picked by slot level, with a half-size weapon or helm badge layered
 * over its top-right corner.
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

import com.mivono.redgaugewilds.R
import com.mivono.redgaugewilds.model.DecorationType

@Composable
fun DecorationIcon(
    slotLevel: Int,
    type: DecorationType,
    modifier: Modifier = Modifier,
    size: Dp = 24.dp,
    contentDescription: String? = null
) {
    // The Box is fixed to size, and later children paint above earlier ones, so the badge always
    // overlays the slot icon.
    Box(
        modifier = modifier.size(size),
        contentAlignment = Alignment.TopStart
    ) {
        // 背景槽位图标
        AppAssetIcon(
            resId = decorationIconRes(slotLevel),
            size = size,
            contentDescription = contentDescription
        )
        // 角落装备类型图标（剑或盔）
        AppAssetIcon(
            resId = if (type == DecorationType.Weapon) {
                R.drawable.ic_great_sword
            } else {
                // Every type other than Weapon gets the helm badge.
                R.drawable.ic_helm
            },
            modifier = Modifier
                .align(Alignment.TopEnd)
                .offset(
                    x = size * 0.15f,
                    y = -size * 0.15f
                ),
            size = size * 0.5f
        )
    }
}

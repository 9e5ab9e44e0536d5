/*
 * Private composable that draws the decoration asset icon from ic_decoration1 at 36 dp, matching
 * the charm and armor set icon sizes.
 */
package com.mivono.redgaugewilds.ui.inventory

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

import com.mivono.redgaugewilds.R
import com.mivono.redgaugewilds.ui.components.AppAssetIcon

@Composable
private fun decorationIcon() {
    AppAssetIcon(
        resId = R.drawable.ic_decoration1,
        size = 36.dp,
    )
}

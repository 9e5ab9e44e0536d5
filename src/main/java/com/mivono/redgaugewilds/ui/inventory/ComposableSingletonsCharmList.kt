/*
 * Private composable that draws the charm asset icon at 36 dp, the same size the armor set and
 * decoration icons use.
 */
package com.mivono.redgaugewilds.ui.inventory

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

import com.mivono.redgaugewilds.R
import com.mivono.redgaugewilds.ui.components.AppAssetIcon

@Composable
private fun charmIcon() {
    AppAssetIcon(
        resId = R.drawable.ic_charm,
        size = 36.dp,
    )
}

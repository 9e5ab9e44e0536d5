/*
 * Private composables for the Artian weapon list: an add icon labelled with the create string, and
 * a 36 dp Artian weapon icon.
 */
package com.mivono.redgaugewilds.ui.inventory

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.mivono.redgaugewilds.R
import com.mivono.redgaugewilds.ui.components.ArtianWeaponIcon

@Composable
private fun createIcon() {
    Icon(
        Icons.Filled.Add,
        contentDescription = stringResource(R.string.action_create),
    )
}

@Composable
private fun artianWeaponIconPlaceholder() {
    // Only the size is passed, so every other parameter keeps its default.
    ArtianWeaponIcon(size = 36.dp)
}

/*
 * Private composables for the armor set screen: a 36 dp armor set icon, a lock-all title, and
 * lock-all and cancel labels, with every text read from string resources.
 */
package com.mivono.redgaugewilds.ui.inventory

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.mivono.redgaugewilds.R
import com.mivono.redgaugewilds.ui.components.AppAssetIcon

@Composable
private fun armorSetIcon() {
    AppAssetIcon(
        resId = R.drawable.ic_armor_set,
        size = 36.dp,
    )
}

@Composable
private fun armorSetsLockAllTitle() {
    Text(text = stringResource(R.string.inventory_lock_all_armor_sets_title))
}

/**
 * The RowScope receiver means callers can use this label only inside Row-like content slots.
 */
@Composable
private fun RowScope.lockAllActionText() {
    Text(text = stringResource(R.string.action_lock_all))
}

@Composable
private fun RowScope.cancelActionText() {
    Text(text = stringResource(R.string.action_cancel))
}

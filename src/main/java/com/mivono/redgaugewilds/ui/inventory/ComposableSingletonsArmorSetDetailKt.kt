/*
 * Holds two reusable composable lambdas on a singleton object: an armor set icon drawn at 36 dp
 * and a small, muted header whose text comes from the pieces string resource.
 */
package com.mivono.redgaugewilds.ui.inventory

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.mivono.redgaugewilds.R
import com.mivono.redgaugewilds.ui.components.AppAssetIcon

internal object `ComposableSingletons$ArmorSetDetailKt` {
    internal val armorSetIcon: @Composable () -> Unit = {
        AppAssetIcon(R.drawable.ic_armor_set, size = 36.dp)
    }

    /**
     * Style and color are read from the current MaterialTheme when this composes, so they follow
     * the active theme.
     */
    internal val piecesSectionHeader: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.skill_detail_pieces),
            style = MaterialTheme.typography.titleSmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
    }
}

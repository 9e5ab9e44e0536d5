/*
 * Holds fixed composable lambdas that show localized strings for the share import screen: button
 * labels, a saved-build dialog title and message, and a padded missing-equipment notice. Keeping
 * them in one object means each lambda is created once and reused across recompositions.
 */
package com.mivono.redgaugewilds.ui.share

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.mivono.redgaugewilds.R

internal object ComposableSingletonsImportShare {
    /**
     * Labels with a RowScope receiver fit the content slot of Material 3 buttons, while the ones
     * without it fit plain composable slots such as dialog text.
     */
    val saveButtonText: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.action_save)) }
    val buildSavedTitle: @Composable () -> Unit = { Text(stringResource(R.string.share_build_saved_title)) }
    val buildSavedMessage: @Composable () -> Unit = { Text(stringResource(R.string.share_build_saved_message)) }
    val adjustInSearchButtonText: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.search_adjust_in_search)) }
    val doneButtonText: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.action_done)) }
    val missingEquipmentNotice: @Composable () -> Unit = {
        val it: String = stringResource(R.string.share_missing_equipment)
        Text(
            it,
            Modifier.padding(horizontal = 16.0.dp, vertical = 12.0.dp),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}

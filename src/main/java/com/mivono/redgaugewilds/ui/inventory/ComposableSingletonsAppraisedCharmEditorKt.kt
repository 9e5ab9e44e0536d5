/*
 * Holds four reusable composable lambdas as vals on a singleton object: a save label, an icon for
 * adding a skill, a muted not-set placeholder and a muted tap-to-remove hint. Every read returns
 * the same lambda instance, and all text is looked up from string resources when each lambda
 * composes.
 */
package com.mivono.redgaugewilds.ui.inventory

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.mivono.pebble.LocalItemContentPadding
import com.mivono.redgaugewilds.R

internal object `ComposableSingletons$AppraisedCharmEditorKt` {
    /**
     * The RowScope receiver lets this be passed where a row-scoped content lambda is expected; the
     * body uses nothing from that scope.
     */
    internal val saveButtonLabel: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.action_save))
    }

    /**
     * Joins two resources with ": ", so screen readers hear the add action followed by the skills
     * section name.
     */
    internal val addSkillIcon: @Composable () -> Unit = {
        Icon(
            Icons.Filled.Add,
            contentDescription = stringResource(R.string.action_add) + ": " +
                stringResource(R.string.appraised_charm_skills),
        )
    }

    /**
     * Padding is read from the nearest LocalItemContentPadding provider when this composes.
     */
    internal val notSetPlaceholder: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.common_not_set),
            style = MaterialTheme.typography.bodyLarge,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            modifier = Modifier.padding(LocalItemContentPadding.current),
        )
    }

    /**
     * Only start, top and end padding are set.
     */
    internal val tapToRemoveFooter: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.appraised_charm_tap_to_remove),
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            modifier = Modifier.padding(start = 32.dp, top = 4.dp, end = 32.dp),
        )
    }
}

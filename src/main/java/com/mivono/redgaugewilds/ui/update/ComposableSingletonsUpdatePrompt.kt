/*
 * Holds fixed composable lambdas for the update prompt: a title, two row-scoped button labels and
 * a close icon, each reading its text from string resources. As vals of an object, each lambda is
 * created once and reused rather than rebuilt wherever it is passed.
 */
package com.mivono.redgaugewilds.ui.update

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.mivono.redgaugewilds.R

internal object ComposableSingletonsUpdatePrompt {
    val updateAvailableTitle: @Composable () -> Unit = {
        Text(stringResource(R.string.settings_update_available_title))
    }

    /**
     * The RowScope receiver lets this lambda fill a Row-scoped content slot directly.
     */
    val downloadUpdateLabel: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.settings_download_update))
    }

    val updateLaterLabel: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.settings_update_later))
    }

    /**
     * The close icon's content description comes from action_close, so accessibility services can
     * announce it.
     */
    val closeIcon: @Composable () -> Unit = {
        Icon(Icons.Outlined.Close, stringResource(R.string.action_close))
    }
}

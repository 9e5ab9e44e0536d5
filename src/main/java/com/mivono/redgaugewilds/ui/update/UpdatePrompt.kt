/*
 * Two dialogs for the update check's outcome: one offers a newer release with its notes, the other
 * reports a failed check with a retry. Neither holds state; what shows and every action come from
 * the caller's parameters and callbacks.
 */
package com.mivono.redgaugewilds.ui.update

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.mivono.redgaugewilds.R
import com.mivono.redgaugewilds.data.update.AppRelease

/**
 * Offers a newer [release]: its version and notes, Download (the caller opens its URL) and Later.
 */
@Composable
fun UpdatePrompt(
    release: AppRelease,
    onDismiss: () -> Unit,
    onOpenDownload: () -> Unit,
) {
    // Tapping outside or pressing back calls onDismiss, the same as the Later button.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = ComposableSingletonsUpdatePrompt.updateAvailableTitle,
        text = {
            Column(
                modifier = Modifier.verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                Text(stringResource(R.string.settings_update_available_message, release.versionName))
                // Each note becomes its own bullet line; with an empty list only the version
                // message shows, and the column scrolls so long notes stay inside the dialog.
                release.notes.forEach { note ->
                    Text("• $note", style = MaterialTheme.typography.bodyMedium)
                }
            }
        },
        confirmButton = {
            TextButton(onClick = onOpenDownload, content = ComposableSingletonsUpdatePrompt.downloadUpdateLabel)
        },
        dismissButton = {
            TextButton(onClick = onDismiss, content = ComposableSingletonsUpdatePrompt.updateLaterLabel)
        },
    )
}

/**
 * Tells that the update check failed, with its [detail]. Retry runs the check again; while it
 * runs ([isChecking]) the button shows progress instead.
 */
@Composable
fun UpdateCheckFailedPrompt(
    detail: String,
    isChecking: Boolean,
    onDismiss: () -> Unit,
    onRetry: () -> Unit,
) {
    // Shown with the failure detail as plain text; tapping outside, pressing back and the close
    // icon all call onDismiss.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(R.string.settings_update_check_failed)) },
        text = { Text(detail) },
        confirmButton = {
            TextButton(onClick = onRetry, enabled = !isChecking) {
                // The button is disabled while a check runs, so repeated taps cannot start another
                // check; the spinner replaces the label until isChecking turns false.
                if (isChecking) {
                    // Sized to 18dp with a thin stroke to fit inside the text button.
                    CircularProgressIndicator(modifier = Modifier.size(18.dp), strokeWidth = 2.dp)
                } else {
                    Text(stringResource(R.string.action_retry))
                }
            }
        },
        dismissButton = {
            IconButton(onClick = onDismiss, content = ComposableSingletonsUpdatePrompt.closeIcon)
        },
    )
}

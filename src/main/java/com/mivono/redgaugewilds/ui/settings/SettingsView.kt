/*
 * Renders the settings screen, which shows the installed version, lets the user check for and
 * download an update, and lists the latest release notes. SettingsView connects a
 * SettingsViewModel to the UI. It collects uiState with lifecycle awareness and passes it, with
 * the view model's callbacks, into SettingsContent. It also consumes one-off events, turning
 * OpenDownload into an ACTION_VIEW intent. SettingsContent builds a scaffold whose back action
 * pops the navigator's back stack, then a scrolling column of sections. VersionContent and
 * ReleaseNotes both pad themselves with LocalItemContentPadding, so their content lines up.
 */
package com.mivono.redgaugewilds.ui.settings

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.ArrowForward
import androidx.compose.material.icons.filled.Circle
import androidx.compose.material.icons.outlined.Download
import androidx.compose.material.icons.outlined.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.mivono.pebble.ActionButton
import com.mivono.pebble.ActionButtonState
import com.mivono.pebble.ActionButtonStyle
import com.mivono.pebble.LocalItemContentPadding
import com.mivono.pebble.MaterialBarsScaffold
import com.mivono.pebble.PebbleTopBar
import com.mivono.pebble.Section
import com.mivono.redgaugewilds.R
import com.mivono.redgaugewilds.ui.navigation.LocalNavigator

@Composable
fun SettingsView(
    viewModel: SettingsViewModel = hiltViewModel(),
) {
    val context = LocalContext.current
    // Collection pauses while the lifecycle is below STARTED, so state changes made in the
    // background are picked up only when the screen is visible again.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val snackbarState = remember { SnackbarHostState() }
    // Resolved here because stringResource is composable and cannot be called inside the
    // LaunchedEffect coroutine below.
    val downloadErrorMessage = stringResource(R.string.settings_update_open_failed)

    // Keyed on viewModel, so the event collection restarts only if a different view model instance
    // is passed in. Otherwise it runs for as long as this composable stays in composition.
    LaunchedEffect(viewModel) {
        viewModel.events.collect { event ->
            when (event) {
                is SettingsEvent.OpenDownload -> {
                    // If no installed app can handle the URL, startActivity throws
                    // ActivityNotFoundException. The catch turns that into a snackbar instead of a
                    // crash.
                    try {
                        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(event.url)))
                    } catch (e: ActivityNotFoundException) {
                        // showSnackbar suspends until the snackbar is dismissed, and collect
                        // handles events one at a time, so any event emitted meanwhile waits until
                        // then.
                        snackbarState.showSnackbar(downloadErrorMessage)
                    }
                }
            }
        }
    }

    // The same snackbarState goes to the scaffold's SnackbarHost, so snackbars posted by the event
    // handler above appear on this screen.
    SettingsContent(
        state = uiState,
        onCheckForUpdates = viewModel::checkForUpdates,
        onDownloadUpdate = viewModel::downloadUpdate,
        snackbarState = snackbarState,
    )
}

/**
 * Takes all state and callbacks as parameters. When no snackbar state is given, it remembers its
 * own, which nothing in this file posts to.
 */
@Composable
fun SettingsContent(
    state: SettingsUiState,
    onCheckForUpdates: () -> Unit,
    onDownloadUpdate: () -> Unit,
    snackbarState: SnackbarHostState = remember { SnackbarHostState() },
) {
    val controller = LocalNavigator.current

    // The content column applies the scaffold's start, top and end padding but not its bottom
    // padding. Because the padding comes after verticalScroll, the top inset scrolls away with the
    // content.
    MaterialBarsScaffold(
        topBar = { hazeModifier ->
            PebbleTopBar(
                title = stringResource(R.string.common_settings),
                modifier = hazeModifier,
                onBack = { controller.popBackStack() },
                backContentDescription = stringResource(R.string.action_back),
            )
        },
        snackbarHost = { SnackbarHost(snackbarState) },
    ) { contentPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(
                    start = contentPadding.calculateStartPadding(LocalLayoutDirection.current),
                    top = contentPadding.calculateTopPadding(),
                    end = contentPadding.calculateEndPadding(LocalLayoutDirection.current),
                ),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            Section(title = stringResource(R.string.settings_version)) {
                item { VersionContent(state, onCheckForUpdates, onDownloadUpdate) }
            }
            // An empty notes list hides the whole section, heading included, rather than showing
            // an empty one.
            if (state.latestNotes.isNotEmpty()) {
                Section(title = stringResource(R.string.settings_latest_changes)) {
                    item { ReleaseNotes(state.latestNotes) }
                }
            }
            // With the 16dp arrangement gap, this leaves 32dp below the last section, which stands
            // in for the bottom padding the column leaves out.
            Spacer(Modifier.size(16.dp))
        }
    }
}

@Composable
private fun VersionContent(
    state: SettingsUiState,
    onCheckForUpdates: () -> Unit,
    onDownloadUpdate: () -> Unit,
) {
    // Uses the same padding source as ReleaseNotes, so both items share one inset.
    val values = LocalItemContentPadding.current

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(values),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(R.string.settings_current_version),
                style = MaterialTheme.typography.bodyLarge,
            )
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(6.dp),
            ) {
                Text(
                    text = state.currentVersionName,
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.bodyLarge,
                )
                // The arrow and target version appear only when an update is available, giving for
                // example "1.2 → 1.3".
                if (state.updateAvailable) {
                    Icon(
                        imageVector = Icons.AutoMirrored.Outlined.ArrowForward,
                        contentDescription = null,
                        modifier = Modifier.size(18.dp),
                        tint = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                    Text(
                        text = state.latestRelease!!.versionName,
                        color = MaterialTheme.colorScheme.onSurface,
                        style = MaterialTheme.typography.bodyLarge,
                    )
                }
            }
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.End),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            ActionButton(
                onClick = onCheckForUpdates,
                text = stringResource(R.string.settings_check_for_updates),
                style = ActionButtonStyle.Outlined,
                state = when {
                    // Order matters: while a check is running, InProgress wins even if
                    // isCheckSuccessful is still true from an earlier check. Succeeded shows only
                    // once isChecking is false.
                    state.isChecking -> ActionButtonState.InProgress
                    state.isCheckSuccessful -> ActionButtonState.Succeeded
                    else -> ActionButtonState.Idle
                },
            ) {
                Icon(imageVector = Icons.Outlined.Refresh, contentDescription = null)
            }
            if (state.updateAvailable) {
                // This button has no text, only an icon, so its contentDescription is the label
                // that accessibility services read.
                ActionButton(
                    onClick = onDownloadUpdate,
                    contentDescription = stringResource(R.string.settings_download_update),
                    style = ActionButtonStyle.Tonal,
                ) {
                    Icon(imageVector = Icons.Outlined.Download, contentDescription = null)
                }
            }
        }
        // Shown right-aligned under the buttons only while state.error is non-null, and cleared as
        // soon as the state drops the error.
        state.error?.let { error ->
            Text(
                text = error.message,
                modifier = Modifier.align(Alignment.End),
                color = MaterialTheme.colorScheme.error,
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}

@Composable
private fun ReleaseNotes(notes: List<String>) {
    val values = LocalItemContentPadding.current

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(values),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Notes are rendered in list order, one row each, with no de-duplication.
        notes.forEach { item ->
            Row(
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.spacedBy(10.dp),
            ) {
                // Top-aligned and pushed down 8dp so the 6dp dot sits beside the first line of
                // text. A note that wraps keeps its bullet at the top instead of centred.
                Icon(
                    imageVector = Icons.Filled.Circle,
                    contentDescription = null,
                    modifier = Modifier
                        .padding(top = 8.dp)
                        .size(6.dp),
                    tint = MaterialTheme.colorScheme.onSurfaceVariant,
                )
                // weight(1f) gives the text all the width left after the bullet and the 10dp gap,
                // so long notes wrap rather than running off the row.
                Text(
                    text = item,
                    modifier = Modifier.weight(1f),
                    style = MaterialTheme.typography.bodyLarge,
                )
            }
        }
    }
}

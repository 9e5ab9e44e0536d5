package com.mivono.redgaugewilds.ui.inventory

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.mivono.pebble.MaterialBarsScaffold
import com.mivono.redgaugewilds.R
import com.mivono.redgaugewilds.ui.navigation.LocalNavigator
import com.mivono.redgaugewilds.ui.navigation.Route
import com.mivono.redgaugewilds.ui.navigation.navigateTo

/**
 * Inventory screen: a top bar with search and menu over searchResults, plus two confirmation
 * dialogs that guard onUnlockAll and onLockAll.
 */
@Composable
internal fun InventoryContent(
    counts: InventoryCounts,
    searchSession: Int,
    searchQuery: String,
    onSearchQueryChange: (String) -> Unit,
    onImportClick: () -> Unit,
    onExportClick: () -> Unit,
    onUnlockAll: () -> Unit,
    onLockAll: () -> Unit,
    searchResults: @Composable (PaddingValues) -> Unit,
    snackbarState: SnackbarHostState = remember { SnackbarHostState() },
    initialMenuOpen: Boolean = false,
    initialUnlockConfirm: Boolean = false,
    initialLockConfirm: Boolean = false,
) {
    val navController = LocalNavigator.current
    // remember has no keys, so the initial* flags are read only on first composition; later
    // changes to them are ignored.
    val menuOpen = remember { mutableStateOf(initialMenuOpen) }
    val unlockDialogOpen = remember { mutableStateOf(initialUnlockConfirm) }
    val lockDialogOpen = remember { mutableStateOf(initialLockConfirm) }

    // searchResults gets the scaffold's padding so its content is laid out clear of the bars.
    MaterialBarsScaffold(
        topBar = { hazeModifier ->
            InventoryTopBar(
                searchSession = searchSession,
                query = searchQuery,
                onQueryChange = onSearchQueryChange,
                menuOpen = unzipMenuOpen(menuOpen),
                onMenuOpenChange = { value -> zipMenuOpen(menuOpen, value) },
                onImportClick = onImportClick,
                onExportClick = onExportClick,
                onSettingsClick = { navController.navigateTo(Route.Settings) },
                lockDialogOpen = unzipLockDialogOpen(lockDialogOpen),
                onLockDialogOpenChange = { value -> zipLockDialogOpen(lockDialogOpen, value) },
                modifier = hazeModifier,
            )
        },
        snackbarHost = {
            SnackbarHost(hostState = snackbarState)
        },
    ) { paddingValues ->
        searchResults(paddingValues)
    }

    // Each dialog is composed only while its flag is true; clearing the flag removes it on the
    // next recomposition.
    if (unzipUnlockDialogOpen(unlockDialogOpen)) {
        // Confirm clears the flag before calling onUnlockAll, so the dialog is already closed when
        // the action runs. Dismissal and Cancel never call it.
        AlertDialog(
            onDismissRequest = { zipUnlockDialogOpen(unlockDialogOpen, false) },
            confirmButton = {
                Button(
                    onClick = {
                        zipUnlockDialogOpen(unlockDialogOpen, false)
                        onUnlockAll()
                    },
                ) {
                    Text(stringResource(R.string.unlock_confirm))
                }
            },
            dismissButton = {
                OutlinedButton(onClick = { zipUnlockDialogOpen(unlockDialogOpen, false) }) {
                    Text(stringResource(R.string.cancel_button))
                }
            },
            title = {
                Text(stringResource(R.string.unlock_dialog_title))
            },
            text = {
                Text(stringResource(R.string.unlock_dialog_body))
            },
        )
    }

    // This flag is also handed to InventoryTopBar, which can open the dialog through
    // onLockDialogOpenChange.
    if (unzipLockDialogOpen(lockDialogOpen)) {
        // As with unlock, confirming closes the dialog before onLockAll runs, and dismissal or
        // Cancel only closes it.
        AlertDialog(
            onDismissRequest = { zipLockDialogOpen(lockDialogOpen, false) },
            confirmButton = {
                Button(
                    onClick = {
                        zipLockDialogOpen(lockDialogOpen, false)
                        onLockAll()
                    },
                ) {
                    Text(stringResource(R.string.lock_confirm))
                }
            },
            dismissButton = {
                OutlinedButton(onClick = { zipLockDialogOpen(lockDialogOpen, false) }) {
                    Text(stringResource(R.string.cancel_button))
                }
            },
            title = {
                Text(stringResource(R.string.lock_all_dialog_title))
            },
            text = {
                Text(stringResource(R.string.lock_all_dialog_body))
            },
        )
    }
}

// Read and write the remembered menu and confirmation-dialog flags.
private fun unzipMenuOpen(state: MutableState<Boolean>): Boolean = state.value

private fun zipMenuOpen(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun unzipUnlockDialogOpen(state: MutableState<Boolean>): Boolean = state.value

private fun zipUnlockDialogOpen(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun unzipLockDialogOpen(state: MutableState<Boolean>): Boolean = state.value

private fun zipLockDialogOpen(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

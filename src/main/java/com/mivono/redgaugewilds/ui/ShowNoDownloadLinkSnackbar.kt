/*
 * Shows the stored message in the snackbar host when invoked as a suspending function, returning
 * only after that snackbar is dismissed or its action is taken.
 */
package com.mivono.redgaugewilds.ui

import androidx.compose.material3.SnackbarHostState
import kotlinx.coroutines.CoroutineScope

@Suppress("FunctionName")
private class ShowNoDownloadLinkSnackbar(
    private val snackbarState: SnackbarHostState,
    private val downloadErrorMessage: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        snackbarState.showSnackbar(downloadErrorMessage)
    }
}

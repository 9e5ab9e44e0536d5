package com.mivono.redgaugewilds.ui.inventory

import androidx.compose.material3.SnackbarHostState
import androidx.navigation.NavHostController
import kotlinx.coroutines.flow.FlowCollector

/**
 * Consumes one-shot editor events: navigates back after a successful save
 * and shows errors in a snackbar.
 */
internal class AppraisedCharmEditorCollector(
    private val navigator: NavHostController,
    private val snackbarState: SnackbarHostState,
) : FlowCollector<AppraisedCharmEditorEvent> {
    /**
     * showSnackbar suspends until the snackbar is dismissed or times out, so later events wait
     * until then.
     */
    override suspend fun emit(event: AppraisedCharmEditorEvent) {
        when (event) {
            is AppraisedCharmEditorEvent.SaveSucceeded -> navigator.popBackStack()
            is AppraisedCharmEditorEvent.ShowError -> snackbarState.showSnackbar(event.error.message)
            else -> Unit
        }
    }
}

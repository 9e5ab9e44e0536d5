/*
 * Turns each import share event into UI effects: it sets the save dialog and adjust offer flags
 * the screen reads, pops the navigation back stack, or shows a snackbar. Because emit suspends
 * inside showSnackbar, the next event waits until the current snackbar is gone.
 */
package com.mivono.redgaugewilds.ui.share

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController

import kotlinx.coroutines.flow.FlowCollector

private class ImportShareCollector(
    private val navigator: NavHostController,
    private val snackbarState: SnackbarHostState,
    private val nameTakenText: String,
    private val showSaveDialogState: MutableState<Boolean>,
    private val showAdjustOfferState: MutableState<Boolean>,
) : FlowCollector<ImportShareEvent> {
    override suspend fun emit(value: ImportShareEvent) {
        when (value) {
            ImportShareEvent.Saved -> {
                showSaveDialogState.value = false
                navigator.popBackStack()
            }

            // Swaps the save dialog for the adjust offer without navigating, so the user stays on
            // this screen.
            ImportShareEvent.BuildSaved -> {
                showSaveDialogState.value = false
                showAdjustOfferState.value = true
            }

            ImportShareEvent.Dismissed -> navigator.popBackStack()
            is ImportShareEvent.NameTaken -> snackbarState.showSnackbar(message = nameTakenText)
            is ImportShareEvent.ShowError -> snackbarState.showSnackbar(message = value.error.message)
        }
    }
}

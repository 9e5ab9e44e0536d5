/*
 * Reacts to Artian editor events as a flow collector: a successful save pops the navigation back
 * stack, and an error shows its message in a snackbar.
 */
package com.mivono.redgaugewilds.ui.artian

import androidx.compose.material3.SnackbarHostState
import androidx.navigation.NavHostController
import kotlinx.coroutines.flow.FlowCollector

class ArtianWeaponEditorEventCollector(
    private val navigator: NavHostController,
    private val snackbarState: SnackbarHostState,
) : FlowCollector<ArtianWeaponEditorEvent> {

    override suspend fun emit(event: ArtianWeaponEditorEvent) {
        when (event) {
            ArtianWeaponEditorEvent.SaveSucceeded -> {
                navigator.popBackStack()
            }
            is ArtianWeaponEditorEvent.ShowError -> {
                // showSnackbar suspends until the snackbar is dismissed, so later events wait.
                snackbarState.showSnackbar(event.error.message)
            }
        }
    }
}

/*
 * Turns picker view-model events into UI actions. A pick writes the build id as a string into the
 * previous back-stack entry's saved state, then closes the picker. An error shows its message as a
 * snackbar.
 */
package com.mivono.redgaugewilds.ui.search

import androidx.compose.material3.SnackbarHostState
import androidx.navigation.NavHostController
import kotlinx.coroutines.flow.FlowCollector

internal class SearchPickerEventCollector(
    private val navigator: NavHostController,
    private val snackbarState: SnackbarHostState,
) : FlowCollector<BuildSearchPickerEvent> {
    override suspend fun emit(event: BuildSearchPickerEvent) {
        when (event) {
            is BuildSearchPickerEvent.PickBuild -> {
                // Hand the picked build id back to the previous screen.
                navigator.previousBackStackEntry?.savedStateHandle?.set(
                    "picked_build_id",
                    event.id.toString(),
                )
                // The id is stored before popping. With no previous entry nothing is stored, but
                // the pop still runs.
                navigator.popBackStack()
            }
            is BuildSearchPickerEvent.ShowError -> snackbarState.showSnackbar(event.error.message)
        }
    }
}

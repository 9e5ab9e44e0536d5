/*
 * Shows each picker error event as a snackbar with the error's message. Emit suspends until the
 * snackbar closes, so later events wait their turn.
 */
package com.mivono.redgaugewilds.ui.picker

import androidx.compose.material3.SnackbarHostState
import kotlinx.coroutines.flow.FlowCollector

class WeaponPickerEventCollector(
    private val snackbarHostState: SnackbarHostState,
) : FlowCollector<WeaponPickerEvent> {

    override suspend fun emit(event: WeaponPickerEvent) {
        when (event) {
            is WeaponPickerEvent.ShowError -> {
                snackbarHostState.showSnackbar(event.error.message)
            }
        }
    }
}

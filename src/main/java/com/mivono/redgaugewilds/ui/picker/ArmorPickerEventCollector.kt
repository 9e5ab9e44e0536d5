/*
 * Shows each collected picker event as a snackbar, using the error's message text.
 */
package com.mivono.redgaugewilds.ui.picker

import androidx.compose.material3.SnackbarHostState
import kotlinx.coroutines.flow.FlowCollector

/** [FlowCollector] that surfaces [ArmorPickerEvent]s as snackbar messages. */
internal class ArmorPickerEventCollector(
    private val snackbarHostState: SnackbarHostState,
) : FlowCollector<ArmorPickerEvent> {
    /**
     * showSnackbar suspends until the snackbar is dismissed, so later events wait their turn.
     */
    override suspend fun emit(event: ArmorPickerEvent) {
        when (event) {
            is ArmorPickerEvent.ShowError -> snackbarHostState.showSnackbar(event.error.message)
        }
    }
}

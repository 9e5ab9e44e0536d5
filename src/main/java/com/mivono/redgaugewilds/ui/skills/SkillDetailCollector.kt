/*
 * Implements the flow collector that turns skill detail events into snackbar messages.
 */
package com.mivono.redgaugewilds.ui.skills

import androidx.compose.material3.SnackbarHostState

import kotlinx.coroutines.flow.FlowCollector

/** Named collector for SkillDetail events. */
internal class SkillDetailCollector(
    private val snackbarHostState: SnackbarHostState,
) : FlowCollector<SkillDetailEvent> {
    override suspend fun emit(value: SkillDetailEvent) {
        // The when is exhaustive over the sealed interface, so adding an event case forces a
        // branch here.
        when (value) {
            is SkillDetailEvent.ShowError -> {
                // showSnackbar suspends until the snackbar is dismissed, so later events wait in
                // turn.
                snackbarHostState.showSnackbar(value.error.message)
            }
        }
    }
}

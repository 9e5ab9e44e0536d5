/*
 * Collects picker events and shows each one as a snackbar carrying the error's message. Because
 * emit suspends inside showSnackbar, the next event is not handled until that snackbar is done.
 */
package com.mivono.redgaugewilds.ui.picker

import androidx.compose.material3.SnackbarHostState
import kotlinx.coroutines.flow.FlowCollector

internal class SkillLevelPickerEventCollector(
    private val snackbarHostState: SnackbarHostState,
) : FlowCollector<SkillLevelPickerEvent> {
    override suspend fun emit(value: SkillLevelPickerEvent) {
        snackbarHostState.showSnackbar(
            when (value) {
                is SkillLevelPickerEvent.ShowError -> value.error.message
            },
        )
    }
}

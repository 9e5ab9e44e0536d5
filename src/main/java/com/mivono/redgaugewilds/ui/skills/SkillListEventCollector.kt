/*
 * Collects one-off skill list events from a flow, turning a navigation event into a SkillDetail
 * route for that skill name and an error event into a snackbar.
 */
package com.mivono.redgaugewilds.ui.skills

import androidx.compose.material3.SnackbarHostState
import androidx.navigation.NavHostController
import com.mivono.redgaugewilds.ui.navigation.Route
import kotlinx.coroutines.flow.FlowCollector

internal class SkillListEventCollector(
    private val navigator: NavHostController,
    private val snackbarHostState: SnackbarHostState,
) : FlowCollector<SkillListEvent> {
    override suspend fun emit(value: SkillListEvent) {
        // Navigation returns at once, but showSnackbar suspends until the snackbar is dismissed or
        // times out, so later events wait behind an error.
        when (value) {
            is SkillListEvent.NavigateToSkill -> navigator.navigate(
                route = Route.SkillDetail(value.name),
            )
            is SkillListEvent.ShowError -> snackbarHostState.showSnackbar(value.error.message)
        }
    }
}

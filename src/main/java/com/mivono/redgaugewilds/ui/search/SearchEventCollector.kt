/*
 * Turns each SearchEvent from a flow into a UI effect. Errors and taken names show a snackbar. A
 * finished search either opens the loadout list or shows the no-results text. Save and confirm
 * events flip flags on the shared SearchDialogs holder, and cancel and build-saved events do
 * nothing.
 */
package com.mivono.redgaugewilds.ui.search

import androidx.compose.material3.SnackbarHostState
import androidx.navigation.NavHostController

import com.mivono.redgaugewilds.ui.navigation.Route

import kotlinx.coroutines.flow.FlowCollector

/** Reacts to one-off search events with snackbars, navigation or dialog state changes. */
internal class SearchEventCollector(
  private val snackbarState: SnackbarHostState,
  private val navigator: NavHostController,
  private val noBuildsFoundText: String,
  private val dialogs: SearchDialogs,
  private val nameTakenText: String,
) : FlowCollector<SearchEvent> {
  /**
   * showSnackbar suspends until the snackbar is dismissed or times out, so the next event is not
   * handled until then.
   */
  override suspend fun emit(value: SearchEvent) {
    when (value) {
      is SearchEvent.ShowError -> snackbarState.showSnackbar(value.error.message)
      is SearchEvent.SearchComplete -> when {
        // A resultCount of 3 navigates, while 0 or a negative count shows noBuildsFoundText
        // instead.
        value.resultCount > 0 -> navigator.navigate(Route.LoadoutList)
        else -> snackbarState.showSnackbar(noBuildsFoundText)
      }
      is SearchEvent.SearchCancelled -> Unit
      is SearchEvent.BuildSaved -> Unit
      is SearchEvent.SaveSucceeded -> dialogs.showSaveSearchDialog = false
      is SearchEvent.NameTaken -> snackbarState.showSnackbar(nameTakenText)
      is SearchEvent.ConfirmBuildSearch -> dialogs.showBuildSearchConfirm = true
    }
  }
}

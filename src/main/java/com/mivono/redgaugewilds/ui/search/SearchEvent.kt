/*
 * Sealed set of one-off search events: name conflicts, save results, errors, search completion
 * with its result count, cancellation and a request to confirm a build search.
 */
package com.mivono.redgaugewilds.ui.search

import com.mivono.redgaugewilds.model.AppError

internal sealed interface SearchEvent {
    data class NameTaken(val name: String) : SearchEvent
    data object SaveSucceeded : SearchEvent
    data class ShowError(val error: AppError) : SearchEvent
    data class SearchComplete(val resultCount: Int) : SearchEvent
    data object BuildSaved : SearchEvent
    data object ConfirmBuildSearch : SearchEvent
    data object SearchCancelled : SearchEvent
}

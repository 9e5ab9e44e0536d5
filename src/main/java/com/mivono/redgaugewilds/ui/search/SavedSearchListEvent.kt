/*
 * One-off events the saved-search list sends: open a chosen search, or show an error.
 */
package com.mivono.redgaugewilds.ui.search

import com.mivono.redgaugewilds.model.AppError
import java.util.UUID

sealed interface SavedSearchListEvent {
    data class LoadSearch(val id: UUID) : SavedSearchListEvent
    data class ShowError(val error: AppError) : SavedSearchListEvent
}

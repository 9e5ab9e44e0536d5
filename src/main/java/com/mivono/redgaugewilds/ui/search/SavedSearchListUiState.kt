/*
 * Immutable screen state for the saved-search list, with the visible list derived from the query
 * on each read.
 */
package com.mivono.redgaugewilds.ui.search

import com.mivono.redgaugewilds.data.repository.StoredSearch
import com.mivono.redgaugewilds.model.AppError

data class SavedSearchListUiState(
    val searches: List<StoredSearch> = emptyList(),
    val isLoading: Boolean = true,
    val error: AppError? = null,
    val searchQuery: String = ""
) {
    val filteredSearches: List<StoredSearch>
        get() = if (searchQuery.isBlank()) {
            searches
        } else {
            // The query is trimmed and matched case-insensitively, so "  loop " matches "Ridge
            // Loop".
            searches.filter { it.name.contains(searchQuery.trim(), ignoreCase = true) }
        }
}

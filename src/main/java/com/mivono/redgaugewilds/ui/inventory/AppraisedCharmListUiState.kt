/*
 * Holds one snapshot of the appraised charm list screen: its charms, favorite IDs, search text,
 * favorites filter, loading flag and optional error.
 */
package com.mivono.redgaugewilds.ui.inventory

import com.mivono.redgaugewilds.model.AppError
import com.mivono.redgaugewilds.model.AppraisedCharm
import java.util.UUID

/**
 * The defaults describe the state before any data arrives: nothing listed, no filter, loading true
 * and no error.
 */
data class AppraisedCharmListUiState(
    val charms: List<AppraisedCharm> = emptyList(),
    val favoriteIds: Set<UUID> = emptySet(),
    val searchQuery: String = "",
    val showFavoritesOnly: Boolean = false,
    val isLoading: Boolean = true,
    val error: AppError? = null
)

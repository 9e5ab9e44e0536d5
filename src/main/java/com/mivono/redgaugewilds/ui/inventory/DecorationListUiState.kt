/*
 * Holds the state of a decoration list as one immutable value: chosen type and level, search text,
 * loaded decorations with counts and favorite names, availability and favorites-only filters, and
 * an optional error. Every field has a default, so DecorationListUiState() builds an empty state.
 */
package com.mivono.redgaugewilds.ui.inventory

import com.mivono.redgaugewilds.model.AppError
import com.mivono.redgaugewilds.model.Decoration
import com.mivono.redgaugewilds.model.DecorationType

data class DecorationListUiState(
    val selectedType: DecorationType? = null,
    val selectedLevel: Int? = null,
    val searchQuery: String = "",
    val typeDisplayNames: Map<DecorationType, String> = emptyMap(),
    val allDecorations: List<Decoration> = emptyList(),
    val counts: Map<String, Int> = emptyMap(),
    val favoriteNames: Set<String> = emptySet(),
    val availabilityFilter: AvailabilityStatusFilter = AvailabilityStatusFilter.All,
    val showFavoritesOnly: Boolean = false,
    val error: AppError? = null
)

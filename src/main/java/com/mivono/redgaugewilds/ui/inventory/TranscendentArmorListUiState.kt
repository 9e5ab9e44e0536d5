/*
 * Immutable state for the armor list screen: the selected part, search text, two filter toggles,
 * armor grouped by part, and sets of transcendent, unlocked and favorite names.
 */
package com.mivono.redgaugewilds.ui.inventory

import com.mivono.redgaugewilds.model.AppError
import com.mivono.redgaugewilds.model.Armor
import com.mivono.redgaugewilds.model.ArmorPart

/**
 * Defaults give the first frame: loading, Helm selected, nothing loaded and no error.
 */
data class TranscendentArmorListUiState(
    val selectedPart: ArmorPart = ArmorPart.Helm,
    val searchQuery: String = "",
    val showTranscendentOnly: Boolean = false,
    val showFavoritesOnly: Boolean = false,
    val partDisplayNames: Map<ArmorPart, String> = emptyMap(),
    val supportedArmorByPart: Map<ArmorPart, List<Armor>> = emptyMap(),
    val transcendentNames: Set<String> = emptySet(),
    val unlockedNames: Set<String> = emptySet(),
    val favoriteNames: Set<String> = emptySet(),
    val isLoading: Boolean = true,
    val error: AppError? = null
)

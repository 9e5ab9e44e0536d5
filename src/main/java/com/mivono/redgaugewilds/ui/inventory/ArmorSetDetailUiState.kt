package com.mivono.redgaugewilds.ui.inventory

import com.mivono.redgaugewilds.model.ArmorSet

/** One armor set of the catalog with its owned and favourite pieces; set is null when not found. */
data class ArmorSetDetailUiState(
    val set: ArmorSet? = null,
    val unlockedNames: Set<String> = emptySet(),
    val favoriteArmorNames: Set<String> = emptySet(),
    val isFavorite: Boolean = false,
    val isLoaded: Boolean = false,
)

/*
 * Immutable state of the armor picker screen. The defaults describe the first load: no inventory
 * yet, empty name sets and no error.
 */
package com.mivono.redgaugewilds.ui.picker

import com.mivono.redgaugewilds.model.AppError
import com.mivono.redgaugewilds.model.ArmorPart
import com.mivono.redgaugewilds.model.Inventory

data class ArmorPickerUiState(
    val inventory: Inventory? = null,
    val favoriteNames: Set<String> = emptySet(),
    val partDisplayNames: Map<ArmorPart, String> = emptyMap(),
    val transcendentNames: Set<String> = emptySet(),
    val isLoading: Boolean = true,
    val error: AppError? = null,
)

/*
 * Charm picker state: it starts loading, with no inventory, no favorites and no error.
 */
package com.mivono.redgaugewilds.ui.picker

import com.mivono.redgaugewilds.model.AppError
import com.mivono.redgaugewilds.model.Inventory

data class CharmPickerUiState(
    val inventory: Inventory? = null,
    val favoriteNames: Set<String> = emptySet(),
    val isLoading: Boolean = true,
    val error: AppError? = null,
)

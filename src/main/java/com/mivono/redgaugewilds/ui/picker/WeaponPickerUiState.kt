/*
 * Holds one immutable snapshot of the weapon picker screen: inventory, favorite names, display
 * names for weapon types and elements, and optional rarity and sharpness values.
 */
package com.mivono.redgaugewilds.ui.picker

import com.mivono.redgaugewilds.model.AppError
import com.mivono.redgaugewilds.model.Inventory
import com.mivono.redgaugewilds.model.WeaponElement
import com.mivono.redgaugewilds.model.WeaponType

/**
 * The defaults describe the screen before loading ends, with isLoading true and neither an
 * inventory nor an error.
 */
data class WeaponPickerUiState(
    val inventory: Inventory? = null,
    val favoriteNames: Set<String> = emptySet(),
    val typeDisplayNames: Map<WeaponType, String> = emptyMap(),
    val elementDisplayNames: Map<WeaponElement, String> = emptyMap(),
    val selectedRarity: Int? = null,
    val maxSharpnessTotal: Int? = null,
    val isLoading: Boolean = true,
    val error: AppError? = null,
)

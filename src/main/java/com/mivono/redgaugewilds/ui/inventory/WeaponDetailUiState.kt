/*
 * Immutable state for the weapon detail screen; by default no weapon is loaded, names are blank,
 * and the weapon is neither favorite nor unlocked.
 */
package com.mivono.redgaugewilds.ui.inventory

import com.mivono.redgaugewilds.model.AppError
import com.mivono.redgaugewilds.model.Weapon

data class WeaponDetailUiState(
    val weaponName: String = "",
    val weapon: Weapon? = null,
    val typeName: String = "",
    val elementName: String? = null,
    val isFavorite: Boolean = false,
    val isUnlocked: Boolean = false,
    val maxSharpnessTotal: Int = 1,
    val isLoaded: Boolean = false,
    val error: AppError? = null
)

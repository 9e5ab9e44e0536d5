/*
 * Holds the screen state for one artian weapon's detail view, where the defaults mean nothing has
 * loaded yet.
 */
package com.mivono.redgaugewilds.ui.inventory

import com.mivono.redgaugewilds.model.AppError
import com.mivono.redgaugewilds.model.ArtianWeapon
import com.mivono.redgaugewilds.model.Weapon
import java.util.UUID

data class ArtianWeaponDetailUiState(
    val id: UUID? = null,
    val artian: ArtianWeapon? = null,
    val resolved: Weapon? = null,
    val baseWeaponName: String? = null,
    val typeDisplayName: String = "",
    val elementDisplayName: String = "",
    val resolvedElementName: String? = null,
    val maxSharpnessTotal: Int? = null,
    val isLoaded: Boolean = false,
    val error: AppError? = null,
) {
    /**
     * Falls back to the type's display name when no base weapon name is known, which before
     * loading is the empty string.
     */
    val title: String get() = baseWeaponName ?: typeDisplayName
}

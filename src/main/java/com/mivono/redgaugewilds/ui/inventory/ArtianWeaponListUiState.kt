/*
 * An immutable snapshot of the Artian weapon list screen; its defaults describe a loading state
 * with GreatSword selected, no filters and empty data.
 */
package com.mivono.redgaugewilds.ui.inventory

import com.mivono.redgaugewilds.model.AppError
import com.mivono.redgaugewilds.model.ArtianWeapon
import com.mivono.redgaugewilds.model.Weapon
import com.mivono.redgaugewilds.model.WeaponType
import java.util.UUID

data class ArtianWeaponListUiState(
    val selectedType: WeaponType = WeaponType.GreatSword,
    val showGogmaOnly: Boolean = false,
    val showFavoritesOnly: Boolean = false,
    val typeDisplayNames: Map<WeaponType, String> = emptyMap(),
    val artiansByType: Map<WeaponType, List<ArtianWeapon>> = emptyMap(),
    val resolvedWeapons: Map<UUID, Weapon> = emptyMap(),
    val maxSharpnessTotal: Int? = null,
    val favoriteIds: Set<UUID> = emptySet(),
    val isLoading: Boolean = true,
    val error: AppError? = null,
) {
    /**
     * Recomputed on each read; types missing from artiansByType are absent, not zero, e.g. two
     * GreatSword entries give {GreatSword: 2}.
     */
    val countByType: Map<WeaponType, Int>
        get() = artiansByType.mapValues { it.value.size }
}

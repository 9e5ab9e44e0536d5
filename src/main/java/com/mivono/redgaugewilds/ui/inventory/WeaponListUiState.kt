package com.mivono.redgaugewilds.ui.inventory

import com.mivono.redgaugewilds.model.Weapon
import com.mivono.redgaugewilds.model.WeaponElement
import com.mivono.redgaugewilds.model.WeaponType

/**
 * isLoading defaults to true, so a fresh state shows loading until the owned and favourite names
 * arrive.
 */
data class WeaponListUiState(
    val selectedType: WeaponType = WeaponType.GreatSword,
    val searchQuery: String = "",
    val selectedRarity: Int? = null,
    val selectedElement: WeaponElement? = null,
    val statusFilter: EquipmentStatusFilter = EquipmentStatusFilter.All,
    val showFavoritesOnly: Boolean = false,
    val typeDisplayNames: Map<WeaponType, String> = emptyMap(),
    val elementDisplayNames: Map<WeaponElement, String> = emptyMap(),
    val weaponsByType: Map<WeaponType, List<Weapon>> = emptyMap(),
    val unlockedNames: Set<String> = emptySet(),
    val favoriteNames: Set<String> = emptySet(),
    val maxSharpnessTotal: Int? = null,
    val isLoading: Boolean = true,
) {
    /** Owned weapons per type, recomputed from weaponsByType and unlockedNames on every read. */
    val unlockedCountByType: Map<WeaponType, Int>
        get() = weaponsByType.mapValues { (_, weapons) -> weapons.count { it.name in unlockedNames } }
}

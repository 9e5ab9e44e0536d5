package com.mivono.redgaugewilds.ui.inventory

import com.mivono.redgaugewilds.model.AppError
import com.mivono.redgaugewilds.model.Armor
import com.mivono.redgaugewilds.model.ArmorSet

/** 护甲套装列表的 UI 状态。 */
data class ArmorSetListUiState(
    val armorSets: List<ArmorSet> = emptyList(),
    val searchQuery: String = "",
    val statusFilter: EquipmentStatusFilter = EquipmentStatusFilter.All,
    /** 为 true 时仅显示已排除的装备。 */
    val showExcludedOnly: Boolean = false,
    /** 为 true 时仅显示收藏的装备。 */
    val showFavoritesOnly: Boolean = false,
    val armorsBySetName: Map<String, List<Armor>> = emptyMap(),
    val unlockedNames: Set<String> = emptySet(),
    /** User favorites: ArmorSet names marked as favorite. */
    val favoriteSetNames: Set<String> = emptySet(),
    /** User favorites: Armor names marked as favorite. */
    val favoriteArmorNames: Set<String> = emptySet(),
    val isLoading: Boolean = true,
    val error: AppError? = null,
)

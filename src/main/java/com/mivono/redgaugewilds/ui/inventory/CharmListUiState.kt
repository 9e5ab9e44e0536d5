package com.mivono.redgaugewilds.ui.inventory

import com.mivono.redgaugewilds.model.Charm

/**
 * nonFinalCharmNames holds the charms that upgrade into another charm, so a charm absent from it
 * is at its maximum level.
 */
data class CharmListUiState(
    val charms: List<Charm> = emptyList(),
    val nonFinalCharmNames: Set<String> = emptySet(),
    val searchQuery: String = "",
    val statusFilter: EquipmentStatusFilter = EquipmentStatusFilter.All,
    val showFavoritesOnly: Boolean = false,
    val showMaxLevelOnly: Boolean = false,
    val unlockedNames: Set<String> = emptySet(),
    val favoriteNames: Set<String> = emptySet(),
)

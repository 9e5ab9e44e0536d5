/*
 * Immutable snapshot of the inventory search screen. It holds the typed query and the applied one,
 * a session counter, an optional catalog index with its ready flag, and three indexed result lists
 * with their own ready flag.
 */
package com.mivono.redgaugewilds.ui.inventory

import com.mivono.redgaugewilds.model.AppraisedCharm
import com.mivono.redgaugewilds.model.Armor

data class InventorySearchUiState(
    val query: String = "",
    val appliedQuery: String = "",
    val session: Int = 0,
    val catalog: InventoryCatalogIndex? = null,
    val catalogReady: Boolean = false,
    val artian: List<IndexedEquipment<IndexedArtian>> = emptyList(),
    val transcendent: List<IndexedEquipment<Armor>> = emptyList(),
    val appraised: List<IndexedEquipment<AppraisedCharm>> = emptyList(),
    val collectionsReady: Boolean = false,
)

package com.mivono.redgaugewilds.ui.inventory

import com.mivono.redgaugewilds.model.ArmorSet
import com.mivono.redgaugewilds.model.Charm
import com.mivono.redgaugewilds.model.Decoration
import com.mivono.redgaugewilds.model.Weapon

/** The catalog with each item's lower-case search text, built once by [buildCatalogIndex]. */
data class InventoryCatalogIndex(
    val weapons: List<IndexedEquipment<Weapon>>,
    val armorSets: List<IndexedEquipment<ArmorSet>>,
    val armorPieces: List<IndexedEquipment<ArmorPieceMatch>>,
    val charms: List<IndexedEquipment<Charm>>,
    val decorations: List<IndexedEquipment<Decoration>>,
)
